/*
 * Task that copies the stored nock weight into its input view.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.BowSetup;

/**
 * Copies bowSetup.nockWeight into nockWeightView as a float; the FocFragment binding must be set.
 */
public final class NockWeightValueSetter implements Runnable {
    public final FocFragment fragment;
    public final BowSetup bowSetup;

    public NockWeightValueSetter(FocFragment focFragment, BowSetup bowSetup) {
        this.fragment = focFragment;
        this.bowSetup = bowSetup;
    }

    @Override
    public final void run() {
        // The weight is read when run executes, so any change made after the task was built is
        // shown.
        fragment.binding.nockWeightView.setValue((float) bowSetup.nockWeight);
    }
}
