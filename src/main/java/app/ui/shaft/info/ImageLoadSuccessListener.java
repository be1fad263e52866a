/*
 * Success callback for a storage metadata request: when the fragment still has a binding and
 * MainApplication.canLoadImages accepts the context, it loads the referenced storage file into the
 * fragment's arrow image with Glide. A slide-in transition, a signature from the file's update
 * time, an error drawable and centerInside scaling are added to the request before it starts.
 */
package app.ui.shaft.info;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainApplication;
import com.caldatro.arrows.ui.shaft.ShaftInfoFragment;

import app.rating.AppRequestBuilder;
import app.rating.AppRequestManager;

/**
 * Listener to load the image of a shaft
 */
public final class ImageLoadSuccessListener implements OnSuccessListener {
    public final ShaftInfoFragment fragment;

    public ImageLoadSuccessListener(ShaftInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be StorageMetadata, or this cast throws ClassCastException.
        StorageMetadata metadata = (StorageMetadata)result;
        StorageReference ref = metadata.getReference();
        long millis = metadata.getUpdatedTimeMillis();

        // With a null binding there is no image view to load into, so nothing is requested.
        if (fragment.binding != null) {
            Context context = fragment.requireContext();
            // Glide is only started for a context that MainApplication.canLoadImages accepts.
            if (MainApplication.canLoadImages(context)) {
                AppRequestBuilder<Drawable> builder =
                        ((AppRequestManager) Glide.with(context)).asDrawable().load(ref);

                TransitionOptions options = new GenericTransitionOptions<>();
                options.transition(R.anim.arrow_shot_from_right_to_left);
                builder = builder.transition(options);

                // the time stamp makes the image reload when the stored file changes
                MediaStoreSignature signature = new MediaStoreSignature("", millis, 0);
                // Only the update time varies here, so a newer upload gives a new cache key while
                // an unchanged file reuses the cached image.
                builder = builder.signature(signature);

                // The no_arrow drawable is shown when the load fails.
                builder.error(R.drawable.no_arrow).centerInside().into(fragment.binding.arrowImage);
            }
        }
    }
}
