/*
 * Runs the billing manager with no store to reach, lets its retry timer play out on the main
 * looper, and checks that it settles on FREE with NO_CONNECTION. A listener collects every
 * connection state and purchase type it hears, so a single check can prove PAID never came. The
 * settings screen's upgrade entry is then clicked, and the same state must hold with no screen
 * started.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.Preference;

import com.caldatro.arrows.AppTestCase;
import com.caldatro.arrows.R;
import com.caldatro.arrows.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.settings.SettingsFragment;

/** With no store the billing manager retries, ends FREE with NO_CONNECTION, and stays unpaid. */
public class BillingManagerTest extends AppTestCase
{
    @Test
    public void noStoreRetriesEndsUnpaidAndUpgradeClickKeepsItUnpaid()
    {
        BillingManager billing = BillingManager.getInstance();
        // Holds connection states and purchase types side by side, which is why it is a list of
        // Object.
        List<Object> heard = new ArrayList<>();
        billing.addListener(new BillingManager.BillingListener()
        {
            public void onConnectionStateChanged(BillingManager.ConnectionState state) { heard.add(state); }
            public void onStatusMessage(String message) { }
            public void onPremiumStateChanged(PurchaseType type) { heard.add(type); }
        });

        // three retries, ten seconds apart, then it gives up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertFalse(heard.contains(PurchaseType.PAID));
        assertEquals(BillingManager.ConnectionState.NO_CONNECTION, billing.connectionState);
        // The counter ends at 4 once the retries are spent, and idling past the last one must not
        // move it.
        assertEquals(4, billing.retryCount);
        assertEquals(PurchaseType.FREE, billing.premiumState);
        assertEquals("Arrows - Free", billing.getProductName());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        Preference upgrade = fragment.findPreference("upgrade");
        // The click listener reports the click as handled even though, with no connection, no
        // purchase screen opens.
        assertTrue(upgrade.getOnPreferenceClickListener().onPreferenceClick(upgrade));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(PurchaseType.FREE, billing.premiumState);
        assertEquals(BillingManager.ConnectionState.NO_CONNECTION, billing.connectionState);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
