/*
 * Raw LiveData observer that ignores the emitted value, null included, and calls onListLoaded on
 * the startup activity at every change.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.main.StartupActivity;

public final class StartupShaftObserver implements Observer {
    public final StartupActivity activity;

    public final void onChanged(Object value) {
        this.activity.onListLoaded();
    }

    public StartupShaftObserver(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }
}
