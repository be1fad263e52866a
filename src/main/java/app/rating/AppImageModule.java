package app.rating;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The app's Glide module: lets Glide load a Firebase Storage {@link StorageReference} as an image.
 */
public final class AppImageModule extends AppGlideModule {

  /** Largest image that is downloaded. */
  private static final long MAX_IMAGE_BYTES = 10 * 1024 * 1024;

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    registry.append(StorageReference.class, InputStream.class, new StorageLoader());
  }

  /** Loader (and its own factory) from a storage reference to the file's bytes. */
  static final class StorageLoader
      implements ModelLoader<StorageReference, InputStream>, ModelLoaderFactory<StorageReference, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
      return new LoadData<>(new ObjectKey(reference.getPath()), new StorageFetcher(reference));
    }

    @Override
    public boolean handles(StorageReference reference) {
      return true;
    }

    @Override
    public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return this;
    }

    @Override
    public void teardown() {
    }
  }

  /** Downloads the referenced file and hands it on as a stream. */
  static final class StorageFetcher implements DataFetcher<InputStream> {

    private final StorageReference reference;

    StorageFetcher(StorageReference reference) {
      this.reference = reference;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
      reference.getBytes(MAX_IMAGE_BYTES)
          .addOnSuccessListener(Runnable::run, bytes -> callback.onDataReady(new ByteArrayInputStream(bytes)))
          .addOnFailureListener(Runnable::run, callback::onLoadFailed);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
      return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.REMOTE;
    }
  }
}
