package app.observers;

import c.q.r;

import com.caldatro.arrows.main.StartupActivity;

public final class StartupListObserver implements r {
    public final StartupActivity activity;

    public final void a(Object obj) {
        this.activity.onListLoaded();
    }

    public StartupListObserver(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }
}
