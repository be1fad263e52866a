package app.observers;

import c.q.r;

import com.caldatro.arrows.main.StartupActivity;

public final class StartupBrandObserver implements r {
    public final StartupActivity activity;

    public final void a(Object obj) {
        this.activity.onListLoaded();
    }

    public StartupBrandObserver(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }
}
