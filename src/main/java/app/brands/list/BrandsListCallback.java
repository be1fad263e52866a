package app.brands.list;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.ui.brands.BrandsFragment;

import java.util.List;

/**
 * Receives the brand list. When the size matches, the current adapter is kept and shows the new
 * list; otherwise an adapter is built from the new list.
 */
public final class BrandsListCallback
  implements Observer
{
  public final BrandsFragment fragment;
  
  public BrandsListCallback(BrandsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onChanged(Object value)
  {
    List brands = (List)value;
    // While the fragment has no binding, nothing is created or attached.
    if (fragment.binding != null) {
      // Same number of brands: only refresh the existing adapter
      if ((brands != null) && (fragment.adapter.brands != null) && (brands.size() == fragment.adapter.brands.size()))
      {
        fragment.adapter.brands = brands;
        fragment.adapter.notifyDataSetChanged();
        return;
      }
      // Also reached for a null list; the new adapter then reports zero items.
      fragment.adapter = new BrandsAdapter(brands, fragment);
      fragment.binding.recyclerView.setAdapter(fragment.adapter);
    }
  }
}
