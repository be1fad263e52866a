/*
 * Observer that keeps the series-list entry of MainActivity's navigation menu labelled with the
 * size of each emitted series list.
 */
package app.observers;

import android.content.res.Resources;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainActivity;

import java.util.List;

public final class SeriesCountObserver implements Observer {
    public final MainActivity activity;

    public final void onChanged(Object value) {
        MainActivity mainActivity = this.activity;
        // The value must be a non-null List because size() is called on it; 40 series format
        // series_val with 40.
        List series = (List) value;
        Resources resources = mainActivity.getResources();
        mainActivity.binding.navigationView.getMenu().findItem(R.id.nav_serielist).setTitle(resources.getString(R.string.series_val, series.size()));
    }

    public SeriesCountObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
