/*
 * Value listener for the nock weight input that updates a shared BowSetup, marks it dirty when the
 * value changes and publishes it again.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.BowSetup;

import com.caldatro.arrows.helper.lintview.LintView;

/**
 * Stores the entered value as bowSetup.nockWeight.
 */
public final class NockWeightListener implements LintView.OnValueChangedListener {
    public final BowSetup bowSetup;

    public NockWeightListener(BowSetup bowSetup) {
        this.bowSetup = bowSetup;
    }

    @Override
    public final void onValueChanged(float value) {
        // Dirty is raised only on an exact change; the setup goes to the repository on every call.
        if (bowSetup.nockWeight != value) {
            bowSetup.nockWeight = value;
            bowSetup.dirty.set(true);
        }
        // Same instance every time. Observers of the repository's bowSetup, also exposed as
        // bowSetupData, are notified on each call, which must be on the main thread.
        ArrowsRepository.instance.bowSetup.setValue(bowSetup);
    }
}
