/*
 * Shows the string stored under PREF_DB_MD5SUM in the fragment's shared preferences as a long
 * toast when the database preference is clicked.
 */
package app.settings;

import android.widget.Toast;

import androidx.preference.Preference;

/**
 * Clicking the database preference.
 * Shows the database checksum in a toast.
 */
public final class DatabaseClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Falls back to "?" when that key has never been stored.
        Toast.makeText(settings.requireContext(),
                "Db=" + settings.prefs.getString("PREF_DB_MD5SUM", "?"),
                Toast.LENGTH_LONG).show();
        return true;
    }

    public DatabaseClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
