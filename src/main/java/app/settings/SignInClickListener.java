package app.settings;

import androidx.preference.Preference;

import java.util.Collections;
import java.util.List;

/**
 * Click handler for the signin preference.
 * Launches the sign-in flow on click.
 */
public final class SignInClickListener implements Preference.d_2 {
    public final SettingsFragment settings;

    @Override
    public final boolean a(Preference preference) {
        // A single-provider list, so the sign-in screen offers exactly one provider.
        List<d.c.a.a.e_2.b_2> providers = Collections.singletonList(
                new d.c.a.a.e_2.b_2.d_2().a());

        // The result comes back to SignInResultCallback through the launcher registered in the
        // fragment constructor.
        settings.signInLauncher.a(d.c.a.a.e_2.a()
                .new c_2(null)
                .b(providers)
                .a(), null);
        return true;
    }

    public SignInClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
