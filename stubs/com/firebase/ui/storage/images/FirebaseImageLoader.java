// Stand-in for FirebaseUI Storage's image loader (com.firebase.ui.storage.images.FirebaseImageLoader):
// lets Glide load a Firebase Storage reference as an image, through the Storage stand-in. The app's
// Glide module registers it through its Factory.
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

  /** Largest image that is downloaded. */
  private static final long MAX_IMAGE_BYTES = 10 * 1024 * 1024;

  @Override
  public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
    return new LoadData<>(new ObjectKey(reference.getPath()), new StorageFetcher(reference));
  }

  @Override
  public boolean handles(StorageReference reference) {
    return true;
  }

  /** Makes the loader for Glide's registry. */
  public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {

    @Override
    public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new FirebaseImageLoader();
    }

    @Override
    public void teardown() {
    }
  }

  /** Downloads the referenced file and hands it on as a stream. */
  private static class StorageFetcher implements DataFetcher<InputStream> {

    private final StorageReference reference;

    StorageFetcher(StorageReference reference) {
      this.reference = reference;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
      // Reads the whole file at once, capped at MAX_IMAGE_BYTES, and calls back on the thread that
      // completes the task; the library streams it with getStream, without a cap.
      reference.getBytes(MAX_IMAGE_BYTES)
          .addOnSuccessListener(Runnable::run, bytes -> callback.onDataReady(new ByteArrayInputStream(bytes)))
          .addOnFailureListener(Runnable::run, callback::onLoadFailed);
    }

    @Override
    public void cleanup() {
    }

    /**
     * Does nothing, unlike the library's, which cancels a download in progress.
     */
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
