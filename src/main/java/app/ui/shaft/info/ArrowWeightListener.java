/*
 * Value listener for the arrow weight input that writes into a shared BowSetup and publishes it
 * again.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.BowSetup;

import com.caldatro.arrows.helper.lintview.LintView;

/**
 * Writes the entered value into bowSetup.arrowWeight and passes the setup to the repository.
 */
public final class ArrowWeightListener implements LintView.OnValueChangedListener {
    public final BowSetup bowSetup;

    public ArrowWeightListener(BowSetup bowSetup) {
        this.bowSetup = bowSetup;
    }

    @Override
    public final void onValueChanged(float value) {
        // Set on every call; this listener leaves the dirty flag alone.
        bowSetup.arrowWeight = value;
        // The same BowSetup instance is set every time. setValue must run on the main thread, and
        // it notifies observers even though the object is the same one.
        ArrowsRepository.instance.bowSetup.setValue(bowSetup);
    }
}
