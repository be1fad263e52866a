/*
 * Watches every global layout of the activity's content view and reports keyboard changes to the
 * callback. Registering in the constructor starts the checks. Each layout pass compares the
 * visible frame with the root height and calls the callback only when the open state flips.
 */
package com.caldatro.arrows.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

/**
 * Tells the callback whether the soft keyboard is open, each time that changes: the keyboard
 * counts as open while the activity's visible frame is shorter than its root view by more than a
 * sixth of the root's height.
 */
public class KeyboardEventListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final AppCompatActivity activity;
    public final Function1<Boolean, ?> callback;
    // The keyboard starts closed, so only an opening is reported first.
    public boolean open = false;

    public KeyboardEventListener(final AppCompatActivity activity, final Function1<Boolean, ?> callback)
    {
        this.activity = activity;
        this.callback = callback;
        // Registering here means the object gets layout passes as soon as it is built; nothing in
        // this class unregisters it.
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        final View content = activity.findViewById(android.R.id.content);
        final Rect frame = new Rect();
        content.getWindowVisibleDisplayFrame(frame);
        final int rootHeight = content.getRootView().getHeight();
        // Example: a root height of 1800 gives a limit of 1800 / 6 = 300. A visible frame of 1100
        // hides 700, so the keyboard is open; a frame of 1700 hides 100, so it is closed.
        final boolean isOpen = rootHeight - frame.height() > rootHeight / 6;
        if (isOpen != open)
        {
            open = isOpen;
            callback.invoke(isOpen);
        }
    }
}
