/*
 * Titles the four shaft info tabs by their position, shared through one static instance.
 */
package app.ui.shaft.info;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.caldatro.arrows.R;

/**
 * Sets the titles of the shaft info tabs.
 */
public final class ShaftInfoTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The class holds no state, so this single instance can serve every mediator.
     */
    public static final ShaftInfoTabConfigurator INSTANCE = new ShaftInfoTabConfigurator();
    
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Positions 0 to 3 get info, details, FOC and energy; any other position leaves the tab
        // text as it was.
        switch (position) {
            case 0: {
                tab.setText(R.string.info);
                break;
            }
            case 1: {
                tab.setText(R.string.details);
                break;
            }
            case 2: {
                tab.setText(R.string.foc);
                break;
            }
            case 3: {
                tab.setText(R.string.energy);
                break;
            }
            default:
                break;
        }
    }
}
