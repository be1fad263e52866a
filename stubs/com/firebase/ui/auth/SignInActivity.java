// Stand-in for FirebaseUI Auth's sign-in screen (opened by AuthUI's sign-in intent). There is no
// sign-in service here, so every attempt is refused at once with RESULT_CANCELED.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
