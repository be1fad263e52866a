/*
 * Exercises the settings screen through its preference rows: the summaries, the pages and dialogs
 * the rows open, the upgrade entry's tie to the billing manager, and signing in and out. The start
 * helper takes the fragment from the settings container, and click goes through the list adapter
 * and a bound row view, as a touch would, instead of calling listeners. Sign-in runs the started
 * sign-in activity for real and feeds its result back to the settings activity. The fragment's
 * auth listener is checked to be dropped when the screen is destroyed.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.AppTestCase;
import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainActivity;
import com.caldatro.arrows.main.WhatsNewActivity;
import com.caldatro.arrows.settings.SettingsActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.billing.BillingManager;
import app.billing.PurchaseType;

/** Settings, and signing in and out from it. */
public class SettingsFragmentTest extends AppTestCase
{
    private SettingsActivity activity;
    private SettingsFragment fragment;

    private void start(ActivityController<SettingsActivity> controller)
    {
        activity = controller.get();
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        idleUntil(() -> true);
    }

    /** Clicks the list row of the preference, as a finger would. */
    private void click(String key)
    {
        RecyclerView list = fragment.getListView();
        // The adapter maps the key to its row; the row is scrolled to and waited on because a
        // RecyclerView binds only rows it lays out.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleUntil(() -> true);
    }

    private Preference pref(String key)
    {
        return fragment.findPreference(key);
    }

    @Test
    public void settingsShowVersionDatabaseAndOpenTheirPages()
    {
        // a recreated screen (turned device) shows its settings again
        start(Robolectric.buildActivity(SettingsActivity.class).setup().recreate());
        ShadowActivity shadow = shadowOf(activity);
        // The version summary is the version name followed by the version code in brackets.
        assertEquals("2.4.1 (242)", pref("version").getSummary());
        assertEquals("For Evaluation", pref("database").getSummary());

        click("database");
        assertEquals("Db=?", ShadowToast.getTextOfLatestToast());

        click("privacy_policy");
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http", privacy.getData().getScheme());

        click("why_signin");
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        WebView page = help.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/why_signin.html"));
        help.dismiss();

        click("version");
        assertEquals(WhatsNewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // unpaid, no store: the upgrade entry shows the billing status and cannot be picked
        BillingManager billing = BillingManager.getInstance();
        assertEquals(PurchaseType.FREE, billing.premiumState);
        assertEquals(billing.statusMessage, pref("upgrade").getSummary());
        assertFalse(pref("upgrade").isSelectable());

        // Changing the premium state updates the shown entry at once: it is disabled and shows the
        // premium product name.
        billing.setPremiumState(PurchaseType.PAID);
        assertFalse(pref("upgrade").isEnabled());
        assertEquals("Arrows - Premium", pref("upgrade").getSummary());
        // let the paid database upgrade finish before the database closes
        idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(activity).contains("PREF_DB_TIMESTAMP"));
    }

    @Test
    public void signInIsRefusedAndMainScreenToastsTheFailure() throws Exception
    {
        // The main activity is created first because it is the screen that shows the sign-in
        // failure toast.
        Robolectric.buildActivity(MainActivity.class).setup();
        start(Robolectric.buildActivity(SettingsActivity.class).setup());
        assertFalse(pref("signout").isVisible());

        click("signin");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in intent is resolved to its activity class, which is then built with a copy of
        // the intent and run through setup.
        ResolveInfo target = activity.getPackageManager().resolveActivity(request.intent, 0);
        Activity signIn = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class),
                new Intent(request.intent)).setup().get();
        // The sign-in screen finishes during setup with a result other than OK.
        assertTrue(signIn.isFinishing());
        int result = shadowOf(signIn).getResultCode();
        assertTrue(result != Activity.RESULT_OK);

        // Handing that result back to the settings activity is what brings the failure toast and
        // leaves no user signed in.
        shadowOf(activity).receiveResult(request.intent, result, shadowOf(signIn).getResultIntent());
        idleUntil(() -> true);
        assertEquals("Login failed: ?", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signedInUserSignsOutThroughTheSignOutEntry()
    {
        FirebaseAuth.getInstance().signIn(new FirebaseUser("Robin Archer"));
        start(Robolectric.buildActivity(SettingsActivity.class).setup());
        assertTrue(pref("signout").isVisible());
        assertFalse(pref("signin").isVisible());
        // The sign-out row shows the signed-in user's display name as its summary.
        assertEquals("Robin Archer", pref("signout").getSummary());

        // Signing out updates both rows in place, without restarting the screen.
        click("signout");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(pref("signout").isVisible());
        assertTrue(pref("signin").isVisible());
    }

    @Test
    public void authChangesReachOnlyTheShownSettings() throws Exception
    {
        // a settings fragment made but not shown has no preferences to refresh
        new SettingsFragment(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        // Pending work runs here, so any auth callback reaching the unattached fragment would
        // happen within this test.
        idleUntil(() -> true);

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        start(controller);
        // The full teardown is what must unregister the fragment's auth listener.
        controller.pause().stop().destroy();
        // The listener list is a private field, so it is read by reflection.
        Field listeners = FirebaseAuth.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(FirebaseAuth.getInstance())).contains(fragment.authStateListener));
    }
}
