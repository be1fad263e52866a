/*
 * Handles the buttons and the cancelling of a rating prompt, and keeps the outcome in the default
 * shared preferences under keys that start with the class's simple name. Cancelling and the
 * neutral button restart the wait by resetting the first-launch time and the launch count. The
 * negative and positive buttons set the don't-show-again flag, and the positive one first tries to
 * open the store page. The dialog is built elsewhere and must be stored in the dialog field for
 * these handlers to dismiss it. The nested crash handler sets a crash flag in the same preferences
 * before passing the exception on.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

public class RateDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
   /**
    * Prefix for every preference key below, so a key reads like RateDialog_launch_count.
    */
   public static final String TAG = RateDialog.class.getSimpleName();
   public static final String PREF_APP_CRASHED = TAG + "_app_has_crashed";
   public static final String PREF_DATE_FIRST_LAUNCH = TAG + "_date_firstlaunch";
   public static final String PREF_LAUNCH_COUNT = TAG + "_launch_count";
   public static final String PREF_DONT_SHOW_AGAIN = TAG + "_dont_show_again";

   public final AppCompatActivity activity;
   public final SharedPreferences prefs;

   public long timeLaunchStart = 0;
   public long timeLastPrompt = 0;

   public boolean enabled = true;

   public AlertDialog dialog;

   public RateDialog(AppCompatActivity activity)
   {
      this.activity = activity;
      this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
   }

   @Override
   public void onCancel(DialogInterface dialog)
   {
      // Reset request conditions
      prefs.edit()
            .putLong(PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis())
            .putLong(PREF_LAUNCH_COUNT, 0)
            .apply();

      // The listener is not tied to this field, so the field may be unset; the preference reset
      // above still happens then.
      if (this.dialog != null)
      {
         this.dialog.dismiss();
      }
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      // One editor collects the change for whichever button was pressed and is applied once after
      // the switch; a button value not listed writes nothing.
      SharedPreferences.Editor editor = prefs.edit();

      switch (which)
      {
         case DialogInterface.BUTTON_NEUTRAL:
            // Reset request conditions
            editor
                  .putLong(PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis())
                  .putLong(PREF_LAUNCH_COUNT, 0);
            break;

         case DialogInterface.BUTTON_NEGATIVE:
            editor.putBoolean(PREF_DONT_SHOW_AGAIN, true);
            break;

         case DialogInterface.BUTTON_POSITIVE: // open the store page
            try
            {
               Intent intent = new Intent(Intent.ACTION_VIEW);
               intent.setData(Uri.parse("market://details?id=com.example.app"));
               activity.startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
               // startActivity throws this when nothing on the device can view the market URI, so
               // a short toast takes the place of the page.
               Toast.makeText(activity, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
            }

            // Set whether or not the page opened, so a device that cannot handle the intent is not
            // prompted again.
            editor.putBoolean(PREF_DONT_SHOW_AGAIN, true);
            break;
      }

      // apply writes in the background, while the crash handler below uses commit.
      editor.apply();

      if (this.dialog != null)
      {
         this.dialog.dismiss();
      }
   }

   /**
    * Wraps another uncaught-exception handler: it records the crash flag and then delegates, so
    * the usual crash handling still runs.
    */
   public static class CrashHandler implements Thread.UncaughtExceptionHandler
   {
      public final SharedPreferences prefs;
      public final Thread.UncaughtExceptionHandler defaultHandler;

      public CrashHandler(Thread.UncaughtExceptionHandler chainHandler, Context context)
      {
         this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
         defaultHandler = chainHandler;
      }

      @Override
      public void uncaughtException(Thread thread, Throwable ex)
      {
         // written at once: the handler passed to may end the process
         prefs.edit()
               .putBoolean(PREF_APP_CRASHED, true)
               .commit();

         defaultHandler.uncaughtException(thread, ex);
      }
   }
}
