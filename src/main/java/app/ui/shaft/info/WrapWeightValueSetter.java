/*
 * Task that copies the stored wrap weight into its input view.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.BowSetup;

/**
 * Copies bowSetup.wrapWeight into wrapWeightView as a float; the FocFragment binding must be set.
 */
public final class WrapWeightValueSetter implements Runnable {
    public final FocFragment fragment;
    public final BowSetup bowSetup;

    public WrapWeightValueSetter(FocFragment focFragment, BowSetup bowSetup) {
        this.fragment = focFragment;
        this.bowSetup = bowSetup;
    }

    @Override
    public final void run() {
        // The weight is read when run executes, so any change made after the task was built is
        // shown.
        fragment.binding.wrapWeightView.setValue((float) bowSetup.wrapWeight);
    }
}
