// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.AuthUI). Its sign-in intent opens
// SignInActivity, which refuses every attempt (there is no sign-in service here); signOut signs the
// current user out of the FirebaseAuth stand-in.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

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
        // Signs out only of FirebaseAuth and returns an already completed task; the library also
        // signs out of the providers, asynchronously.
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    // A sign-in provider offered on the sign-in screen
    public static class IdpConfig {
        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public class SignInIntentBuilder {
        // The sign-in screen offers no provider here: every attempt is refused
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public Intent build() {
            return new Intent(ACTION_SIGN_IN);
        }
    }
}
