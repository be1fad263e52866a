/*
 * Starts the FirebaseUI sign-in flow through the fragment's registered launcher, offering Google
 * as the only provider. The result arrives at SignInResultCallback, which SettingsFragment
 * registered with that launcher in its constructor.
 */
package app.settings;

import androidx.preference.Preference;

import com.firebase.ui.auth.AuthUI;

import java.util.Collections;
import java.util.List;

/**
 * Click handler for the signin preference.
 * Launches the sign-in flow on click.
 */
public final class SignInClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        List<AuthUI.IdpConfig> providers = Collections.singletonList(
                new AuthUI.IdpConfig.GoogleBuilder().build());

        // The null second argument passes no launch options.
        settings.signInLauncher.launch(AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build(), null);
        return true;
    }

    public SignInClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
