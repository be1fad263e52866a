/*
 * Handles a finished metadata lookup for one serie's header image. It stores the metadata in the
 * adapter's cache under the image filename. It then loads the image into the holder only if that
 * holder still shows a serie with the same filename.
 */
package app.series.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.arrows.data.CatalogEntry;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;

public final class ImageLoadSuccessListener implements OnSuccessListener {
    public final SeriesAdapter adapter;
    public final CatalogEntry serie;
    public final SeriesAdapter.SeriesViewHolder holder;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        SeriesAdapter seriesAdapter = this.adapter;
        StorageMetadata storageMetadata = (StorageMetadata) result;
        // The metadata is cached before the position check, so a later bind of this filename skips
        // the lookup even when this holder has moved on to another serie.
        seriesAdapter.imageCache.put(this.serie.serieData.imageFilename, storageMetadata);
        // The holder may show another serie by now: then the image is not its own
        int position = this.holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !seriesAdapter.series.get(position).serieData.imageFilename.equals(this.serie.serieData.imageFilename)) {
            return;
        }
        seriesAdapter.loadImage(this.holder, storageMetadata);
    }

    public ImageLoadSuccessListener(SeriesAdapter seriesAdapter, CatalogEntry catalogEntry, SeriesAdapter.SeriesViewHolder seriesViewHolder) {
        this.adapter = seriesAdapter;
        this.serie = catalogEntry;
        this.holder = seriesViewHolder;
    }
}
