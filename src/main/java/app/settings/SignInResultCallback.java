package app.settings;

import android.app.Activity;

import app.arrows.viewmodel.ArrowsRepository;

/**
 * Process the activity result for the Firebase log in sequence.
 */
public final class SignInResultCallback implements c.a.e.b_2<c.a.e.a_2> {
    public static final SignInResultCallback INSTANCE = new SignInResultCallback();

    @Override
    public final void a(c.a.e.a_2 result) {
        // Any result code other than RESULT_OK, a cancelled sign-in included, posts a failure with
        // no message.
        if (result.f == Activity.RESULT_OK) {
            ArrowsRepository.instance.postStatus(true, "success");
        } else {
            ArrowsRepository.instance.postStatus(false, null);
        }
    }
}
