/*
 * Shows the spine computed from each observed bow setup in the setup fragment's spine text,
 * formatted through a string resource.
 */
package app.ui.bowsetup;

import android.content.res.Resources;

import app.arrows.viewmodel.BowSetup;

import androidx.lifecycle.Observer;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.bowsetup.BowSetupFragment;

/**
 * 	Update the spine value when the model changes.
 *
 */
public final class SpineValueObserver implements Observer {
	public final BowSetupFragment	fragment;
	public final Resources			resources;

	public SpineValueObserver(BowSetupFragment fragment, Resources resources) {
		this.fragment = fragment;
		this.resources = resources;
	}

	@Override
	public void onChanged(Object value) {
		BowSetup bowSetup = (BowSetup) value;
		// The result of computeSpine is the format argument of the spine_val string.
		fragment.binding.spineText.setText(resources.getString(R.string.spine_val, bowSetup.computeSpine()));
	}
}
