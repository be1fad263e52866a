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
        // A fragment that is not (or no longer) added has no preferences to refresh.
        if (!settings.isAdded()) return;
        settings.refreshAll();
    }

    public AuthStateListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
