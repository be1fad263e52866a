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
  
  public BrandsListCallback(BrandsFragment paramBrandsFragment)
  {
    fragment = paramBrandsFragment;
  }
  
  @Override
  public final void onChanged(Object paramObject)
  {
    BrandsFragment localBrandsFragment = fragment;
    List localList = (List)paramObject;
    // While the fragment has no binding, nothing is created or attached.
    if (localBrandsFragment.binding != null) {
      // Same number of brands: only refresh the existing adapter
      if ((localList != null) && (localBrandsFragment.adapter.brands != null) && (localList.size() == localBrandsFragment.adapter.brands.size()))
      {
        localBrandsFragment.adapter.brands = localList;
        localBrandsFragment.adapter.notifyDataSetChanged();
        return;
      }
      // Also reached for a null list; the new adapter then reports zero items.
      localBrandsFragment.adapter = new BrandsAdapter(localList, localBrandsFragment);
      localBrandsFragment.binding.recyclerView.setAdapter(localBrandsFragment.adapter);
    }
  }
}
