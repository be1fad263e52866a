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
		// Skip updates after onDestroyView. The search views show arrow length and the filter
		// views show draw weight.
		if (fragment.binding != null) {
			double dw = bowSetup.recurveDrawWeight;
			double al = bowSetup.arrowLength;
			fragment.binding.searchLintView.setValue((float) al);
			fragment.binding.searchEdit.setText(fragment.formatter.format(al));
			fragment.binding.filterLintView.setValue((float) dw);
			fragment.binding.filterEdit.setText(fragment.formatter.format(dw));
		}
	}
}
