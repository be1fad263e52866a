package app.ui.bowsetup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RecurveKeyboardVisibilityHandler implements Function1 {
	public final RecurveTabFragment	fragment;

	public RecurveKeyboardVisibilityHandler(RecurveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o) {
		Boolean visible = (Boolean) o;
		// The binding is null after onDestroyView, so such events are ignored.
		if (fragment.binding != null) {
			if (visible) {
				fragment.binding.filterLintView.setVisibility(View.GONE);
				fragment.binding.searchLintView.setVisibility(View.GONE);
			} else {
				fragment.binding.filterLintView.setVisibility(View.VISIBLE);
				fragment.binding.searchLintView.setVisibility(View.VISIBLE);
			}
		}
		return null;
	}
}
