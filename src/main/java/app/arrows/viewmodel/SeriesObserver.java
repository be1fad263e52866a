package app.arrows.viewmodel;

import c.q.r;

import app.arrows.data.CatalogEntry;

import java.util.List;

/**
 * Forwards the loaded series to the repository.
 */
public final class SeriesObserver implements r<List<CatalogEntry>>
{
    /**
     * Repository whose series field receives every list this observer is given.
     */
    public final ArrowsRepository viewModel;

    @Override
    public final void a(final List<CatalogEntry> series) {
        viewModel.series.i(series);
    }

    public SeriesObserver(final ArrowsRepository viewModel)
    {
        this.viewModel = viewModel;
    }
}
