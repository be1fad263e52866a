package app.spines.ui;

import app.arrows.data.SerieShaftItem;

import d.d.c.e0.h_2;

public final class ImageLoadSuccessListener implements d.d.a.b.n.f_2 {
    public final ShaftAdapter adapter;
    public final SerieShaftItem shaft;
    public final ShaftAdapter.ShaftViewHolder holder;

    public ImageLoadSuccessListener(ShaftAdapter adapter, SerieShaftItem shaft, ShaftAdapter.ShaftViewHolder holder) {
        this.adapter = adapter;
        this.shaft = shaft;
        this.holder = holder;
    }

    @Override
    public final void c(Object result) {
        h_2 n = (h_2) result;
        // Cached under the image filename, so later binds, and other series with the same file,
        // skip the download.
        this.adapter.imageCache.put(this.shaft.serieData.imageFilename, n);
        this.adapter.loadThumbnail(this.holder, n);
    }
}
