/*
 * Observer that shows the bow setup's computed spine in the navigation menu and enables the spine
 * options entry only while that value is positive.
 */
package app.observers;

import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainActivity;

import app.arrows.viewmodel.BowSetup;

public final class SpineTitleObserver implements Observer {
    public final MainActivity activity;

    public final void onChanged(Object value) {
        MainActivity mainActivity = this.activity;
        BowSetup bowSetup = (BowSetup) value;
        Resources resources = mainActivity.getResources();
        Menu menu = mainActivity.binding.navigationView.getMenu();
        MenuItem titleItem = menu.findItem(R.id.nav_spine_title);
        // The spine is recomputed on every change, and the value must be non-null since it is
        // dereferenced here.
        double spine = bowSetup.computeSpine();
        // Zero or a negative value counts as not set: 0.0 shows spine_not_set and disables the
        // options, while 45.5 is formatted into spine_val and enables them.
        if (spine > 0.0d) {
            titleItem.setTitle(resources.getString(R.string.spine_val, spine));
            menu.findItem(R.id.nav_spineoptions).setEnabled(true);
            return;
        }
        titleItem.setTitle(R.string.spine_not_set);
        menu.findItem(R.id.nav_spineoptions).setEnabled(false);
    }

    public SpineTitleObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
