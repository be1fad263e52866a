/*
 * Hands out AppRequestBuilder instances for every load: as constructs them, asBitmap and
 * asDrawable reach as through the superclass and only cast, and loadAny is a shortcut for drawable
 * loads. setRequestOptions makes sure the options the manager keeps are always AppRequestOptions,
 * whatever the superclass passes in.
 */
package app.rating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link AppRequestBuilder} instances and keeps its options as
 * {@link AppRequestOptions}.
 */
public class AppRequestManager extends RequestManager {

  public AppRequestManager(
      Glide glide,
      Lifecycle lifecycle,
      RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public AppRequestBuilder<Bitmap> asBitmap() {
    // The cast holds only because as below is overridden to build AppRequestBuilder; the
    // superclass routes this call through as.
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.asDrawable();
  }

  public AppRequestBuilder<Drawable> loadAny(Object model) {
    // Same as asDrawable().load(model); the model goes to the load(Object) overload, so anything
    // that overload accepts works here.
    return asDrawable().load(model);
  }

  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    // Options already of the app type are stored as they are; any other RequestOptions are copied
    // into a fresh AppRequestOptions through applyOptions, so the stored object is always the app
    // type.
    if (requestOptions instanceof AppRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new AppRequestOptions().applyOptions(requestOptions));
    }
  }

  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // This factory is what makes the casts in asBitmap and asDrawable hold; every builder gets
    // this manager and the manager's context.
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }
}
