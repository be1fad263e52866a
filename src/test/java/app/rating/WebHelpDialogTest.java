/*
 * Checks help pages shown in a dialog and the link handler attached to their web view. showHelp
 * with a true flag loads the named page over HTTPS, offers a don't-show-again button and, once
 * that is pressed, records a per-page flag in the default preferences so the next call shows
 * nothing. The link handler is called directly with no web view: each handled link starts exactly
 * one matching intent and returns true, while links it can't place return false and start nothing.
 */
package app.rating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.caldatro.arrows.AppTestCase;
import com.caldatro.arrows.R;
import com.caldatro.arrows.main.WhatsNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help pages in a dialog, the one-time flag, and links handed to the matching apps. */
public class WebHelpDialogTest extends AppTestCase
{
    @Test
    public void oneTimePageStoresItsFlagAndIsNotShownAgain()
    {
        WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        // With the one-time argument set, the positive button carries the don't-show text checked
        // below.
        WebHelpDialog.showHelp(activity, "filters", true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/filters.html"));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));
        assertTrue(shadowOf(page).getWebViewClient() instanceof ExternalLinkClient);

        assertEquals(activity.getString(R.string.ok_dont_show), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !dialog.isShowing());
        // The stored key ends with the page name, so each page keeps its own flag.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("fth_key_b.onetimeonly_filters", false));

        WebHelpDialog.showHelp(activity, "filters", true);
        // No new dialog appears, so the latest dialog is still the one dismissed above.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void linksGoToTheMatchingApps()
    {
        WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ExternalLinkClient client = new ExternalLinkClient(activity);

        // The web view argument is null, so the handler must decide from the URL alone.
        assertTrue(client.shouldOverrideUrlLoading(null, "https://archery.example/page"));
        Intent web = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://archery.example/page"), web.getData());

        assertTrue(client.shouldOverrideUrlLoading(null, "tel:+15550100"));
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550100", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(null, "mailto:help@archery.example?subject=Spine&body=Hello"));
        // The mail is wrapped in another intent, and the send intent travels as that intent's
        // EXTRA_INTENT extra.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"help@archery.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Spine", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Subject and body come from the mailto query, and the body gains a signature line with
        // the product name and version.
        assertEquals("Hello\n\nSent with Arrows - Free version 2.4.1", mail.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(client.shouldOverrideUrlLoading(null, "intent:" + WhatsNewActivity.class.getName()));
        assertEquals(WhatsNewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // A name after intent: is taken as an activity class of this app; an unknown name or a
        // class that isn't such an activity is refused without starting anything.
        assertFalse(client.shouldOverrideUrlLoading(null, "intent:no.such.Screen"));
        // a class that is no activity of this app is no link target
        assertFalse(client.shouldOverrideUrlLoading(null, "intent:" + String.class.getName()));
        assertEquals(null, shadow.getNextStartedActivity());

        // fb: only when the Facebook app is there
        assertFalse(client.shouldOverrideUrlLoading(null, "fb://page/42"));
        assertEquals("Facebook app not installed", ShadowToast.getTextOfLatestToast());
        // Installing a package under this name through the shadow package manager is what makes
        // the fb: link usable.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertTrue(client.shouldOverrideUrlLoading(null, "fb://page/42"));
        assertEquals(Uri.parse("fb://page/42"), shadow.getNextStartedActivity().getData());
        // Each handled link started one intent only, so nothing is left queued.
        assertEquals(null, shadow.getNextStartedActivity());
    }
}
