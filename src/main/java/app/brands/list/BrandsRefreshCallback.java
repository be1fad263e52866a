package app.brands.list;

import c.q.r;

import com.caldatro.arrows.ui.brands.BrandsFragment;

/**
 * Ignores the emitted value and only acts on whichever adapter the fragment holds when the call
 * arrives.
 */
public final class BrandsRefreshCallback
  implements r
{
  public final BrandsFragment fragment;
  
  public BrandsRefreshCallback(BrandsFragment paramBrandsFragment)
  {
    fragment = paramBrandsFragment;
  }
  
  @Override
  public final void a(Object paramObject)
  {
    BrandsFragment localBrandsFragment = fragment;
    localBrandsFragment.adapter.f.b();
  }
}
