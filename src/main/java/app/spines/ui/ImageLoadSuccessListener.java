package app.spines.ui;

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
        StorageMetadata n = (StorageMetadata) result;
        // Cached under the image filename, so later binds, and other series with the same file,
        // skip the download.
        this.adapter.imageCache.put(this.shaft.serieData.imageFilename, n);
        this.adapter.loadThumbnail(this.holder, n);
    }
}
