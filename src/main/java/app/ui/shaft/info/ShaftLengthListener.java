/*
 * Input listener for the shaft length. It writes the new value into the shared BowSetup and
 * republishes that setup through the repository, so observers such as the FOC text recompute.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.BowSetup;

import com.caldatro.arrows.helper.lintview.LintView;

/**
 * Stores the entered value as bowSetup.shaftLength.
 */
public final class ShaftLengthListener implements LintView.OnValueChangedListener {
    public final BowSetup bowSetup;

    public ShaftLengthListener(BowSetup bowSetup) {
        this.bowSetup = bowSetup;
    }

    @Override
    public final void onValueChanged(float value) {
        // The dirty flag is raised only on a real change, but the setup is pushed to the LiveData
        // on every call.
        if (bowSetup.shaftLength != value) {
            bowSetup.shaftLength = value;
            bowSetup.dirty.set(true);
        }
        ArrowsRepository.instance.bowSetup.setValue(bowSetup);
    }
}
