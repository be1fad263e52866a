package app.observers;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.main.StartupActivity;

public final class StartupListObserver implements Observer {
    public final StartupActivity activity;

    public final void onChanged(Object value) {
        this.activity.onListLoaded();
    }

    public StartupListObserver(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }
}
