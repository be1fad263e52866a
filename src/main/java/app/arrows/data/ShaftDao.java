/*
 * Declares observable loading of shafts paired with series, bulk insert, and update.
 */
package app.arrows.data;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Accessor for ShaftEntity rows.
 */
public interface ShaftDao {
    LiveData<List<SerieShaftItem>> loadAllShafts();

    void insertAll(List<ShaftEntity> shafts);

    void update(ShaftEntity shaft);
}
