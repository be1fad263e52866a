/*
 * Value listener for the measured speed input that updates a shared BowSetup and publishes it
 * again.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.BowSetup;

import com.caldatro.arrows.helper.lintview.LintView;

/**
 * Stores the entered value as bowSetup.measuredSpeed.
 */
public final class MeasuredSpeedListener implements LintView.OnValueChangedListener {
    public final BowSetup bowSetup;

    public MeasuredSpeedListener(BowSetup bowSetup) {
        this.bowSetup = bowSetup;
    }

    @Override
    public final void onValueChanged(float value) {
        // Exact comparison: only a real change raises the dirty flag, but the setup is passed on
        // every call.
        if (bowSetup.measuredSpeed != value) {
            // A float widens to double exactly, so a speed stored here compares equal when the
            // same value is entered again. A stored double that no float can hold always counts as
            // a change.
            bowSetup.measuredSpeed = value;
            bowSetup.dirty.set(true);
        }
        ArrowsRepository.instance.bowSetup.setValue(bowSetup);
    }
}
