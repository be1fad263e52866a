/*
 * Value listener for the wrap weight input that updates a shared BowSetup and publishes it again.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.BowSetup;

import com.caldatro.arrows.helper.lintview.LintView;

/**
 * Stores the entered value as bowSetup.wrapWeight.
 */
public final class WrapWeightListener implements LintView.OnValueChangedListener {
    public final BowSetup bowSetup;

    public WrapWeightListener(BowSetup bowSetup) {
        this.bowSetup = bowSetup;
    }

    @Override
    public final void onValueChanged(float value) {
        // Dirty is raised only on an exact change; the setup goes to the repository on every call.
        if (bowSetup.wrapWeight != value) {
            bowSetup.wrapWeight = value;
            bowSetup.dirty.set(true);
        }
        // Same instance every time; setValue must run on the main thread and notifies the
        // repository's observers on each call.
        ArrowsRepository.instance.bowSetup.setValue(bowSetup);
    }
}
