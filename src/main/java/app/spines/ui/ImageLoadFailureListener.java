/*
 * Failure callback for a shaft image metadata lookup; it keeps the storage reference but does
 * nothing, so the icon stays hidden as binding left it.
 */
package app.spines.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageReference;

public final class ImageLoadFailureListener implements OnFailureListener {
    public final StorageReference storageReference;

    public ImageLoadFailureListener(StorageReference storageReference) {
        this.storageReference = storageReference;
    }

    @Override
    public final void onFailure(Exception ignored) {
        // Failures are ignored.
    }
}
