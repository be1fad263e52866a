package app.ui.shaft.info;

import app.arrows.viewmodel.BowSetup;

/**
 * Copies bowSetup.arrowDrawWeight into arrowDrawWeightView as a float; the FocFragment binding
 * must be set.
 */
public final class SpineValueSetter implements Runnable {
    public final FocFragment fragment;
    public final BowSetup bowSetup;

    public SpineValueSetter(FocFragment focFragment, BowSetup bowSetup) {
        this.fragment = focFragment;
        this.bowSetup = bowSetup;
    }

    @Override
    public final void run() {
        FocFragment focFragment = this.fragment;
        BowSetup bowSetup = this.bowSetup;
        focFragment.binding.arrowDrawWeightView.setValue((float) bowSetup.arrowDrawWeight);
    }
}
