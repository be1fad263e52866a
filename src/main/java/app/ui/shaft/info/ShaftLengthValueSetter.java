/*
 * Task that copies the stored shaft length into its input view.
 */
package app.ui.shaft.info;

import app.arrows.viewmodel.BowSetup;

/**
 * Copies bowSetup.shaftLength into shaftLengthView as a float; the FocFragment binding
 * must be set.
 */
public final class ShaftLengthValueSetter implements Runnable {
    public final FocFragment fragment;
    public final BowSetup bowSetup;

    public ShaftLengthValueSetter(FocFragment focFragment, BowSetup bowSetup) {
        this.fragment = focFragment;
        this.bowSetup = bowSetup;
    }

    @Override
    public final void run() {
        // The length is read when run executes, so any change made after the task was built is
        // shown.
        fragment.binding.shaftLengthView.setValue((float) bowSetup.shaftLength);
    }
}
