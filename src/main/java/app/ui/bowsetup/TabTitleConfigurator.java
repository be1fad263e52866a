package app.ui.bowsetup;

import com.google.android.material.tabs.TabLayout;
import com.caldatro.arrows.R;

/**
 * 	Setup the tab names.
 *
 */
public final class TabTitleConfigurator implements d.d.a.c.b0.e_2.b_2 {
	public static final TabTitleConfigurator INSTANCE = new TabTitleConfigurator();

	/**
	 * Position 0 is titled recurve; every other position is titled compound.
	 */
	@Override
	public void a(TabLayout.g_2 tab, int position) {
		if (position == 0)
			tab.a(R.string.recurve);
		else tab.a(R.string.compound);
	}
}
