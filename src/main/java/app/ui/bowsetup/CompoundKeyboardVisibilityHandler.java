/*
 * Hides the compound tab's three rulers while the soft keyboard is shown and brings them back when
 * it closes, reaching them through the fragment's current binding.
 */
package app.ui.bowsetup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CompoundKeyboardVisibilityHandler implements Function1 {
	public final CompoundTabFragment	fragment;

	public CompoundKeyboardVisibilityHandler(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object value) {
		Boolean visible = (Boolean) value;
		// Binding is null once the view is destroyed, so a late keyboard event changes nothing.
		if (fragment.binding != null) {
			if (visible) {
				fragment.binding.peakWeightLintView.setVisibility(View.GONE);
				fragment.binding.ataSpeedLintView.setVisibility(View.GONE);
				fragment.binding.arrowLengthLintView.setVisibility(View.GONE);
			} else {
				fragment.binding.peakWeightLintView.setVisibility(View.VISIBLE);
				fragment.binding.ataSpeedLintView.setVisibility(View.VISIBLE);
				fragment.binding.arrowLengthLintView.setVisibility(View.VISIBLE);
			}
		}
		return null;
	}
}
