/*
 * Forwards every draw weight ruler change to the recurve tab, which records it only when it
 * differs from the stored weight.
 */
package app.ui.bowsetup;

import com.caldatro.arrows.helper.lintview.LintView;

public final class RecurveDrawWeightRulerListener implements LintView.OnValueChangedListener {
	public final RecurveTabFragment	fragment;

	public RecurveDrawWeightRulerListener(RecurveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(float value) {
		fragment.setDrawWeight(value);
	}
}
