/*
 * Rebuilds the series list each time the observed catalog changes. The entries are filtered by
 * brand, wrapped in a new SeriesAdapter stored on the fragment, and set on its RecyclerView. When
 * the fragment has no binding, the change is dropped. Each new adapter starts with an empty image
 * cache, so header metadata is looked up again.
 */
package app.series.ui;

import androidx.lifecycle.Observer;

import app.arrows.data.BrandParcel;
import app.arrows.data.CatalogEntry;

import com.caldatro.arrows.ui.series.SeriesFragment;

import java.util.ArrayList;
import java.util.List;

public final class SeriesListObserver implements Observer {
    public final SeriesFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SeriesFragment seriesFragment = this.fragment;
        List<CatalogEntry> list = (List<CatalogEntry>) value;
        if (seriesFragment.binding != null) {
            ArrayList<CatalogEntry> filtered = new ArrayList<>();
            // With a brand chosen on the fragment, only that brand's series pass. With none
            // chosen, an entry is added once for each selected brand with a matching id in the
            // view model's brand list.
            if (seriesFragment.brand != null) {
                // Only the series of the chosen brand.
                for (CatalogEntry entry : list) {
                    if (entry.serieData.brandId.contentEquals(seriesFragment.brand.brandData.id)) {
                        filtered.add(entry);
                    }
                }
            } else {
                // The series of every brand that is selected.
                for (CatalogEntry entry : list) {
                    for (BrandParcel brand : seriesFragment.viewModel.brands.getValue()) {
                        if (entry.serieData.brandId.contentEquals(brand.brandData.id) && brand.brandData.selected) {
                            filtered.add(entry);
                        }
                    }
                }
            }
            SeriesAdapter adapter = seriesFragment.adapter = new SeriesAdapter(filtered, seriesFragment);
            seriesFragment.binding.recyclerView.setAdapter(adapter);
        }
    }

    public SeriesListObserver(SeriesFragment seriesFragment) {
        this.fragment = seriesFragment;
    }
}
