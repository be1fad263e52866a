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

			// Each value drives both its ruler and its text field: name is length, phone is peak
			// weight, email is ATA speed.
			fragment.binding.nameLintView.setValue((float) al);
			fragment.binding.nameEdit.setText(fragment.formatter.format(al));
			fragment.binding.phoneLintView.setValue((float) pw);
			fragment.binding.phoneEdit.setText(fragment.formatter.format(pw));
			fragment.binding.emailLintView.setValue((float) as);
			fragment.binding.emailEdit.setText(fragment.formatter.format(as));
		}
	}
}
