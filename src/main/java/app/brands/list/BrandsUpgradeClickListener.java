/*
 * Click handler that opens the upgrade purchase on the fragment's activity.
 */
package app.brands.list;

import android.view.View;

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
  
  public BrandsUpgradeClickListener(BrandsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // requireActivity throws IllegalStateException if the fragment has no activity at click time;
    // the context is read at that same moment.
    BillingManager.getOrCreateInstance(fragment.getContext()).upgrade(fragment.requireActivity());
  }
}
