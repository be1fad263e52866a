/*
 * Supplies the four pages of the shaft info pager: general info, the shaft list, FOC and arrow
 * energy, in that order. Each position creates a new fragment instance.
 */
package app.ui.shaft.info;

import androidx.fragment.app.Fragment;
import java.util.Objects;
import androidx.viewpager2.adapter.FragmentStateAdapter;


/**
 * FragmentStateAdapter for the shaft info pages
 */
public class ShaftPagerAdapter extends FragmentStateAdapter {
    public ShaftPagerAdapter(Fragment parent) {
        super(parent);
    }

    @Override
    public int getItemCount() {
        // Must match the number of cases below; a larger count would reach the null check and
        // throw.
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new ShaftGeneralInfoFragment();
                break;

            case 1:
                fragment = new ShaftDetailsListFragment();
                break;

            case 2:
                fragment = new FocFragment();
                break;

            case 3:
                fragment = new ArrowEnergyFragment();
                break;
        }

        // Any position outside 0 to 3 leaves the fragment null and fails here with
        // NullPointerException.
        Objects.requireNonNull(fragment);
        return fragment;
    }
}
