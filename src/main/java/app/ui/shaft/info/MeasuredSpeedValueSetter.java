/*
 * Task that copies the stored measured speed into its input view.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.BowSetup;

/**
 * Copies bowSetup.measuredSpeed into measuredSpeedView; the fragment's binding must be set when
 * this runs.
 */
public final class MeasuredSpeedValueSetter implements Runnable {
    public final ArrowEnergyFragment fragment;
    public final BowSetup bowSetup;

    public MeasuredSpeedValueSetter(ArrowEnergyFragment arrowEnergyFragment, BowSetup bowSetup) {
        this.fragment = arrowEnergyFragment;
        this.bowSetup = bowSetup;
    }

    /**
     * A speed stored by MeasuredSpeedListener came from a float, so narrowing it back is exact.
     * The value is read when run executes.
     */
    @Override
    public final void run() {
        // The double is narrowed to float for the view.
        fragment.binding.measuredSpeedView.setValue((float) bowSetup.measuredSpeed);
    }
}
