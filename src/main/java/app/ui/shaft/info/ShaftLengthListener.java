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
    public final void onValueChanged(float f) {
        BowSetup bowSetup = this.bowSetup;
        int i = FocFragment.DEFAULT_POSITION;
        // Exact comparison: only a real change raises the dirty flag, but the setup is passed on
        // every call.
        if (bowSetup.shaftLength != ((double) f)) {
            bowSetup.shaftLength = (double) f;
            bowSetup.dirty.set(true);
        }
        ArrowsRepository.instance.bowSetup.setValue(bowSetup);
    }
}
