package app.rating;

import android.content.Context;

import d.b.a.i_2;
import d.b.a.j;
import d.b.a.n.l;
import d.b.a.n.m;
import d.b.a.n.r;
import d.b.a.n.v.c.k;

/**
 * Request builder whose chained calls return {@link AppRequestBuilder}.
 *
 * @param <TranscodeType> The type of resource to load.
 * @see AppRequestManager
 */
public class AppRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

  public AppRequestBuilder(
      d.b.a.c_2 glide,
      j requestManager,
      Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public i_2 F(Integer resourceId) {
    return (AppRequestBuilder<TranscodeType>) super.F(resourceId);
  }

  @Override
  public i_2 G(Object model) {
    return (AppRequestBuilder<TranscodeType>) H(model);
  }

  @Override
  public AppRequestBuilder<TranscodeType> c_5() {
    return (AppRequestBuilder<TranscodeType>) super.c_5();
  }

  @Override
  public AppRequestBuilder<TranscodeType> g(int resourceId) {
    return (AppRequestBuilder<TranscodeType>) super.g(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> r(l key) {
    return (AppRequestBuilder<TranscodeType>) super.r(key);
  }

  public AppRequestBuilder<TranscodeType> J(
      d.b.a.k<?, ? super TranscodeType> transitionOptions) {
    return (AppRequestBuilder<TranscodeType>) super.J(transitionOptions);
  }

  @Override
  public i_2 y(d.b.a.r.e_2 requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.y(requestListener);
  }

  @Override
  public i_2 z_3(d.b.a.r.a_2 requestOptions) {
    return (AppRequestBuilder<TranscodeType>) super.z_3(requestOptions);
  }

  public AppRequestBuilder<TranscodeType> centerCrop() {
    return (AppRequestBuilder<TranscodeType>)
        v(k.c, new d.b.a.n.v.c.i_2());
  }

  @Override
  public d.b.a.r.a_2 a(d.b.a.r.a_2 requestOptions) {
    return (AppRequestBuilder<TranscodeType>) super.z_3(requestOptions);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return c_5();
  }

  @Override
  public d.b.a.r.a_2 q(m option, Object value) {
    return (AppRequestBuilder<TranscodeType>) super.q(option, value);
  }

  @Override
  public d.b.a.r.a_2 t(r transformation) {
    return (AppRequestBuilder<TranscodeType>) u(transformation, true);
  }

  @Override
  public d.b.a.r.a_2 i() {
    y = true;
    return this;
  }


  @Override
  public d.b.a.r.a_2 e(d.b.a.n.t.k diskCacheStrategy) {
    return (AppRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
  }

  @Override
  public d.b.a.r.a_2 o(d.b.a.h_2 priority) {
    return (AppRequestBuilder<TranscodeType>) super.o(priority);
  }

  @Override
  public d.b.a.r.a_2 n(int overrideWidth, int overrideHeight) {
    return (AppRequestBuilder<TranscodeType>) super.n(overrideWidth, overrideHeight);
  }

  @Override
  public d.b.a.r.a_2 s(boolean skipMemoryCache) {
    return (AppRequestBuilder<TranscodeType>) super.s(skipMemoryCache);
  }

  @Override
  public d.b.a.r.a_2 x(boolean useUnlimitedSourceGeneratorsPool) {
    return (AppRequestBuilder<TranscodeType>) super.x(useUnlimitedSourceGeneratorsPool);
  }

  @Override
  public d.b.a.r.a_2 d(Class resourceClass) {
    return (AppRequestBuilder<TranscodeType>) super.d(resourceClass);
  }

  @Override
  public d.b.a.r.a_2 l() {
    return (AppRequestBuilder<TranscodeType>) super.l();
  }

  @Override
  public d.b.a.r.a_2 j() {
    return (AppRequestBuilder<TranscodeType>) super.j();
  }

  @Override
  public d.b.a.r.a_2 k() {
    return (AppRequestBuilder<TranscodeType>) super.k();
  }

  @Override
  public d.b.a.r.a_2 f(k downsampleStrategy) {
    return (AppRequestBuilder<TranscodeType>) super.f(downsampleStrategy);
  }
}
