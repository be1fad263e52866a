/*
 * Shows the settings screen by placing a SettingsFragment, built with the default shared
 * preferences, into the settings container and turning off the action bar's up arrow. A custom
 * fragment factory is installed before the activity's own creation runs, so a SettingsFragment
 * rebuilt from saved state also gets the preferences rather than going through the default
 * constructor path.
 */
package com.caldatro.arrows.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.caldatro.arrows.R;

import app.settings.SettingsFragment;

/**
 * SettingsActivity hosts the settings screen of the application.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated activity restores its settings fragment, which needs the preferences too.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                return className.equals(SettingsFragment.class.getName()) ? new SettingsFragment(
                        PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this)) : super.instantiate(classLoader, className);
            }
        });
        // The factory must already be set here, because the superclass call is where saved
        // fragments are restored and instantiated.
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        setContentView(R.layout.settings_activity);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace, not add, so a fragment restored during recreation is swapped for a fresh one
        // instead of being stacked under it.
        fragmentTransaction.replace(R.id.settings, new SettingsFragment(preferences), null);
        fragmentTransaction.commit();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The screen offers no up navigation, so the home arrow stays hidden whenever an
            // action bar exists.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }
}
