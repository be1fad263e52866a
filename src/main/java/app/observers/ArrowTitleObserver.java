/*
 * Observer that mirrors the selected series-and-shaft item into MainActivity's navigation drawer
 * menu, writing the series name and spine notation into the arrow title item and enabling the
 * series info entry only while an item is present.
 */
package app.observers;

import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainActivity;

import app.arrows.data.SerieShaftItem;

public final class ArrowTitleObserver implements Observer {
    public final MainActivity activity;

    public final void onChanged(Object value) {
        MainActivity mainActivity = this.activity;
        SerieShaftItem serieShaftItem = (SerieShaftItem) value;
        Resources resources = mainActivity.getResources();
        Menu menu = mainActivity.binding.navigationView.getMenu();
        MenuItem titleItem = menu.findItem(R.id.nav_arrow_title);
        MenuItem serieInfoItem = menu.findItem(R.id.nav_serieinfo);
        if (serieShaftItem != null) {
            serieInfoItem.setEnabled(true);
            // The argument is joined as name-spine, e.g. series "Alpha" with spine notation "350"
            // gives "Alpha-350", which is then formatted into arrow_val.
            titleItem.setTitle(resources.getString(R.string.arrow_val, serieShaftItem.serieData.name + "-" + serieShaftItem.shaftData.spineNotation));
            return;
        }
        // A null value only disables series info; the title keeps whatever text it last had.
        serieInfoItem.setEnabled(false);
    }

    public ArrowTitleObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
