/*
 * Declares observable loading of series as catalog entries, bulk insert, and single-row update.
 */
package app.arrows.data;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Accessor for SerieEntity rows.
 */
public interface SerieDao {
    LiveData<List<CatalogEntry>> loadAllSeries();

    void insertAll(List<Serie> series);

    void update(Serie serie);
}
