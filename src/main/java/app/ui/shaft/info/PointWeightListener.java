/*
 * Value listener for the point weight input that updates a shared BowSetup and publishes it again.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.BowSetup;

import com.caldatro.arrows.helper.lintview.LintView;

public final class PointWeightListener implements LintView.OnValueChangedListener {
    public final BowSetup bowSetup;

    public PointWeightListener(BowSetup bowSetup) {
        this.bowSetup = bowSetup;
    }

    @Override
    public final void onValueChanged(float value) {
        // Exact comparison: dirty is raised only when the value really changes, yet the setup is
        // set again on every call.
        if (bowSetup.pointWeight != value) {
            bowSetup.pointWeight = value;
            bowSetup.dirty.set(true);
        }
        ArrowsRepository.instance.bowSetup.setValue(bowSetup);
    }
}
