/*
 * Sends each peak weight ruler value to the compound tab, which stores it as a float and publishes
 * the setup if it is dirty.
 */
package app.ui.bowsetup;

import com.caldatro.arrows.helper.lintview.LintView;

public final class CompoundPeakWeightRulerListener implements LintView.OnValueChangedListener {
	public final CompoundTabFragment	fragment;

	public CompoundPeakWeightRulerListener(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(float value) {
		fragment.setPeakWeight(value);
	}
}
