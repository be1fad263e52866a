package app.ui.bowsetup;

import app.arrows.viewmodel.BowSetup;

import androidx.lifecycle.Observer;

public final class RecurveModelObserver implements Observer {
	public final RecurveTabFragment	fragment;

	public RecurveModelObserver(RecurveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		BowSetup bowSetup = (BowSetup) o;
		// Skip updates after onDestroyView.
		if (fragment.binding != null) {
			double dw = bowSetup.recurveDrawWeight;
			double al = bowSetup.arrowLength;
			fragment.binding.arrowLengthLintView.setValue((float) al);
			fragment.binding.arrowLengthEdit.setText(fragment.formatter.format(al));
			fragment.binding.drawWeightLintView.setValue((float) dw);
			fragment.binding.drawWeightEdit.setText(fragment.formatter.format(dw));
		}
	}
}
