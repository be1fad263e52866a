/*
 * Names the tabs for a TabLayoutMediator: the tab at position 0 is recurve and every other
 * position is compound.
 */
package app.ui.bowsetup;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.caldatro.arrows.R;

/**
 * 	Setup the tab names.
 *
 */
public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
	/**
	 * Stateless, so one shared instance serves every mediator.
	 */
	public static final TabTitleConfigurator INSTANCE = new TabTitleConfigurator();

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int position) {
		if (position == 0)
			tab.setText(R.string.recurve);
		else tab.setText(R.string.compound);
	}
}
