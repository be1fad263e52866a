/*
 * Failure listener for Play services tasks that throws the exception away, so a failure sent here
 * leaves no log, result or callback.
 */
package app.arrows.data;

import com.google.android.gms.tasks.OnFailureListener;

public final class SilentFailureListener implements OnFailureListener {
    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    public static final SilentFailureListener INSTANCE = new SilentFailureListener();

    @Override
    public final void onFailure(Exception exception) {
    }
}
