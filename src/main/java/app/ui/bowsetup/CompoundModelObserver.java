/*
 * Copies the peak weight, arrow length and ATA speed of each observed bow setup into the compound
 * tab's rulers and text fields.
 */
package app.ui.bowsetup;

import app.arrows.viewmodel.BowSetup;

import androidx.lifecycle.Observer;

public final class CompoundModelObserver implements Observer {
	public final CompoundTabFragment	fragment;

	public CompoundModelObserver(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object value) {
		BowSetup bowSetup = (BowSetup) value;
		// Null after onDestroyView, when the views no longer exist.
		if (fragment.binding != null) {
			double peakWeight = bowSetup.compoundDrawWeight;
			double arrowLength = bowSetup.arrowLength;
			double ataSpeed = bowSetup.ataSpeed;

			// Each value drives both its ruler and its text field.
			fragment.binding.arrowLengthLintView.setValue((float) arrowLength);
			// The text is rounded by the fragment's formatter while the ruler keeps the full
			// float, so 28.46 shows as "28.5" beside a ruler at 28.46.
			fragment.binding.arrowLengthEdit.setText(fragment.formatter.format(arrowLength));
			fragment.binding.peakWeightLintView.setValue((float) peakWeight);
			fragment.binding.peakWeightEdit.setText(fragment.formatter.format(peakWeight));
			fragment.binding.ataSpeedLintView.setValue((float) ataSpeed);
			fragment.binding.ataSpeedEdit.setText(fragment.formatter.format(ataSpeed));
		}
	}
}
