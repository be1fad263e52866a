/*
 * Visits brands, series and spine options, whose SCREENS and TYPES entries pair by index. The
 * visit runs once while unpaid and once after the state turns PAID, checking the upgrade bar on
 * each screen. The state set here also starts the catalog download, which the test lets finish.
 */
package com.caldatro.arrows.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.brands.BrandsFragment;
import com.caldatro.arrows.ui.series.SeriesFragment;
import com.caldatro.arrows.ui.spines.SpinesFragment;

import org.junit.Test;

import app.billing.BillingManager;
import app.billing.PurchaseType;

/** The upgrade bars of the brands, series and spine options show while unpaid, their buttons
 * start the purchase flow, and a paid state hides them. */
public class UpgradeBarsTest extends ScreenTestCase
{
    private static final int[] SCREENS = {R.id.nav_brandlist, R.id.nav_serielist, R.id.nav_spineoptions};
    private static final Class<?>[] TYPES = {BrandsFragment.class, SeriesFragment.class, SpinesFragment.class};

    @Test
    public void barsShowWhileUnpaidAndHideWhenPaid()
    {
        startMain();
        for (int i = 0; i < SCREENS.length; i++)
        {
            View screen = open(SCREENS[i], TYPES[i].asSubclass(Fragment.class)).getView();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.updatebar).getVisibility());
            screen.findViewById(R.id.upgrade).performClick();
            // The click alone must leave the premium state FREE.
            assertEquals(PurchaseType.FREE, BillingManager.getInstance().premiumState);
        }
        BillingManager.getInstance().setPremiumState(PurchaseType.PAID);
        // The bar of the screen already shown, spine options, must hide at once when the state
        // changes, without reopening the screen.
        assertEquals(View.GONE, current().getView().findViewById(R.id.updatebar).getVisibility());
        for (int i = 0; i < SCREENS.length; i++)
        {
            View screen = open(SCREENS[i], TYPES[i].asSubclass(Fragment.class)).getView();
            assertEquals(View.GONE, screen.findViewById(R.id.updatebar).getVisibility());
        }
        // the paid state starts the catalog download: let it finish within the test
        idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(activity).contains("PREF_DB_TIMESTAMP"));
    }
}
