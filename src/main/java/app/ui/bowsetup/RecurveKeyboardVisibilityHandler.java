/*
 * While the soft keyboard is shown, removes the recurve tab's two rulers from the layout, and
 * shows them again when it closes.
 */
package app.ui.bowsetup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RecurveKeyboardVisibilityHandler implements Function1 {
	public final RecurveTabFragment	fragment;

	public RecurveKeyboardVisibilityHandler(RecurveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object value) {
		Boolean visible = (Boolean) value;
		// There is no binding after onDestroyView, so the event is ignored.
		if (fragment.binding != null) {
			if (visible) {
				fragment.binding.drawWeightLintView.setVisibility(View.GONE);
				fragment.binding.arrowLengthLintView.setVisibility(View.GONE);
			} else {
				fragment.binding.drawWeightLintView.setVisibility(View.VISIBLE);
				fragment.binding.arrowLengthLintView.setVisibility(View.VISIBLE);
			}
		}
		return null;
	}
}
