package app.settings;

import androidx.preference.Preference;

import com.firebase.ui.auth.AuthUI;

/**
 * Click handler for the signout preference.
 * Launches the sign-out flow on click.
 */
public final class SignOutClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AuthUI.getInstance().signOut(settings.requireContext());
        // Returns true so the click counts as handled; the auth state listeners refresh the
        // preferences once the user is signed out.
        return true;
    }

    public SignOutClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
