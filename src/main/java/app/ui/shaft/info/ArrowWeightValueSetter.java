/*
 * Task that copies the stored arrow weight into its input view.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.BowSetup;

/**
 * Copies bowSetup.arrowWeight into arrowWeightView as a float; the fragment's binding must be set
 * when it runs.
 */
public final class ArrowWeightValueSetter implements Runnable {
    public final ArrowEnergyFragment fragment;
    public final BowSetup bowSetup;

    public ArrowWeightValueSetter(ArrowEnergyFragment arrowEnergyFragment, BowSetup bowSetup) {
        this.fragment = arrowEnergyFragment;
        this.bowSetup = bowSetup;
    }

    @Override
    public final void run() {
        // bowSetup is read when run executes, not when the task is built, so the view shows any
        // change made in between.
        fragment.binding.arrowWeightView.setValue((float) bowSetup.arrowWeight);
    }
}
