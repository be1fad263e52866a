/*
 * Runnable that switches from StartupActivity to MainActivity, acting only once the startup
 * activity's readyToLaunch flag is set.
 */
package app.observers;

import android.content.Intent;
import android.os.Handler;

import com.caldatro.arrows.main.MainActivity;
import com.caldatro.arrows.main.StartupActivity;

public final class MainActivityLauncher implements Runnable {
    public final StartupActivity activity;

    public MainActivityLauncher(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }

    public final void run() {
        StartupActivity startupActivity = this.activity;
        // Locking on the activity keeps the flag check and the launch as one step relative to
        // other code synchronized on the same activity.
        synchronized (startupActivity) {
            // Once startup is ready, cancel pending callbacks and open the main screen
            if (startupActivity.readyToLaunch) {
                Handler handler = startupActivity.handler;
                if (handler != null) {
                    // A null token clears every queued callback and message on this handler, so
                    // nothing still pending on it runs after the switch.
                    handler.removeCallbacksAndMessages(null);
                }
                startupActivity.startActivity(new Intent(startupActivity, MainActivity.class));
                // Finishing removes the startup screen, so back navigation from MainActivity does
                // not return to it.
                startupActivity.finish();
            }
        }
    }
}
