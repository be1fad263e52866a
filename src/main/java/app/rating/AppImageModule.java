/*
 * Glide configuration module for the app, called through the generated Glide module.
 */
package app.rating;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

/**
 * The app's Glide module: lets Glide load a Firebase Storage {@link StorageReference} as an image.
 */
public final class AppImageModule extends AppGlideModule {

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // append puts this loader after any already registered for StorageReference to InputStream;
    // Glide then reads the stored file as a stream and decodes it.
    registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
  }
}
