/*
 * Sets up the main screen's drawer, toolbar and navigation, and attaches title and count observers
 * to the shared repository's LiveData. On each creation it also handles the first-run intro and
 * the rate-prompt bookkeeping. One NavController, found by the nav_host_fragment id, drives both
 * the action bar and the drawer menu. onSupportNavigateUp reuses the same appBarConfiguration, so
 * up and the drawer behave alike. The launch count and the first-launch time live in the default
 * SharedPreferences under RateDialog's keys.
 */
package com.caldatro.arrows.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import com.caldatro.arrows.R;
import com.google.android.material.navigation.NavigationView;

import app.arrows.viewmodel.ArrowsRepository;
import app.observers.ArrowTitleObserver;
import app.observers.BrandCountObserver;
import app.observers.LoginFailureObserver;
import app.observers.SeriesCountObserver;
import app.observers.ShaftTitleObserver;
import app.observers.SpineTitleObserver;
import app.rating.RateDialog;
import app.ui.binding.DrawerBinding;
import app.ui.binding.ToolbarBinding;

/**
 * Main screen: a drawer over the navigation host of the brand, serie, bow setup and spine screens.
 */
public class MainActivity extends AppCompatActivity
{
    // the rate prompt shows after this many launches and days since the first one
    public static final long RATE_LAUNCHES = 5;
    public static final long RATE_DAYS = 3;

    public DrawerBinding binding;
    public AppBarConfiguration appBarConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        binding = new DrawerBinding(drawer, drawer,
                new ToolbarBinding((CoordinatorLayout) findViewById(R.id.app_bar_main), (Toolbar) findViewById(R.id.toolbar)),
                (NavigationView) findViewById(R.id.nav_view));
        // Must come before setupActionBarWithNavController, which works on the support action bar
        // set here.
        setSupportActionBar(binding.contentLayout.toolbar);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // On these five top-level destinations the toolbar shows the drawer icon instead of an up
        // arrow; setOpenableLayout ties that icon to the drawer.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_brandlist, R.id.nav_serielist,
                R.id.nav_serieinfo, R.id.nav_bowsetup, R.id.nav_spineoptions).setOpenableLayout(drawer).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navigationView, navController);

        // MainApplication.onCreate sets this before any activity starts, so it is not null here.
        ArrowsRepository repository = ArrowsRepository.instance;
        // Each observer is bound to this activity's lifecycle, so LiveData stops calling it once
        // the activity is destroyed, without explicit removal.
        repository.brands.observe(this, new BrandCountObserver(this));
        repository.series.observe(this, new SeriesCountObserver(this));
        repository.bowSetup.observe(this, new SpineTitleObserver(this));
        repository.selectedSerie.observe(this, new ShaftTitleObserver(this));
        repository.selectedShaft.observe(this, new ArrowTitleObserver(this));
        repository.status.observe(this, new LoginFailureObserver(this));

        // first run: show the introduction
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.getBoolean("intro_shown", false))
        {
            // The flag is written before the intro starts, so the intro shows only once even if
            // the user leaves it early.
            prefs.edit().putBoolean("intro_shown", true).apply();
            startActivity(new Intent(this, MainIntroActivity.class));
        }

        // mark crashes, count launches and ask for a rating when enough have passed
        Thread.setDefaultUncaughtExceptionHandler(
                new RateDialog.CrashHandler(Thread.getDefaultUncaughtExceptionHandler(), this));
        RateDialog rateDialog = new RateDialog(this);
        // The count includes this launch, so the first run stores 1.
        long launches = prefs.getLong(RateDialog.PREF_LAUNCH_COUNT, 0) + 1;
        // The default is now: the first run stores the current time, and later runs keep that
        // first value.
        long firstLaunch = prefs.getLong(RateDialog.PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis());
        prefs.edit().putLong(RateDialog.PREF_LAUNCH_COUNT, launches)
                .putLong(RateDialog.PREF_DATE_FIRST_LAUNCH, firstLaunch).apply();
        // The check uses the local values, not the asynchronous write above. RATE_DAYS is long, so
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms is computed without int overflow. Example: a
        // fifth launch four days after the first shows the prompt; a fifth launch two days after
        // does not.
        if (!prefs.getBoolean(RateDialog.PREF_DONT_SHOW_AGAIN, false)
                && !prefs.getBoolean(RateDialog.PREF_APP_CRASHED, false) && launches >= RATE_LAUNCHES
                && System.currentTimeMillis() - firstLaunch >= RATE_DAYS * 24 * 60 * 60 * 1000)
        {
            // rateDialog handles all three buttons and cancelling; the dialog that is shown is
            // stored in its dialog field.
            rateDialog.dialog = new AlertDialog.Builder(this).setTitle(R.string.rate_title)
                    .setMessage(R.string.rate_message).setPositiveButton(R.string.rate_now, rateDialog)
                    .setNeutralButton(R.string.rate_later, rateDialog).setNegativeButton(R.string.rate_never, rateDialog)
                    .setOnCancelListener(rateDialog).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer on a top-level destination or pops the back stack; super
        // runs only when it did nothing.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
