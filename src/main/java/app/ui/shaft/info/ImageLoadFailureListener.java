/*
 * Fallback for a failed image-loading task: when the task reports any exception, the shaft info
 * fragment loads the no_arrow drawable in place of the arrow image.
 */
package app.ui.shaft.info;

import com.google.android.gms.tasks.OnFailureListener;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.shaft.ShaftInfoFragment;

public final class ImageLoadFailureListener implements OnFailureListener {
    public final ShaftInfoFragment fragment;

    public ImageLoadFailureListener(ShaftInfoFragment shaftInfoFragment) {
        this.fragment = shaftInfoFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.fragment.loadArrowImage(R.drawable.no_arrow);
    }
}
