package app.brands.list;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.caldatro.arrows.ui.brands.BrandsFragment;

import app.billing.BillingManager;

/**
 * Starts the billing purchase flow through the shared BillingManager, which is created on first
 * use.
 */
public final class BrandsUpgradeClickListener
  implements View.OnClickListener
{
  public final BrandsFragment fragment;
  
  public BrandsUpgradeClickListener(BrandsFragment paramBrandsFragment)
  {
    fragment = paramBrandsFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Fragment localFragment = fragment;
    BillingManager.getOrCreateInstance(localFragment.getContext()).upgrade(localFragment.requireActivity());
  }
}
