/*
 * Jumps the setup fragment's view pager to the stored page without animation and requests a
 * redraw.
 */
package app.ui.bowsetup;

import com.caldatro.arrows.ui.bowsetup.BowSetupFragment;

/**
 * 	Runnable that moves to the given position and redraws.
 *
 */
public final class RulerRefreshRunnable implements Runnable {
	public final BowSetupFragment	fragment;
	public final int				position;

	public RulerRefreshRunnable(BowSetupFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		// False skips the smooth scroll, so the page changes at once.
		fragment.binding.viewPager.setCurrentItem(position, false);
		fragment.binding.viewPager.invalidate();
	}
}
