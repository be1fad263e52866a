/*
 * Drives the rate prompt through each answer and checks what it leaves in its preferences and
 * which screen, if any, it starts. The answer helper seeds the counters, shows a dialog whose
 * three buttons and cancel all go back to the same RateDialog, answers it and waits until it
 * closes. Rating and refusing set the never-again flag, while later and cancel reset the counters.
 * The crash handler is checked to hand the throwable on and to set the crash flag.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.caldatro.arrows.AppTestCase;
import com.caldatro.arrows.main.WhatsNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rate prompt's four outcomes and the crash mark. */
public class RateDialogTest extends AppTestCase
{
    private WhatsNewActivity activity;

    /** Shows the prompt over counters of 7 launches since day one, and answers it. */
    private SharedPreferences answer(int button)
    {
        activity = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        RateDialog rate = new RateDialog(activity);
        // Nonzero counters make a reset visible: afterwards the launch count must be 0 and the
        // first launch time recent.
        rate.prefs.edit().clear().putLong(RateDialog.PREF_LAUNCH_COUNT, 7).putLong(RateDialog.PREF_DATE_FIRST_LAUNCH, 1).commit();
        rate.dialog = new AlertDialog.Builder(activity).setPositiveButton("Rate", rate).setNeutralButton("Later", rate)
                .setNegativeButton("No", rate).setOnCancelListener(rate).show();
        // Zero is no dialog button, since the button constants are negative, so it stands for
        // cancelling.
        if (button == 0)
        {
            rate.dialog.cancel();
        }
        else
        {
            rate.dialog.getButton(button).performClick();
        }
        idleUntil(() -> !rate.dialog.isShowing());
        return rate.prefs;
    }

    private static void assertCountersReset(SharedPreferences prefs)
    {
        assertEquals(0, prefs.getLong(RateDialog.PREF_LAUNCH_COUNT, -1));
        // The first-launch time must have been rewritten to now, within a minute of this check.
        assertTrue(System.currentTimeMillis() - prefs.getLong(RateDialog.PREF_DATE_FIRST_LAUNCH, 0) < 60000);
        assertFalse(prefs.getBoolean(RateDialog.PREF_DONT_SHOW_AGAIN, false));
    }

    @Test
    public void rateLaterNoAndCancel()
    {
        SharedPreferences prefs = answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean(RateDialog.PREF_DONT_SHOW_AGAIN, false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        // no store app on the device: a toast, and still never again
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, starting the store view finds no app and fails, and the
        // prompt shows a toast instead; checking is switched off again so later answers can start
        // screens.
        assertTrue(answer(DialogInterface.BUTTON_POSITIVE).getBoolean(RateDialog.PREF_DONT_SHOW_AGAIN, false));
        assertEquals("No Play Store installed on device", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        assertCountersReset(answer(DialogInterface.BUTTON_NEUTRAL));

        prefs = answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean(RateDialog.PREF_DONT_SHOW_AGAIN, false));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertCountersReset(answer(0));
    }

    @Test
    public void crashHandlerMarksTheCrashAndPassesItOn()
    {
        Throwable[] passed = new Throwable[1];
        // Built but never set up, because the handler only needs it as a context for its
        // preferences.
        WhatsNewActivity context = Robolectric.buildActivity(WhatsNewActivity.class).get();
        RateDialog.CrashHandler handler = new RateDialog.CrashHandler((thread, ex) -> passed[0] = ex, context);
        RuntimeException crash = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, passed[0]);
        assertTrue(handler.prefs.getBoolean(RateDialog.PREF_APP_CRASHED, false));
    }
}
