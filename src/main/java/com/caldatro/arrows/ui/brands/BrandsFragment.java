/*
 * Shows a vertical list of brands fed by the activity-scoped ArrowsViewModel and shows or hides an
 * upgrade bar according to the premium state from BillingManager. onCreateView binds the views,
 * installs the adapter and observers, and registers the fragment as a billing listener.
 * onDestroyView removes that listener and clears the binding. Billing callbacks that arrive with
 * no view are ignored.
 */
package com.caldatro.arrows.ui.brands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.R;

import app.billing.BillingManager;
import app.billing.BillingManager.BillingListener;
import app.billing.BillingManager.ConnectionState;
import app.billing.PurchaseType;
import app.ui.binding.RecyclerPanelBinding;
import app.brands.list.BrandsAdapter;
import app.brands.list.BrandsListCallback;
import app.brands.list.BrandsUpgradeClickListener;
import app.brands.list.BrandsRefreshCallback;
import app.arrows.viewmodel.ArrowsViewModel;

/**
 * BrandsFragment is used to show all brands.
 */
public class BrandsFragment extends Fragment implements
        BrandsAdapter.BrandsAdapterHost,
        BillingListener {

    // Delegate for brands list
    public BrandsAdapter adapter = null;

    // UI resources
    public RecyclerPanelBinding binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The Activity is the ViewModel owner
        ArrowsViewModel viewModel = new ViewModelProvider(requireActivity())
                .get(ArrowsViewModel.class);

        // Inflated with a null parent, so the container argument is not used and the root gets no
        // layout params from a parent.
        View view = getLayoutInflater().inflate(
                R.layout.fragment_brand_list,
                null,
                false);

        // bind the views of the layout, the last looked up ID is reported when one is missing
        int missingId = R.id.list;
        RecyclerView list = view.findViewById(R.id.list);
        if (list != null) {
            missingId = R.id.updatebar;
            LinearLayout updateBar = view.findViewById(R.id.updatebar);
            if (updateBar != null) {
                missingId = R.id.upgrade;
                Button upgrade = view.findViewById(R.id.upgrade);
                if (upgrade != null) {
                    // The cast requires the layout's root element to be a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new RecyclerPanelBinding(root, list, updateBar, upgrade);

                    list.setLayoutManager(
                            new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

                    // Starts with a null first argument; the list observer below is what fills it
                    // once brands arrive.
                    adapter = new BrandsAdapter(null, this);
                    binding.recyclerView.setAdapter(adapter);

                    // Both observers follow the view lifecycle, so they are dropped with the view
                    // and added again on the next onCreateView.
                    viewModel.brands.observe(
                            getViewLifecycleOwner(),
                            new BrandsListCallback(this));

                    // A second stream, separate from the brands list, that drives refreshes of the
                    // shown list.
                    viewModel.brandsRefresh.observe(
                            getViewLifecycleOwner(),
                            new BrandsRefreshCallback(this));

                    binding.upgradeButton.setOnClickListener(
                            new BrandsUpgradeClickListener(this));

                    // monitor the premium status of the App
                    BillingManager.getInstance().addListener(this);

                    // Returned instead of inflating again, so the bound views are the ones shown.
                    return root;
                }
            }
        }
        // Reached when a lookup fails; missingId then holds the ID that was not found, for example
        // R.id.upgrade when only the button is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Remove the BillingManager listener
        BillingManager.getInstance().removeListener(this);

        binding = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConnectionStateChanged(ConnectionState connectionState) { }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStatusMessage(String message) { }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPremiumStateChanged(PurchaseType state) {

        // The listener may fire after the view is gone, and then there is nothing to update.
        if (binding == null) {
            return;
        }

        // Only PAID hides updateBar. Every other state, including null, shows it.
        if (state == PurchaseType.PAID) {
            binding.updateBar.setVisibility(View.GONE);
        }
        else {
            binding.updateBar.setVisibility(View.VISIBLE);
        }
    }
}
