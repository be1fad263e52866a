package app.ui.bowsetup;

import app.arrows.viewmodel.BowSetup;

import androidx.lifecycle.Observer;

public final class CompoundModelObserver implements Observer {
	public final CompoundTabFragment	fragment;

	public CompoundModelObserver(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		BowSetup bowSetup = (BowSetup) o;
		// Skip updates that arrive after onDestroyView, when the binding is null.
		if (fragment.binding != null) {
			double pw = bowSetup.compoundDrawWeight;
			double al = bowSetup.arrowLength;
			double as = bowSetup.ataSpeed;

			// Each value drives both its ruler and its text field.
			fragment.binding.arrowLengthLintView.setValue((float) al);
			fragment.binding.arrowLengthEdit.setText(fragment.formatter.format(al));
			fragment.binding.peakWeightLintView.setValue((float) pw);
			fragment.binding.peakWeightEdit.setText(fragment.formatter.format(pw));
			fragment.binding.ataSpeedLintView.setValue((float) as);
			fragment.binding.ataSpeedEdit.setText(fragment.formatter.format(as));
		}
	}
}
