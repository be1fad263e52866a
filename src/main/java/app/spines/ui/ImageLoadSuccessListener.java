/*
 * Success callback for a shaft image metadata lookup. It caches the metadata under the image
 * filename, then loads the thumbnail only if the holder still shows a shaft with that filename.
 */
package app.spines.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.arrows.data.SerieShaftItem;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;

public final class ImageLoadSuccessListener implements OnSuccessListener {
    public final ShaftAdapter adapter;
    public final SerieShaftItem shaft;
    public final ShaftAdapter.ShaftViewHolder holder;

    public ImageLoadSuccessListener(ShaftAdapter adapter, SerieShaftItem shaft, ShaftAdapter.ShaftViewHolder holder) {
        this.adapter = adapter;
        this.shaft = shaft;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object result) {
        StorageMetadata metadata = (StorageMetadata) result;
        // Cached even when the holder has been rebound, so a later bind of this filename skips the
        // network fetch.
        this.adapter.imageCache.put(this.shaft.serieData.imageFilename, metadata);
        // The holder may show another shaft by now: then the image is not its own
        int position = this.holder.getAdapterPosition();
        // Comparing filenames rather than positions lets two shafts sharing one image reuse the
        // result.
        if (position == RecyclerView.NO_POSITION || !this.adapter.shafts.get(position).serieData.imageFilename.equals(this.shaft.serieData.imageFilename)) {
            return;
        }
        this.adapter.loadThumbnail(this.holder, metadata);
    }
}
