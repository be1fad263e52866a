/*
 * Reacts to shaft-list changes by rebuilding the fragment's spine list from the new shafts and the
 * view model's current filter settings. FilterSettingsObserver handles the other input, so a
 * change to either refreshes the list.
 */
package app.spines.ui;

import androidx.lifecycle.Observer;

import app.arrows.data.SerieShaftItem;

import com.caldatro.arrows.ui.spines.SpinesFragment;

import java.util.List;
import java.util.Objects;

public final class ShaftListObserver implements Observer {
    // CHECKSTYLE.OFF: VisibilityModifier
    /**
     * Instance of underlying fragment.
     */
    public final SpinesFragment fragment;
    // CHECKSTYLE.ON: VisibilityModifier

    /**
     * Construct listener.
     * @param spinesFragment fragment to work on
     */
    public ShaftListObserver(final SpinesFragment spinesFragment) {
        this.fragment = spinesFragment;
    }

    @Override
    public final void onChanged(final Object value) {
        // Unchecked cast: the observed LiveData must carry a list of SerieShaftItem.
        List<SerieShaftItem> shafts = (List<SerieShaftItem>) value;
        Objects.requireNonNull(this.fragment.viewModel);
        this.fragment.updateSpineList(shafts, this.fragment.viewModel.filterSettings.getValue());
    }
}
