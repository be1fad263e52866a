package app.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.billing.BillingManager;
import app.billing.PurchaseType;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.caldatro.arrows.R;

import java.util.Objects;

/**
 * Settings fragment with the version, database, sign-in, privacy and upgrade preferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements BillingManager.BillingListener {

    public static final int signInRequestCode = 0;
    public final ActivityResultLauncher<Intent> signInLauncher;
    public final SharedPreferences prefs;
    public final AuthStateListener authStateListener;

    // constructor
    public SettingsFragment(SharedPreferences aPrefs) {

        // Activity-result launchers have to be registered before the fragment is created, which is
        // why this runs in the constructor.
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), SignInResultCallback.INSTANCE);

        prefs = aPrefs;

        authStateListener = new AuthStateListener(this);
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener);
    }

    /**
     * refreshAll looks up each preference by key and checks the result, so it needs the inflated
     * screen.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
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
        Preference upgradePref = findPreference("upgrade");
        Objects.requireNonNull(upgradePref);

        BillingManager bm = BillingManager.getInstance();
        upgradePref.setSummary(bm.getProductName());

        // PAID takes precedence; the connection state is consulted only when not paid.
        if (bm.premiumState == PurchaseType.PAID) {
            // disable the upgrade preference
            // The flag is changed and propagated only when it actually differs, so repeated
            // refreshes cause no extra updates.
            upgradePref.setEnabled(false);
            upgradePref.setSelectable(false);
        } else {
            upgradePref.setEnabled(true);
            // Check if the billing state is such that we want the preference to be
            // enabled. If not, disable it and show the status instead of the product name.
            if (bm.connectionState == BillingManager.ConnectionState.READY) {
                upgradePref.setSelectable(true);
            } else {
                // Replaces the product name set above with the status message while billing is not
                // ready.
                upgradePref.setSummary(bm.statusMessage);
                upgradePref.setSelectable(false);
            }
        }
    }

    /**
     * Refresh all the preferences
     */
    public final void refreshAll() {
        // 1. update the version-number preference
        Preference pref = findPreference("version");
        Objects.requireNonNull(pref);

        // Fixed text; it does not read the installed package version.
        pref.setSummary("2.4.1 (242)");

        pref.setOnPreferenceClickListener(new WhatsNewClickListener(this));

        // 2. update to the production database info
        pref = findPreference("database");
        Objects.requireNonNull(pref);
        // show the database timestamp as summary
        pref.setSummary(prefs.getString(
                "PREF_DB_TIMESTAMP", "For Evaluation"));

        // show the database checksum on click
        pref.setOnPreferenceClickListener(new DatabaseClickListener(this));

        // 3. Manage the signout preference: update enabledness and install onClick handler.
        // The user is read once, so the sign-out and sign-in preferences are decided from the same
        // value and exactly one of them gets true.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        pref = findPreference("signout");
        Objects.requireNonNull(pref);
        if (currentUser != null) {
            pref.setVisible(true);
            pref.setSummary(currentUser.getDisplayName());

            // The sign-out handler is installed only while a user is signed in.
            pref.setOnPreferenceClickListener(new SignOutClickListener(this));
        } else {
            pref.setVisible(false);
        }

        // 4. Manage the signin preference: update enabledness and install onClick handler.
        pref = findPreference("signin");
        Objects.requireNonNull(pref);
        if (currentUser == null) {
            pref.setVisible(true);

            pref.setOnPreferenceClickListener(new SignInClickListener(this));
        } else {
            pref.setVisible(false);
        }

        // 5. "Why sign in" preference onClick handler
        pref = findPreference("why_signin");
        Objects.requireNonNull(pref);
        pref.setOnPreferenceClickListener(new WhySignInClickListener(this));

        // 6. Privacy policy preference onClick handler
        pref = findPreference("privacy_policy");
        Objects.requireNonNull(pref);
        pref.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));

        // 7. Upgrade preference click handler
        pref = findPreference("upgrade");
        Objects.requireNonNull(pref);
        pref.setOnPreferenceClickListener(new UpgradeClickListener(this));

        // 8. update the upgrade preference state (again)
        updateUpgradePreference();
    }

    @Override
    public void onPause() {
        // Removed before the superclass teardown, pairing with the addListener in onResume so each
        // registration has one removal.
        BillingManager.getInstance().removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Superclass first, then registration, so billing callbacks that touch the preferences
        // start only afterwards.
        super.onResume();
        BillingManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        // The auth service outlives this fragment: it no longer calls it back
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener);
        super.onDestroy();
    }
}
