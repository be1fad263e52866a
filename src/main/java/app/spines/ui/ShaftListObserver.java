package app.spines.ui;

import c.q.r;

import app.arrows.data.SerieShaftItem;
import app.util.SettingsHelper;

import com.caldatro.arrows.ui.spines.SpinesFragment;

import java.util.List;

/**
 * Pairs a new shaft list with the view model's current filter settings, so the list is rebuilt
 * under the filter already in force.
 */
public final class ShaftListObserver implements r {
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
    public final void a(final Object o) {
        // Unchecked cast: the argument must be a List of SerieShaftItem.
        List<SerieShaftItem> sl = (List<SerieShaftItem>) o;
        SettingsHelper.checkNotNull(this.fragment.viewModel);
        this.fragment.updateSpineList(sl, this.fragment.viewModel.filterSettings.d());
    }
}
