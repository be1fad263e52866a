/*
 * Starts the in-app purchase through the shared BillingManager, creating it from the fragment's
 * context if it does not exist yet.
 */
package app.settings;

import androidx.preference.Preference;

import app.billing.BillingManager;

/**
 * Handle upgrade preference clicks
 * Starts the in-app purchase flow.
 */
public final class UpgradeClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        BillingManager bm = BillingManager.getOrCreateInstance(settings.requireContext());
        // requireActivity throws if the fragment is no longer attached to an activity.
        bm.upgrade(settings.requireActivity());
        return true;
    }

    public UpgradeClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
