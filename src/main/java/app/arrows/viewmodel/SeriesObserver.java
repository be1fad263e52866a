/*
 * Copies each catalog entry list the database LiveData emits into the repository's series
 * LiveData; the repository registers it with observeForever, and onChanged runs on the main
 * thread.
 */
package app.arrows.viewmodel;

import androidx.lifecycle.Observer;

import app.arrows.data.CatalogEntry;

import java.util.List;

/**
 * Forwards the loaded series to the repository.
 */
public final class SeriesObserver implements Observer<List<CatalogEntry>>
{
    public final ArrowsRepository repository;

    @Override
    public final void onChanged(final List<CatalogEntry> series) {
        repository.series.setValue(series);
    }

    public SeriesObserver(final ArrowsRepository repository)
    {
        this.repository = repository;
    }
}
