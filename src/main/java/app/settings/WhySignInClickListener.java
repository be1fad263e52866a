package app.settings;

import androidx.preference.Preference;

import app.rating.WebHelpDialog;

/**
 * Click handler for the why signin preference.
 * Shows the "why_signin" help page on click.
 */
public final class WhySignInClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The help page is looked up by the key "why_signin", the same string as this preference's
        // key.
        WebHelpDialog.showHelp(settings.requireContext(), "why_signin", false);
        return true;
    }

    public WhySignInClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
