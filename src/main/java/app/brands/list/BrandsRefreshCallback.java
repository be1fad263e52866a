package app.brands.list;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.ui.brands.BrandsFragment;

/**
 * Ignores the emitted value and only acts on whichever adapter the fragment holds when the call
 * arrives.
 */
public final class BrandsRefreshCallback
  implements Observer
{
  public final BrandsFragment fragment;
  
  public BrandsRefreshCallback(BrandsFragment paramBrandsFragment)
  {
    fragment = paramBrandsFragment;
  }
  
  @Override
  public final void onChanged(Object paramObject)
  {
    BrandsFragment localBrandsFragment = fragment;
    localBrandsFragment.adapter.notifyDataSetChanged();
  }
}
