/*
 * Copies each shaft list the database LiveData emits into the repository's shafts LiveData; the
 * repository registers it with observeForever, and onChanged runs on the main thread.
 */
package app.arrows.viewmodel;

import androidx.lifecycle.Observer;

import app.arrows.data.SerieShaftItem;

import java.util.List;

/**
 * Forwards the loaded shafts to the repository.
 */
public final class ShaftsObserver implements Observer<List<SerieShaftItem>>
{
    public final ArrowsRepository repository;

    @Override
    public final void onChanged(final List<SerieShaftItem> shafts)
    {
        repository.shafts.setValue(shafts);
    }

    public ShaftsObserver(final ArrowsRepository repository)
    {
        this.repository = repository;
    }
}
