/*
 * Observer that reflects the chosen catalog entry in MainActivity's navigation menu and shares the
 * arrow title item with ArrowTitleObserver; whichever observer fires last sets the title and the
 * series info state.
 */
package app.observers;

import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainActivity;

import app.arrows.data.CatalogEntry;

public final class ShaftTitleObserver implements Observer {
    public final MainActivity activity;

    public final void onChanged(Object value) {
        MainActivity mainActivity = this.activity;
        CatalogEntry catalogEntry = (CatalogEntry) value;
        Resources resources = mainActivity.getResources();
        Menu menu = mainActivity.binding.navigationView.getMenu();
        MenuItem titleItem = menu.findItem(R.id.nav_arrow_title);
        if (catalogEntry == null) {
            // Unlike ArrowTitleObserver, a null here also resets the title, so no stale series
            // name remains visible.
            titleItem.setTitle(R.string.shaft_no_selection);
            menu.findItem(R.id.nav_serieinfo).setEnabled(false);
            return;
        }
        // Only the series name is shown, e.g. series "Alpha" formats shaft_val with "Alpha".
        titleItem.setTitle(resources.getString(R.string.shaft_val, catalogEntry.serieData.name));
        menu.findItem(R.id.nav_serieinfo).setEnabled(true);
    }

    public ShaftTitleObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
