/*
 * Observer that redraws every row of the fragment's current adapter whenever the observed value
 * changes; the value itself is ignored.
 */
package app.brands.list;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.ui.brands.BrandsFragment;

public final class BrandsRefreshCallback
  implements Observer
{
  public final BrandsFragment fragment;
  
  public BrandsRefreshCallback(BrandsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onChanged(Object value)
  {
    fragment.adapter.notifyDataSetChanged();
  }
}
