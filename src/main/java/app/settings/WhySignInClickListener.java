package app.settings;

import androidx.preference.Preference;

import app.rating.WebHelpDialog;

/**
 * Click handler for the why signin preference.
 * Shows the "why_signin" help page on click.
 */
public final class WhySignInClickListener implements Preference.d_2 {
    public final SettingsFragment settings;

    @Override
    public final boolean a(Preference preference) {
        // The help page is looked up by the key "why_signin", the same string as this preference's
        // key.
        WebHelpDialog.showHelp(settings.F0(), "why_signin", false);
        return true;
    }

    public WhySignInClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
