package app.observers;

import android.content.res.Resources;

import c.q.r;

import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainActivity;

import java.util.List;

public final class SeriesCountObserver implements r {
    public final MainActivity activity;

    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        List list = (List) obj;
        String tag = MainActivity.TAG;
        Resources resources = mainActivity.getResources();
        mainActivity.binding.navigationView.getMenu().findItem(R.id.nav_serielist).setTitle(resources.getString(R.string.series_val, Integer.valueOf(list.size())));
    }

    public SeriesCountObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
