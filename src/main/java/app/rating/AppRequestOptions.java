/*
 * Narrows the return type of Glide's request-option setters to AppRequestOptions, so chains on
 * these options keep the app type. Every override delegates to RequestOptions and casts the
 * result. AppRequestManager wraps its options in this class through applyOptions. The casts hold
 * because the superclass returns this object or, with auto-cloning on, a clone, and cloning keeps
 * the runtime class.
 */
package app.rating;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return {@link AppRequestOptions}.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

  /**
   * Gives the same result as apply under a name that is not an override; AppRequestManager calls
   * it on a fresh instance to copy in options of another class, e.g. new
   * AppRequestOptions().applyOptions(plain) yields this type with the same settings.
   */
  public AppRequestOptions applyOptions(BaseRequestOptions<?> requestOptions) {
    return (AppRequestOptions) super.apply(requestOptions);
  }

  @Override
  public AppRequestOptions apply(BaseRequestOptions<?> requestOptions) {
    return (AppRequestOptions) super.apply(requestOptions);
  }

  @Override
  public AppRequestOptions autoClone() {
    // With auto-cloning on, later setters work on copies rather than this object; the copies stay
    // this class because of Object.clone.
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions decode(Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (AppRequestOptions) super.downsample(downsampleStrategy);
  }

  @Override
  public AppRequestOptions error(int resourceId) {
    return (AppRequestOptions) super.error(resourceId);
  }

  @Override
  public AppRequestOptions lock() {
    // Locking suits option sets shared between requests; a locked set is changed through clone
    // rather than in place.
    return (AppRequestOptions) super.lock();
  }

  @Override
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }

  @Override
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions) super.optionalFitCenter();
  }

  @Override
  public AppRequestOptions override(int overrideWidth, int overrideHeight) {
    // Sizes are target pixels passed through unchanged, e.g. override(64, 64) asks for a 64 by 64
    // result.
    return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
  }


  @Override
  public AppRequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public <Y> AppRequestOptions set(Option<Y> option, Y value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public AppRequestOptions signature(Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  @Override
  public AppRequestOptions skipMemoryCache(boolean isCacheable) {
    // The parameter is passed straight through as the skip flag, so true makes requests bypass the
    // memory cache.
    return (AppRequestOptions) super.skipMemoryCache(isCacheable);
  }

  @Override
  public AppRequestOptions transform(Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }


  @Override
  public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean isEnabled) {
    return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(isEnabled);
  }
}
