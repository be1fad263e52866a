/*
 * Builds the one ArrowsRepository when the process starts and offers a check for whether a context
 * can still take image loads.
 */
package com.caldatro.arrows.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.arrows.viewmodel.ArrowsRepository;
import app.observers.AppExecutors;

/**
 * Creates the repository that every screen reads, once, before the first screen starts.
 */
public class MainApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Application.onCreate runs before any activity's onCreate, so screens reading
        // ArrowsRepository.instance find it set.
        ArrowsRepository.instance = new ArrowsRepository(this, new AppExecutors());
    }

    /**
     * Images may be loaded for any context but an activity that is finishing or destroyed.
     */
    public static boolean canLoadImages(final Context context)
    {
        // Contexts that are not activities, such as the application, always pass.
        if (context instanceof Activity)
        {
            final Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
