/*
 * Hands each recurve arrow length ruler value to the fragment, which stores it and publishes the
 * setup when it is dirty.
 */
package app.ui.bowsetup;

import com.caldatro.arrows.helper.lintview.LintView;

public final class RecurveArrowLengthRulerListener implements LintView.OnValueChangedListener {
	public final RecurveTabFragment	fragment;

	public RecurveArrowLengthRulerListener(RecurveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(float value) {
		fragment.setArrowLength(value);
	}
}
