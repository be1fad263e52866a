/*
 * Opens a fixed web page from the settings fragment through an implicit ACTION_VIEW intent, so the
 * system chooses the app that displays it.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

/**
 * Clicking the Privacy Policy preference.
 * Opens the privacy policy page.
 */
public final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://privacy.example/arrows_privacy.html"));
        settings.startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }

    public PrivacyPolicyClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
