package app.rating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.b.a.i_2;
import d.b.a.j;
import d.b.a.o.l;
import d.b.a.o.q;

/**
 * Request manager that hands out {@link AppRequestBuilder} instances and keeps its options as
 * {@link AppRequestOptions}.
 */
public class AppRequestManager extends j {

  public AppRequestManager(
      d.b.a.c_2 glide,
      l lifecycle,
      q treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public i_2 m() {
    return (AppRequestBuilder<Bitmap>) l(Bitmap.class).z_3(j.f);
  }

  @Override
  public i_2 n() {
    return (AppRequestBuilder<Drawable>) super.n();
  }

  public AppRequestBuilder<Drawable> loadAny(Object model) {
    return (AppRequestBuilder<Drawable>) n().G(model);
  }

  @Override
  public void r(d.b.a.r.f_2 requestOptions) {
    if (requestOptions instanceof AppRequestOptions) {
      super.r(requestOptions);
    } else {
      super.r(new AppRequestOptions().applyOptions(requestOptions));
    }
  }

  @Override
  public i_2 l(Class resourceClass) {
    return new AppRequestBuilder<>(g, this, resourceClass, h);
  }
}
