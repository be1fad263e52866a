package app.settings;

import android.content.Context;
import android.util.Log;

import androidx.preference.Preference;

import d.d.a.b.d.m.q;
import d.d.a.b.h.c.k;

import java.util.Objects;

/**
 * Click handler for the signout preference.
 * Launches the sign-out flow on click.
 */
public final class SignOutClickListener implements Preference.d_2 {
    public final SettingsFragment settings;

    @Override
    public final boolean a(Preference preference) {
        d.c.a.a.e_2 authUi = d.c.a.a.e_2.a();
        Context context = settings.F0();
        Object playServicesField = d.d.a.b.d.e_2.c_4;
        // Only a status of 0 counts as available; any other value skips the Google client and
        // takes the fallback task instead.
        boolean playServicesAvailable = d.d.a.b.d.e_2.d_5.b(context, d.d.a.b.d.f_2.a) == 0;
        if (!playServicesAvailable) {
            Log.w("AuthUI", "Google Play services not available during signOut");
        }
        d.d.a.b.n.h_2 task;
        if (playServicesAvailable) {
            // sign out of the Google client first
            d.d.a.b.d.k.b_2 signInClient = d.c.a.a.g_2.O(context);
            d.d.a.b.b.a.d.d_2 signInApi = d.d.a.b.b.a.a_2.g;
            d.d.a.b.d.k.c_2 apiClient = signInClient.g;
            Objects.requireNonNull((d.d.a.b.h.c.h_2) signInApi);
            d.c.a.a.g_2.m(apiClient, "client must not be null");
            task = q.a(apiClient.b(new k(apiClient)));
        } else {
            task = d.c.a.a.g_2.I(null);
        }
        task.i(new d.c.a.a.c_2(authUi));
        d.c.a.a.g_2.r0(authUi.d(context), task).i(new d.c.a.a.d_2(authUi));
        // Returns true so the click counts as handled; the sign-out continues through the
        // listeners attached to the tasks above.
        return true;
    }

    public SignOutClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
