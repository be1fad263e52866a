/*
 * Copies each brand list the database LiveData emits into the repository's brands LiveData; the
 * repository registers it with observeForever, and onChanged runs on the main thread where
 * setValue is allowed.
 */
package app.arrows.viewmodel;

import androidx.lifecycle.Observer;

import app.arrows.data.BrandParcel;

import java.util.List;

/**
 * Forwards the loaded brands to the repository.
 */
public final class BrandsObserver implements Observer<List<BrandParcel>>
{
    public final ArrowsRepository repository;

    @Override
    public final void onChanged(final List<BrandParcel> brands)
    {
        repository.brands.setValue(brands);
    }

    public BrandsObserver(final ArrowsRepository repository)
    {
        this.repository = repository;
    }
}
