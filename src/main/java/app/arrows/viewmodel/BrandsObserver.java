package app.arrows.viewmodel;

import c.q.r;

import app.arrows.data.BrandParcel;

import java.util.List;

/**
 * Forwards the loaded brands to the repository.
 */
public final class BrandsObserver implements r<List<BrandParcel>>
{
    /**
     * Repository whose brands field receives every list this observer is given.
     */
    public final ArrowsRepository viewModel;

    @Override
    public final void a(final List<BrandParcel> brands)
    {
        viewModel.brands.i(brands);
    }

    public BrandsObserver(final ArrowsRepository viewModel)
    {
        this.viewModel = viewModel;
    }
}
