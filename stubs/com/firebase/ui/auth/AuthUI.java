// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.AuthUI). Its sign-in intent opens
// SignInActivity, which refuses every attempt (there is no sign-in service here); signOut signs the
// current user out of the FirebaseAuth stand-in.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";

    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    // A sign-in provider offered on the sign-in screen
    public static class IdpConfig {
        public final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }
    }

    public class SignInIntentBuilder {
        private List<IdpConfig> providers = new ArrayList<>();

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers = providers;
            return this;
        }

        public Intent build() {
            ArrayList<String> providerIds = new ArrayList<>();
            for (IdpConfig provider : providers) {
                providerIds.add(provider.providerId);
            }
            return new Intent(ACTION_SIGN_IN).putStringArrayListExtra("providers", providerIds);
        }
    }
}
