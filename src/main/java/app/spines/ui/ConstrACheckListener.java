/*
 * Keeps the construction A filter checkbox in sync with the shared FilterSettings, then
 * republishes that object through the repository's filter.
 */
package app.spines.ui;

import android.widget.CompoundButton;

import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.FilterSettings;

public final class ConstrACheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterSettings settings;

    public ConstrACheckListener(FilterSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean checked) {
        this.settings.constructionA = checked;
        // settings is the view model's current value, so the flag has already changed there before
        // this call.
        ArrowsRepository.instance.filter.setValue(settings);
    }
}
