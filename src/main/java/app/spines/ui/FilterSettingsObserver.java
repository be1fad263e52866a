/*
 * Reacts to filter-settings changes by rebuilding the fragment's spine list from the view model's
 * current shafts and the new settings. ShaftListObserver handles the other input, so a change to
 * either refreshes the list.
 */
package app.spines.ui;

import androidx.lifecycle.Observer;

import app.arrows.viewmodel.FilterSettings;

import com.caldatro.arrows.ui.spines.SpinesFragment;
import java.util.Objects;

public final class FilterSettingsObserver implements Observer {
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
    public FilterSettingsObserver(final SpinesFragment spinesFragment) {
        this.fragment = spinesFragment;
    }

    @Override
    public final void onChanged(final Object value) {
        // Unchecked cast: the observed LiveData must carry FilterSettings.
        FilterSettings filterSettings = (FilterSettings) value;
        Objects.requireNonNull(this.fragment.viewModel);
        this.fragment.updateSpineList(this.fragment.viewModel.shafts.getValue(), filterSettings);
    }
}
