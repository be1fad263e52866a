/*
 * Passes every ATA speed ruler change straight to the compound tab's setter, which records it only
 * when it differs from the stored speed.
 */
package app.ui.bowsetup;

import com.caldatro.arrows.helper.lintview.LintView;

/**
 * Ruler change of the ATA speed.
 *
 */
public final class CompoundAtaSpeedRulerListener implements LintView.OnValueChangedListener {
	public final CompoundTabFragment	fragment;

	public CompoundAtaSpeedRulerListener(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(float value) {
		fragment.setAtaSpeed(value);
	}
}
