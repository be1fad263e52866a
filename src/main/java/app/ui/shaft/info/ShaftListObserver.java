/*
 * Rebuilds the shaft list whenever the full shaft list changes. It keeps only the shafts whose
 * series id equals the selected series, sorts them by ascending spine value and installs a new
 * ShaftListAdapter. The bow type, current selection and the target spine computed from the bow
 * setup decide the row colors.
 */
package app.ui.shaft.info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;

import app.arrows.data.CatalogEntry;
import app.arrows.data.SerieShaftItem;
import java.util.Objects;
import app.arrows.viewmodel.BowSetup;

public final class ShaftListObserver implements Observer {
    public final ShaftDetailsListFragment fragment;

    public ShaftListObserver(ShaftDetailsListFragment shaftDetailsListFragment) {
        this.fragment = shaftDetailsListFragment;
    }

    @Override
    public final void onChanged(Object value) {
        List shafts = (List) value;
        Objects.requireNonNull(fragment.viewModel);
        Objects.requireNonNull(fragment.binding);
        // Series, setup and shaft selection are read as snapshots; only changes to the shaft list
        // trigger this method.
        CatalogEntry serieSelection = fragment.viewModel.selectedSerie.getValue();
        BowSetup bowSetup = fragment.viewModel.bowSetup.getValue();
        Objects.requireNonNull(bowSetup);
        SerieShaftItem shaftSelection = fragment.viewModel.selectedShaft.getValue();
        ArrayList serieShafts = new ArrayList();
        // With no series selected or no list, the filtered list stays empty and the view shows no
        // rows.
        if (!(serieSelection == null || shafts == null)) {
            Iterator it = shafts.iterator();
            while (it.hasNext()) {
                SerieShaftItem shaft = (SerieShaftItem) it.next();
                // Series ids are compared as text, so equal ids in separate string objects still
                // match.
                if (shaft.serieData.id.contentEquals(serieSelection.serieData.id)) {
                    serieShafts.add(shaft);
                }
            }
        }
        Collections.sort(serieShafts, SpineComparator.INSTANCE);
        // The target spine is computed once here and passed into the adapter for all rows.
        fragment.binding.listView.setAdapter(new ShaftListAdapter(fragment.requireContext(), serieShafts, bowSetup.bowType, shaftSelection, bowSetup.computeSpine()));
    }
}
