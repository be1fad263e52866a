/*
 * Dialog button handler that records a one-time flag in the given preferences.
 */
package app.rating;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Sets the shared preference key="fth_key_b.onetimeonly_"+key to avoid reshowing.
 */
public final class DontShowAgainClickListener implements DialogInterface.OnClickListener {

  public final SharedPreferences preferences;
  public final String key;

  public DontShowAgainClickListener(SharedPreferences preferences, String key) {
    this.preferences = preferences;
    this.key = key;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Runs for whichever button it is attached to, since which is ignored; apply updates memory at
    // once and writes to disk in the background.
    preferences
        .edit()
        .putBoolean("fth_key_b.onetimeonly_" + key, true)
        .apply();
  }
}
