/*
 * Opens WhatsNewActivity with an explicit intent built from the fragment's host activity when the
 * version preference is clicked.
 */
package app.settings;

import android.content.Intent;

import androidx.preference.Preference;

import com.caldatro.arrows.main.WhatsNewActivity;

/**
 * Clicking the 'What's new' preference.
 * Starts the what's new activity.
 */
public final class WhatsNewClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireActivity throws IllegalStateException once the fragment is detached, so this
        // click must arrive while it is attached.
        Intent intent = new Intent(settings.requireActivity(), WhatsNewActivity.class);
        settings.startActivity(intent);
        return true;
    }

    public WhatsNewClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
