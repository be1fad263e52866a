/*
 * Navigates to the spine options destination when its view is clicked, using the nav controller of
 * the host fragment in the given fragment's activity.
 */
package app.ui.bowsetup;

import android.view.View;

import androidx.navigation.Navigation;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.bowsetup.BowSetupFragment;

/**
 * 	Click listener that opens Spine Options page.
 *
 */
public final class OpenSpineOptionsListener implements View.OnClickListener {
	public final BowSetupFragment	fragment;

	public OpenSpineOptionsListener(BowSetupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		var navController = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment);
		// No arguments or navigation options are passed.
		navController.navigate(R.id.nav_spineoptions, null, null);
	}
}
