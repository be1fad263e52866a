/*
 * Writes the arrow length and recurve draw weight of each observed bow setup into the recurve
 * tab's rulers and text fields.
 */
package app.ui.bowsetup;

import app.arrows.viewmodel.BowSetup;

import androidx.lifecycle.Observer;

public final class RecurveModelObserver implements Observer {
	public final RecurveTabFragment	fragment;

	public RecurveModelObserver(RecurveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object value) {
		BowSetup bowSetup = (BowSetup) value;
		// Skip updates after onDestroyView.
		if (fragment.binding != null) {
			double drawWeight = bowSetup.recurveDrawWeight;
			double arrowLength = bowSetup.arrowLength;
			fragment.binding.arrowLengthLintView.setValue((float) arrowLength);
			// The text uses the one-decimal formatter while the ruler gets the exact float, so
			// 29.04 shows "29" beside a ruler at 29.04.
			fragment.binding.arrowLengthEdit.setText(fragment.formatter.format(arrowLength));
			fragment.binding.drawWeightLintView.setValue((float) drawWeight);
			fragment.binding.drawWeightEdit.setText(fragment.formatter.format(drawWeight));
		}
	}
}
