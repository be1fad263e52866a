package app.ui.bowsetup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CompoundKeyboardVisibilityHandler implements Function1 {
	public final CompoundTabFragment	fragment;

	public CompoundKeyboardVisibilityHandler(CompoundTabFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Hides the three rulers while the keyboard is visible and shows them again when it closes.
	 */
	@Override
	public Object invoke(Object o) {
		Boolean visible = (Boolean) o;
		// The binding is null after onDestroyView, so later events change nothing.
		if (fragment.binding != null) {
			if (visible) {
				fragment.binding.phoneLintView.setVisibility(View.GONE);
				fragment.binding.emailLintView.setVisibility(View.GONE);
				fragment.binding.nameLintView.setVisibility(View.GONE);
			} else {
				fragment.binding.phoneLintView.setVisibility(View.VISIBLE);
				fragment.binding.emailLintView.setVisibility(View.VISIBLE);
				fragment.binding.nameLintView.setVisibility(View.VISIBLE);
			}
		}
		return null;
	}
}
