/*
 * Click handler that opens the upgrade purchase for the spines screen, through the same
 * BillingManager flow as the series and brands listeners.
 */
package app.spines.ui;

import android.view.View;

import app.billing.BillingManager;

import com.caldatro.arrows.ui.spines.SpinesFragment;

/**
 * A click starts the billing flow through the BillingManager from getOrCreateInstance.
 */
public final class SpinesUpgradeClickListener implements View.OnClickListener {
    // CHECKSTYLE.OFF: VisibilityModifier
    /**
     * Instance of underlying fragment.
     */
    public final SpinesFragment fragment;
    // CHECKSTYLE.ON: VisibilityModifier

    /**
     * Construct listener.
     * @param spinesFragment fragment to work on
     */
    public SpinesUpgradeClickListener(final SpinesFragment spinesFragment) {
        this.fragment = spinesFragment;
    }

    @Override
    public final void onClick(final View view) {
        // getActivity returns null instead of throwing when the fragment is detached, unlike
        // requireActivity in BrandsUpgradeClickListener, and that value goes straight to upgrade.
        BillingManager.getOrCreateInstance(fragment.getContext()).upgrade(fragment.getActivity());
    }
}
