/*
 * Shows arrow shafts for the bow setup held in an activity-scoped ArrowsViewModel. They are
 * filtered by bow type, brand, diameter, construction and stock length, then sorted into a fresh
 * ShaftAdapter. onCreateView must run first: it builds binding, viewModel and spineMatcher, which
 * the update methods require non-null, and it observes shafts and filter settings for the view's
 * lifetime. Between onCreateView and onDestroyView the fragment also listens to the BillingManager
 * singleton and hides the upgrade bar once the purchase state is PAID.
 */
package com.caldatro.arrows.ui.spines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.R;

import app.billing.BillingManager;
import app.billing.PurchaseType;
import app.ui.binding.ListScreenBinding;
import app.arrows.viewmodel.BowSetup;
import app.arrows.viewmodel.FilterSettings;
import app.arrows.data.BrandParcel;
import app.arrows.data.ConstructionType;
import app.arrows.data.SerieShaftItem;
import app.spine.SpineMatcher;
import app.spines.ui.FilterPopupClickListener;
import app.spines.ui.FilterSettingsObserver;
import app.spines.ui.SpinesUpgradeClickListener;
import app.spines.ui.ShaftAdapter;
import app.spines.ui.ShaftListObserver;
import app.spines.ui.SpineDistanceComparator;
import app.arrows.viewmodel.ArrowsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.List;


public class SpinesFragment extends Fragment implements ShaftAdapter.ItemClickListener, BillingManager.BillingListener {

    /**
     * Built once in onCreateView from the bow type and spine at that moment, and reused by each
     * adapter created here.
     */
    public SpineMatcher spineMatcher;
    /**
     * Replaced by a new instance on every updateSpineList call.
     */
    public ShaftAdapter adapter;
    public ArrowsViewModel viewModel;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public ListScreenBinding binding;

    public SpinesFragment() {
    }

    @Override
    public void onPremiumStateChanged(PurchaseType purchaseType) {
        // With no view, the state change is ignored. Any type other than PAID shows the upgrade
        // bar.
        if (binding == null) return;
        if (purchaseType == PurchaseType.PAID) {
            //Paid
            binding.updateBar.setVisibility(View.GONE);
        } else {
            //Not paid
            binding.updateBar.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onConnectionStateChanged(BillingManager.ConnectionState connectionState) {

    }
    @Override
    public void onStatusMessage(String statusMessage) {

    }

    /**
     * A shaft is kept only if it passes every check below in order, and a null serieShaftData
     * gives an empty list. filterSettings is read without a null check once a shaft reaches the
     * diameter step.
     */
    public final void updateSpineList(List<SerieShaftItem> serieShaftData, FilterSettings filterSettings) {

        Objects.requireNonNull(binding);
        Objects.requireNonNull(viewModel);
        Objects.requireNonNull(spineMatcher);

        updateFilterButton();

        BowSetup bowSetup = viewModel.bowSetup.getValue();
        Objects.requireNonNull(bowSetup);

        List<BrandParcel> brands = viewModel.brands.getValue();
        Objects.requireNonNull(brands);

        var list = new ArrayList<SerieShaftItem>();

        if (serieShaftData != null) {
            for (SerieShaftItem si : serieShaftData) {
                // Identify bowtype; bows is a bit mask where 0 means suitable for every bow
                boolean addItem = true;
                // Bit 1 marks recurve and bit 2 compound, and other bow types are not filtered.
                // With bows = 2 on a RECURVE setup, 2 & 1 = 0, so the shaft is dropped, while bows
                // = 3 passes for both.
                if (si.serieData.bows != 0) {
                    switch (bowSetup.bowType) {
                        case RECURVE:
                            if ((si.serieData.bows & 1) != 1) {
                                addItem = false;
                            }
                            break;
                        case COMPOUND:
                            if ((si.serieData.bows & 2) != 2) {
                                addItem = false;
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (addItem) {
                    brandCheck:
                    for (BrandParcel brandParcel : brands) {
                        // A shaft is dropped only when its brand is listed and unselected; brands
                        // missing from the list never remove a shaft.
                        if (!brandParcel.brandData.selected &&
                                (si.serieData.brandId.contentEquals(brandParcel.brandData.id))) {
                            addItem = false;
                            break brandCheck;
                        }
                    }
                }
                // The diameter options are OR-ed, and when none is checked there is no diameter
                // filter. With only vegasDiameter on, a 9 mm shaft is dropped. Adding
                // bigDiameter keeps it.
                if (addItem &&
                        (filterSettings.vegasDiameter || filterSettings.bigDiameter || filterSettings.smallDiameter)) {
                    // Starts from rejected and lets any checked option accept. The ranges are
                    // below 6, above 8 and above 10, so a 7 mm or exactly 8 mm shaft is dropped
                    // whenever any diameter option is on, and a 12 mm shaft matches both
                    // bigDiameter and vegasDiameter.
                    addItem = false;
                    if (filterSettings.smallDiameter && si.shaftData.diameter < 6.0F) {
                        addItem = true;
                    }
                    if (filterSettings.bigDiameter && si.shaftData.diameter > 8.0F) {
                        addItem = true;
                    }
                    if (filterSettings.vegasDiameter && si.shaftData.diameter > 10.0F) {
                        addItem = true;
                    }
                }
                if (addItem &&
                        (filterSettings.constructionA || filterSettings.constructionAC || filterSettings.constructionC)) {
                    // Same OR rule as diameter: construction types other than these three are
                    // dropped whenever any construction option is checked.
                    addItem = false;
                    if (filterSettings.constructionA &&
                            si.serieData.constructionType == ConstructionType.ALUMINUM) {
                        addItem = true;
                    }
                    if (filterSettings.constructionAC &&
                            si.serieData.constructionType == ConstructionType.ALUMINUM_CORE_CARBON_OUTSIDE) {
                        addItem = true;
                    }
                    if (filterSettings.constructionC &&
                            si.serieData.constructionType == ConstructionType.CARBON) {
                        addItem = true;
                    }
                }
                // A stockLength of 0 or less skips this check. Otherwise arrowLength 30 against
                // stockLength 29 drops the shaft, while equal lengths keep it.
                if (addItem &&
                        si.shaftData.stockLength > 0 &&
                        bowSetup.arrowLength > si.shaftData.stockLength) {
                    addItem = false;
                }

                if (addItem) list.add(si);
            }
        }

        // The comparator is built from the current bow setup, and the new adapter replaces the old
        // one rather than updating it.
        Collections.sort(list, new SpineDistanceComparator(bowSetup));
        adapter = new ShaftAdapter(list, spineMatcher, this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the ViewModel's current FilterSettings, not the argument passed to updateSpineList,
     * and throws while binding is null.
     */
    public final void updateFilterButton() {
        Objects.requireNonNull(binding);
        Objects.requireNonNull(viewModel);
        FilterSettings filterSettings = viewModel.filterSettings.getValue();
        Objects.requireNonNull(filterSettings);
        // A level range of 0 to 5 counts as no filter. Raising costFrom above 0 or lowering
        // costTo below 5 counts as one.
        boolean filterSet = (filterSettings.vegasDiameter ||
                filterSettings.bigDiameter ||
                filterSettings.smallDiameter ||
                filterSettings.constructionA ||
                filterSettings.constructionAC ||
                filterSettings.constructionC ||
                filterSettings.costFrom > 0 ||
                filterSettings.costTo < 5);
        if (filterSet) {
            binding.filterButton.setText(R.string.filter);
        } else {
            binding.filterButton.setText(R.string.no_filter);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Uses the fragment's own inflater with no parent, so the passed layoutInflater and
        // viewGroup go unused; the framework attaches the returned view.
        View view = getLayoutInflater().inflate(R.layout.fragment_spine_list, null, false);

        // Create view binding.
        int id;
        TextView spineText;
        LinearLayout buttonBar;
        Button filterButton;
        LinearLayout header;
        RecyclerView recyclerView;
        LinearLayout updateBar;
        Button upgradeButton;
        // Each assignment to id records the view being looked up. When a findViewById returns
        // null, the chain stops and the exception names that first missing ID.
        if ((id = R.id.buttonbar) != 0 &&
                (buttonBar = view.findViewById(id)) != null &&
                (id = R.id.filter_btn) != 0 &&
                (filterButton = view.findViewById(id)) != null &&
                (id = R.id.header) != 0 &&
                (header = view.findViewById(id)) != null &&
                (id = R.id.list) != 0 &&
                (recyclerView = view.findViewById(id)) != null &&
                (id = R.id.spine_tv) != 0 &&
                (spineText = view.findViewById(id)) != null &&
                (id = R.id.updatebar) != 0 &&
                (updateBar = view.findViewById(id)) != null &&
                (id = R.id.upgrade) != 0 &&
                (upgradeButton = view.findViewById(id)) != null) {

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            binding = new ListScreenBinding((ConstraintLayout) view,
                    buttonBar,
                    filterButton,
                    header,
                    recyclerView,
                    spineText,
                    updateBar,
                    upgradeButton
            );
        } else {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        final FragmentActivity activity = requireActivity();
        // Scoped to the activity, so every requester within this activity gets the same
        // ArrowsViewModel.
        viewModel = new ViewModelProvider(activity).get(ArrowsViewModel.class);

        final BowSetup bowSetup = viewModel.bowSetup.getValue();
        Objects.requireNonNull(bowSetup);

        // The spine matcher and header are built from the bow setup as it is when the view is
        // created.
        spineMatcher = new SpineMatcher(bowSetup.bowType, bowSetup.computeSpine());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with no data until updateSpineList installs a filled adapter.
        adapter = new ShaftAdapter(null, spineMatcher, this);
        binding.recyclerView.setAdapter(adapter);

        // Update header text
        switch (bowSetup.bowType) {
            case RECURVE:
                double spine = bowSetup.computeSpine();
                binding.headerText.setText(getResources().getString(R.string.best_recurve_options_for_spine_val, spine));
                break;
            case COMPOUND:
                spine = bowSetup.computeSpine();
                binding.headerText.setText(getResources().getString(R.string.best_compound_options_for_spine_val, spine));
                break;
            default:
                break;
        }
        // Tied to the view lifecycle, so both observers stop after onDestroyView.
        viewModel.shafts.observe(getViewLifecycleOwner(), new ShaftListObserver(this));
        viewModel.filterSettings.observe(getViewLifecycleOwner(), new FilterSettingsObserver(this));

        // Sets the label at once instead of waiting for an observer.
        updateFilterButton();

        binding.filterButton.setOnClickListener(new FilterPopupClickListener(this));
        binding.upgradeButton.setOnClickListener(new SpinesUpgradeClickListener(this));

        // Paired with removeListener in onDestroyView, so registration lasts exactly as long as
        // the view.
        BillingManager.getInstance().addListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before clearing binding stops further billing callbacks, and nulling
        // binding releases the destroyed views.
        BillingManager.getInstance().removeListener(this);
        binding = null;
    }
}
