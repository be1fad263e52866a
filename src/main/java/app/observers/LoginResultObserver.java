package app.observers;

import app.arrows.viewmodel.ArrowsRepository;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LoginResultObserver implements ActivityResultCallback<ActivityResult> {
    public static final LoginResultObserver INSTANCE = new LoginResultObserver();

    @Override
    public final void onActivityResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == -1) {
            ArrowsRepository.instance.postStatus(true, "success");
        } else {
            ArrowsRepository.instance.postStatus(false, null);
        }
    }
}
