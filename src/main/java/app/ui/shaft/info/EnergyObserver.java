/*
 * Forwards each bow setup emission to the energy fragment's display.
 */
package app.ui.shaft.info;

import androidx.lifecycle.Observer;

import app.arrows.viewmodel.BowSetup;

/**
 * Raw Observer: the emitted value is cast to BowSetup, so it must be one, and is handed to
 * updateEnergyDisplay.
 */
public final class EnergyObserver implements Observer {
    public final ArrowEnergyFragment fragment;

    public EnergyObserver(ArrowEnergyFragment arrowEnergyFragment) {
        this.fragment = arrowEnergyFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A null value passes the cast unchanged and reaches updateEnergyDisplay; any other value
        // that is not a BowSetup throws ClassCastException.
        BowSetup bowSetup = (BowSetup) value;
        fragment.updateEnergyDisplay(bowSetup);
    }
}
