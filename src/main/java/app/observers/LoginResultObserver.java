package app.observers;

import app.arrows.viewmodel.ArrowsRepository;

import c.a.e.a_2;
import c.a.e.b_2;

import com.caldatro.arrows.main.MainActivity;

public final class LoginResultObserver implements b_2 {
    public static final LoginResultObserver INSTANCE = new LoginResultObserver();

    @Override
    public final void a(Object obj) {
        a_2 result = (a_2) obj;
        String tag = MainActivity.TAG;
        // -1 is Activity.RESULT_OK
        if (result.f == -1) {
            ArrowsRepository.instance.postStatus(true, "success");
        } else {
            ArrowsRepository.instance.postStatus(false, null);
        }
    }
}
