/*
 * Click handler that starts an upgrade through the billing manager, using the fragment given at
 * construction for both the context and the activity.
 */
package app.ui.shaft.info;

import android.view.View;

import com.caldatro.arrows.ui.shaft.ShaftInfoFragment;

import app.billing.BillingManager;

/**
 * Starts the billing flow when clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ShaftInfoFragment fragment;

    public ActionClickListener(ShaftInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Context and activity are read from the fragment on every click, not when the listener is
        // made.
        BillingManager billing = BillingManager.getOrCreateInstance(fragment.getContext());
        billing.upgrade(fragment.getActivity());
    }
}
