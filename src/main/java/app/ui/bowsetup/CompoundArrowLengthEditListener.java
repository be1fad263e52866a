/*
 * Turns the Done action of the arrow length field into a call to the compound tab's setter,
 * parsing the text as a decimal number.
 */
package app.ui.bowsetup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Respond to the Done action.
 *
 */
public final class CompoundArrowLengthEditListener implements TextView.OnEditorActionListener {
	public final CompoundTabFragment	fragment;

	public CompoundArrowLengthEditListener(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			try {
				// Text such as "29,5" throws here, so the stored length stays unchanged.
				fragment.setArrowLength(Double.parseDouble(view.getText().toString()));
			} catch (NumberFormatException e) {
				// Ignore input that is not a number.
			}
		}
		return false;
	}
}
