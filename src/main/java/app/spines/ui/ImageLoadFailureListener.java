package app.spines.ui;

import d.d.c.e0.i_2;

/**
 * A failure adds nothing to the adapter's image cache, so the next bind of that shaft tries again.
 */
public final class ImageLoadFailureListener implements d.d.a.b.n.e_2 {
    public final i_2 storageReference;

    public ImageLoadFailureListener(i_2 storageReference) {
        this.storageReference = storageReference;
    }

    @Override
    public final void e(Exception ignored) {
        // Failures are ignored.
    }
}
