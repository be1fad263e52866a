package app.arrows.data;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogger implements OnFailureListener {
    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    public static final FailureLogger INSTANCE = new FailureLogger();

    @Override
    public final void onFailure(Exception exception) {
    }
}
