/*
 * Narrows the return type of Glide's chained request-building calls to AppRequestBuilder, so a
 * chain started from AppRequestManager keeps the app type from load to the last option. Each
 * override only delegates to RequestBuilder and casts the result, and no state is added here.
 * AppRequestManager.as is the one place shown that builds these objects, so every builder the
 * manager hands out is of this class. The casts hold because the superclass returns either this
 * object or a clone of it, and cloning keeps the runtime class.
 */
package app.rating;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls return {@link AppRequestBuilder}.
 *
 * @param <TranscodeType> The type of resource to load.
 * @see AppRequestManager
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Called by AppRequestManager.as with the manager itself and the requested transcode class; all
   * four arguments go straight to RequestBuilder, which keeps them for building the request.
   */
  public AppRequestBuilder(
      Glide glide,
      RequestManager requestManager,
      Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(Integer resourceId) {
    // Casting back lets a caller go on with the chain without losing the app type, e.g.
    // load(id).centerCrop() still yields an AppRequestBuilder.
    return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(Object model) {
    return (AppRequestBuilder<TranscodeType>) super.load(model);
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    // Object.clone keeps the runtime class, so the copy is still an AppRequestBuilder; change a
    // clone when a shared, already configured builder must stay as it is.
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> error(int resourceId) {
    return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> signature(Key key) {
    return (AppRequestBuilder<TranscodeType>) super.signature(key);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // The superclass merges the given options into this builder's own; the cast keeps the merged
    // builder usable in the same typed chain.
    return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public AppRequestBuilder<TranscodeType> centerCrop() {
    return (AppRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @Override
  public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
    return (AppRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @Override
  public AppRequestBuilder<TranscodeType> lock() {
    // Locking is done entirely by the superclass; a locked builder that must be changed again
    // should be cloned first.
    return (AppRequestBuilder<TranscodeType>) super.lock();
  }


  @Override
  public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> priority(Priority priority) {
    return (AppRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @Override
  public AppRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
    // Width and height are target sizes in pixels passed through unchanged, e.g. override(200,
    // 100) asks for a result of 200 by 100.
    return (AppRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    // true makes this request bypass the memory cache; the flag is passed through unchanged.
    return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    return (AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  @Override
  public AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
    return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalFitCenter() {
    return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalCenterInside() {
    return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
    return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
  }
}
