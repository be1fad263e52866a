/*
 * Receives the failure of an image metadata lookup and does nothing with it, so the card's header
 * image stays hidden, as the bind left it.
 */
package app.series.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageReference;

public final class ImageLoadFailureListener implements OnFailureListener {
    public final StorageReference storageRef;

    public ImageLoadFailureListener(StorageReference storageReference) {
        this.storageRef = storageReference;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // A missing image is ignored.
    }
}
