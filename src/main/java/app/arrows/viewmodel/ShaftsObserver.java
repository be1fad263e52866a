package app.arrows.viewmodel;

import c.q.r;

import app.arrows.data.SerieShaftItem;

import java.util.List;

/**
 * Forwards the loaded shafts to the repository.
 */
public final class ShaftsObserver implements r<List<SerieShaftItem>>
{
    /**
     * Repository whose shafts field receives every list this observer is given.
     */
    public final ArrowsRepository viewModel;

    @Override
    public final void a(final List<SerieShaftItem> shafts)
    {
        viewModel.shafts.i(shafts);
    }

    public ShaftsObserver(final ArrowsRepository vm)
    {
        viewModel = vm;
    }
}
