/*
 * Observer of status events that shows a long toast on MainActivity for each failed event and
 * ignores successful ones.
 */
package app.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.main.MainActivity;

import app.arrows.viewmodel.StatusEvent;

public final class LoginFailureObserver implements Observer {
    public final MainActivity activity;

    public final void onChanged(Object value) {
        StatusEvent statusEvent = (StatusEvent) value;
        if (!statusEvent.success) {
            StringBuilder builder = new StringBuilder("Login failed: ");
            String message = statusEvent.message;
            // A null message falls back to "?", so a failure posted without text, as
            // LoginResultObserver does for any non-OK result, shows "Login failed: ?".
            if (message == null) {
                message = "?";
            }
            builder.append(message);
            Toast.makeText(this.activity, builder.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public LoginFailureObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
