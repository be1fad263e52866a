/*
 * Forwards each arrow length ruler value to the compound tab, which stores it in the shared bow
 * setup and publishes the setup when it is dirty.
 */
package app.ui.bowsetup;

import com.caldatro.arrows.helper.lintview.LintView;

/**
 * Ruler change of the arrow length.
 *
 */
public final class CompoundArrowLengthRulerListener implements LintView.OnValueChangedListener {
	public final CompoundTabFragment	fragment;

	public CompoundArrowLengthRulerListener(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(float value) {
		fragment.setArrowLength(value);
	}
}
