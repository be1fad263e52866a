package app.settings;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Firebase auth state change handler.
 * Refreshes the settings preferences when called.
 */
public final class AuthStateListener implements FirebaseAuth.AuthStateListener {
    public final SettingsFragment settings;

    @Override
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        // Runs on every auth state change, so the sign-in and sign-out preferences follow the
        // current user.
        settings.refreshAll();
    }

    public AuthStateListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
