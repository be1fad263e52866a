/*
 * Splash launcher that observes the repository's brands, series and shafts LiveData; their
 * observers call onListLoaded. Once all three hold values, it posts a MainActivityLauncher on the
 * main looper after LAUNCH_DELAY.
 */
package com.caldatro.arrows.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.arrows.viewmodel.ArrowsRepository;
import app.observers.MainActivityLauncher;
import app.observers.StartupBrandObserver;
import app.observers.StartupShaftObserver;
import app.observers.StartupSeriesObserver;

/**
 * Launcher: waits until brands, series and shafts have loaded, then opens the main screen.
 */
public class StartupActivity extends AppCompatActivity
{
    /**
     * Milliseconds.
     */
    public static final int LAUNCH_DELAY = 1000;

    /**
     * Set on the first complete load, so later list updates do not post a second launch.
     */
    public boolean readyToLaunch = false;
    public Handler handler = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ArrowsRepository repository = ArrowsRepository.instance;
        repository.brands.observe(this, new StartupBrandObserver(this));
        repository.series.observe(this, new StartupSeriesObserver(this));
        repository.shafts.observe(this, new StartupShaftObserver(this));
    }

    /**
     * Called as each list arrives; once all three are there, the main screen opens after
     * LAUNCH_DELAY.
     */
    public synchronized void onListLoaded()
    {
        ArrowsRepository repository = ArrowsRepository.instance;
        // A null value means that list has not arrived; an empty list counts as loaded.
        if (!readyToLaunch && repository.brands.getValue() != null
                && repository.series.getValue() != null && repository.shafts.getValue() != null)
        {
            readyToLaunch = true;
            // The main looper runs the launcher on the UI thread whichever thread called this
            // method.
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new MainActivityLauncher(this), LAUNCH_DELAY);
        }
    }
}
