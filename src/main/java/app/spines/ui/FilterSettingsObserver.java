package app.spines.ui;

import c.q.r;

import app.arrows.viewmodel.FilterSettings;
import app.util.SettingsHelper;

import com.caldatro.arrows.ui.spines.SpinesFragment;

/**
 * Counterpart of ShaftListObserver: new filter settings are applied to the view model's current
 * shaft list, so either change rebuilds the spine list.
 */
public final class FilterSettingsObserver implements r {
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
    public final void a(final Object o) {
        FilterSettings sdata = (FilterSettings) o;
        SettingsHelper.checkNotNull(this.fragment.viewModel);
        this.fragment.updateSpineList(this.fragment.viewModel.shafts.d(), sdata);
    }
}
