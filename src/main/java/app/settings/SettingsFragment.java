package app.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import app.billing.BillingManager;
import app.billing.PurchaseType;
import com.google.firebase.auth.FirebaseAuth;
import com.caldatro.arrows.R;

import d.d.c.m.p0;

/**
 * Settings fragment with the version, database, sign-in, privacy and upgrade preferences.
 */
public class SettingsFragment extends c.v.f_2 implements BillingManager.BillingListener {

    public static final int signInRequestCode = 0;
    public final c.a.e.c_2<Intent> signInLauncher;
    public final SharedPreferences prefs;

    // constructor
    public SettingsFragment(SharedPreferences aPrefs) {

        // Activity-result launchers have to be registered before the fragment is created, which is
        // why this runs in the constructor.
        signInLauncher = registerForActivityResult(
                new c.a.e.f.c_2(), SignInResultCallback.INSTANCE);

        prefs = aPrefs;

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        AuthStateListener authStateListener = new AuthStateListener(this);
        firebaseAuth.d_5.add(authStateListener);
        // hand the new listener to FirebaseAuth's handler
        firebaseAuth.p.g.post(new p0(firebaseAuth, authStateListener));
    }

    /**
     * refreshAll looks up each preference by key and checks the result, so it needs the inflated
     * screen.
     */
    @Override
    public void V0(Bundle savedInstanceState, String rootKey) {
        // MUST read the preference XML resource before doing anything else!
        setPreferencesFromResource(R.xml.root_preferences, rootKey);

        // Hook up the preference click handlers
        refreshAll();
    }

    /**
     * All billing callbacks recompute the upgrade preference from the manager's current state;
     * their arguments are not used.
     */
    @Override
    public void onStatusMessage(String msg) {
        updateUpgradePreference();
    }

    @Override
    public void onPremiumStateChanged(PurchaseType newState) {
        updateUpgradePreference();
    }

    @Override
    public void onConnectionStateChanged(BillingManager.ConnectionState newState) {
        updateUpgradePreference();
    }

    /**
     * Updates the enabledness and summary of the upgrade preference.
     */
    public final void updateUpgradePreference() {
        Preference upgradePref = g("upgrade");
        d.e.a.a_2.c(upgradePref);

        BillingManager bm = BillingManager.getInstance();
        upgradePref.O(bm.getProductName());

        // PAID takes precedence; the connection state is consulted only when not paid.
        if (bm.premiumState == PurchaseType.PAID) {
            // disable the upgrade preference
            if (upgradePref.t) {
                // The flag is changed and propagated only when it actually differs, so repeated
                // refreshes cause no extra updates.
                upgradePref.t = false;
                upgradePref.v(upgradePref.Q());
                upgradePref.u();
            }
            upgradePref.N(false);
        } else {
            if (!upgradePref.t) {
                upgradePref.t = true;
                upgradePref.v(upgradePref.Q());
                upgradePref.u();
            }
            // Check if the billing state is such that we want the preference to be
            // enabled. If not, disable it and show the status instead of the product name.
            if (bm.connectionState == BillingManager.ConnectionState.READY) {
                upgradePref.N(true);
            } else {
                // Replaces the product name set above with the status message while billing is not
                // ready.
                upgradePref.O(bm.statusMessage);
                upgradePref.N(false);
            }
        }
    }

    /**
     * Refresh all the preferences
     */
    public final void refreshAll() {
        // 1. update the version-number preference
        Preference pref = g("version");
        d.e.a.a_2.c(pref);

        // Fixed text; it does not read the installed package version.
        pref.O("2.4.1 (242)");

        pref.j = new WhatsNewClickListener(this);

        // 2. update to the production database info
        pref = g("database");
        d.e.a.a_2.c(pref);
        // show the database timestamp as summary
        String version_msg = prefs.getString(
                "PREF_DB_TIMESTAMP", "For Evaluation");
        pref.O(version_msg);

        // show the database checksum on click
        pref.j = new DatabaseClickListener(this);

        // 3. Manage the signout preference: update enabledness and install onClick handler.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The user is read once, so the sign-out and sign-in preferences are decided from the same
        // value and exactly one of them gets true.
        d.d.c.m.i_2 currentUser = auth.f;

        pref = g("signout");
        d.e.a.a_2.c(pref);
        if (currentUser != null) {
            pref.P(true);
            pref.O(currentUser.L0());

            // The sign-out handler is installed only while a user is signed in.
            pref.j = new SignOutClickListener(this);
        } else {
            pref.P(false);
        }

        // 4. Manage the signin preference: update enabledness and install onClick handler.
        pref = g("signin");
        d.e.a.a_2.c(pref);
        if (currentUser == null) {
            pref.P(true);

            pref.j = new SignInClickListener(this);
        } else {
            pref.P(false);
        }

        // 5. "Why sign in" preference onClick handler
        pref = g("why_signin");
        d.e.a.a_2.c(pref);
        pref.j = new WhySignInClickListener(this);

        // 6. Privacy policy preference onClick handler
        pref = g("privacy_policy");
        d.e.a.a_2.c(pref);
        pref.j = new PrivacyPolicyClickListener(this);

        // 7. Upgrade preference click handler
        pref = g("upgrade");
        d.e.a.a_2.c(pref);
        pref.j = new UpgradeClickListener(this);

        // 8. update the upgrade preference state (again)
        updateUpgradePreference();
    }

    @Override
    public void p0() {
        BillingManager bm = BillingManager.getInstance();
        // Removed before the superclass teardown, pairing with the addListener in t0 so each
        // registration has one removal.
        bm.removeListener(this);
        super.p0();
    }

    @Override
    public void t0() {
        // Superclass first, then registration, so billing callbacks that touch the preferences
        // start only afterwards.
        super.t0();
        BillingManager bm = BillingManager.getInstance();
        bm.addListener(this);
    }
}
