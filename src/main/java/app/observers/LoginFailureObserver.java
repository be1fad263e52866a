package app.observers;

import android.widget.Toast;

import c.q.r;

import com.caldatro.arrows.main.MainActivity;

import app.arrows.viewmodel.StatusEvent;

public final class LoginFailureObserver implements r {
    public final MainActivity activity;

    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        StatusEvent statusEvent = (StatusEvent) obj;
        String tag = MainActivity.TAG;
        if (!statusEvent.success) {
            StringBuilder builder = d.a.b.a.a_2.h("Login failed: ");
            String message = statusEvent.message;
            if (message == null) {
                message = "?";
            }
            builder.append(message);
            Toast.makeText(mainActivity, builder.toString(), 1).show();
        }
    }

    public LoginFailureObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
