/*
 * Reads the peak weight field on Done and hands the parsed number to the compound tab's
 * setPeakWeight.
 */
package app.ui.bowsetup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class CompoundPeakWeightEditListener implements TextView.OnEditorActionListener {
	public final CompoundTabFragment	fragment;

	public CompoundPeakWeightEditListener(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			try {
				// Empty or non-numeric text throws before the setter runs, so the stored weight
				// stays as it was.
				fragment.setPeakWeight(Double.parseDouble(view.getText().toString()));
			} catch (NumberFormatException e) {
				// Ignore input that is not a number.
			}
		}
		return false;
	}
}
