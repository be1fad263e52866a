/*
 * Turns the sign-in activity result into a status posted to ArrowsRepository, with success only
 * for RESULT_OK.
 */
package app.settings;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.arrows.viewmodel.ArrowsRepository;

/**
 * Process the activity result for the Firebase log in sequence.
 */
public final class SignInResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Holds no state, so one shared instance can serve each launcher registration.
     */
    public static final SignInResultCallback INSTANCE = new SignInResultCallback();

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            ArrowsRepository.instance.postStatus(true, "success");
        } else {
            // Any other result code, such as a cancelled flow, posts failure with no message.
            ArrowsRepository.instance.postStatus(false, null);
        }
    }
}
