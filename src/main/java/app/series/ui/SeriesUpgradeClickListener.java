/*
 * Click handler that opens the upgrade purchase for the series screen through the shared
 * BillingManager.
 */
package app.series.ui;

import android.view.View;

import app.billing.BillingManager;

import com.caldatro.arrows.ui.series.SeriesFragment;

public final class SeriesUpgradeClickListener implements View.OnClickListener {
    /**
     * Held strongly, so the fragment stays reachable for as long as a view keeps this listener.
     */
    public final SeriesFragment fragment;

    public SeriesUpgradeClickListener(SeriesFragment seriesFragment) {
        this.fragment = seriesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Context and activity are read when the click happens. Both are null once the fragment is
        // detached.
        BillingManager.getOrCreateInstance(fragment.getContext()).upgrade(fragment.getActivity());
    }
}
