/*
 * Task that copies the stored point weight into its input view.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.BowSetup;

/**
 * Copies bowSetup.pointWeight into pointWeightView as a float; the FocFragment binding must be
 * set.
 */
public final class PointWeightValueSetter implements Runnable {
    public final FocFragment fragment;
    public final BowSetup bowSetup;

    public PointWeightValueSetter(FocFragment focFragment, BowSetup bowSetup) {
        this.fragment = focFragment;
        this.bowSetup = bowSetup;
    }

    @Override
    public final void run() {
        // The weight is read when run executes, so any change made after the task was built is
        // shown.
        fragment.binding.pointWeightView.setValue((float) bowSetup.pointWeight);
    }
}
