/*
 * Observer that keeps the brand-list entry of MainActivity's navigation menu labelled with the
 * size of each emitted brand list.
 */
package app.observers;

import android.content.res.Resources;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainActivity;

import java.util.List;

public final class BrandCountObserver implements Observer {
    public final MainActivity activity;

    public final void onChanged(Object value) {
        MainActivity mainActivity = this.activity;
        // The value must be a non-null List because size() is called on it; a list of 12 brands
        // formats brands_val with 12.
        List brands = (List) value;
        Resources resources = mainActivity.getResources();
        mainActivity.binding.navigationView.getMenu().findItem(R.id.nav_brandlist).setTitle(resources.getString(R.string.brands_val, brands.size()));
    }

    public BrandCountObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
