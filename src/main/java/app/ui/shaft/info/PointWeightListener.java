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
    public final void onValueChanged(float f) {
        BowSetup bowSetup = this.bowSetup;
        int i = FocFragment.DEFAULT_POSITION;
        if (bowSetup.pointWeight != ((double) f)) {
            bowSetup.pointWeight = (double) f;
            bowSetup.dirty.set(true);
        }
        ArrowsRepository.instance.bowSetup.setValue(bowSetup);
    }
}
