/*
 * Static helper that returns Glide's request manager cast to AppRequestManager; the cast holds
 * because GeneratedAppGlideModuleImpl builds every request manager as one.
 */
package app.rating;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The app's entry point to Glide: request managers from here hand out {@link AppRequestBuilder}s.
 */
public final class GlideApp {

  private GlideApp() {
  }

  public static AppRequestManager with(Context context) {
    return (AppRequestManager) Glide.with(context);
  }
}
