/*
 * Shared stateless callback that turns a login activity result into a status posted on the
 * ArrowsRepository singleton.
 */
package app.observers;

import android.app.Activity;

import app.arrows.viewmodel.ArrowsRepository;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LoginResultObserver implements ActivityResultCallback<ActivityResult> {
    public static final LoginResultObserver INSTANCE = new LoginResultObserver();

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Only RESULT_OK counts as success; a cancel or any other code posts failure with a null
        // message.
        if (result.getResultCode() == Activity.RESULT_OK) {
            ArrowsRepository.instance.postStatus(true, "success");
        } else {
            ArrowsRepository.instance.postStatus(false, null);
        }
    }
}
