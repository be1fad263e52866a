/*
 * On the Done action, parses the recurve draw weight field and forwards the number to the
 * fragment's setDrawWeight.
 */
package app.ui.bowsetup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class RecurveDrawWeightEditListener implements TextView.OnEditorActionListener {
	public final RecurveTabFragment	fragment;

	public RecurveDrawWeightEditListener(RecurveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			try {
				fragment.setDrawWeight(Double.parseDouble(view.getText().toString()));
			} catch (NumberFormatException e) {
				// Ignore input that is not a number.
			}
		}
		// Returning false leaves the action to the text view's default handling.
		return false;
	}
}
