package app.rating;

import d.b.a.n.l;
import d.b.a.n.m;
import d.b.a.n.r;
import d.b.a.n.t.k;

/**
 * Request options whose chained calls return {@link AppRequestOptions}.
 */
public final class AppRequestOptions extends d.b.a.r.f_2 implements Cloneable {

  public AppRequestOptions applyOptions(d.b.a.r.a_2<?> requestOptions) {
    return (AppRequestOptions) super.a(requestOptions);
  }

  @Override
  public d.b.a.r.a_2 a(d.b.a.r.a_2 requestOptions) {
    return (AppRequestOptions) super.a(requestOptions);
  }

  @Override
  public d.b.a.r.a_2 b() {
    return (AppRequestOptions) super.b();
  }

  @Override
  public d.b.a.r.a_2 c_5() {
    return (AppRequestOptions) super.c_5();
  }

  @Override
  public d.b.a.r.a_2 d(Class resourceClass) {
    return (AppRequestOptions) super.d(resourceClass);
  }

  @Override
  public d.b.a.r.a_2 e(k diskCacheStrategy) {
    return (AppRequestOptions) super.e(diskCacheStrategy);
  }

  @Override
  public d.b.a.r.a_2 f(d.b.a.n.v.c.k downsampleStrategy) {
    return (AppRequestOptions) super.f(downsampleStrategy);
  }

  @Override
  public d.b.a.r.a_2 g(int resourceId) {
    return (AppRequestOptions) super.g(resourceId);
  }

  @Override
  public d.b.a.r.a_2 i() {
    y = true;
    return this;
  }

  @Override
  public d.b.a.r.a_2 j() {
    return (AppRequestOptions) super.j();
  }

  @Override
  public d.b.a.r.a_2 k() {
    return (AppRequestOptions) super.k();
  }

  @Override
  public d.b.a.r.a_2 l() {
    return (AppRequestOptions) super.l();
  }

  @Override
  public d.b.a.r.a_2 n(int overrideWidth, int overrideHeight) {
    return (AppRequestOptions) super.n(overrideWidth, overrideHeight);
  }


  @Override
  public d.b.a.r.a_2 o(d.b.a.h_2 priority) {
    return (AppRequestOptions) super.o(priority);
  }

  @Override
  public d.b.a.r.a_2 q(m option, Object value) {
    return (AppRequestOptions) super.q(option, value);
  }

  @Override
  public d.b.a.r.a_2 r(l key) {
    return (AppRequestOptions) super.r(key);
  }

  @Override
  public d.b.a.r.a_2 s(boolean isCacheable) {
    return (AppRequestOptions) super.s(isCacheable);
  }

  @Override
  public d.b.a.r.a_2 t(r transformation) {
    return (AppRequestOptions) u(transformation, true);
  }


  @Override
  public d.b.a.r.a_2 x(boolean isEnabled) {
    return (AppRequestOptions) super.x(isEnabled);
  }


  @Override
  public Object clone() throws CloneNotSupportedException
  {
    return (AppRequestOptions) super.c_5();
  }
}
