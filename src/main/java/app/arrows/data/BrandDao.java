/*
 * Data access contract for brands: bulk insert, an observable load of every brand wrapped as
 * BrandParcel, and single-row update.
 */
package app.arrows.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface BrandDao {

    /*
     * Create
     */
    void insertAll(List<BrandEntity> brands);

    /*
     * Read
     */
    LiveData<List<BrandParcel>> loadAllBrands();

    /*
     * Update
     */
    void update(BrandEntity brand);
}
