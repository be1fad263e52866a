/*
 * Lists the series of one brand, read from the fragment arguments, and titles the action bar with
 * that brand's name. The series come from the activity-scoped ArrowsViewModel through an observer
 * bound to the view lifecycle, and an upgrade bar is shown or hidden by premium state from
 * BillingManager. onCreateView sets everything up and registers the billing listener.
 * onDestroyView undoes the title, removes the listener and clears the binding.
 */
package com.caldatro.arrows.ui.series;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
import app.arrows.data.BrandParcel;
import app.ui.binding.RecyclerFooterBinding;
import app.series.ui.SeriesAdapter;
import app.series.ui.SeriesUpgradeClickListener;
import app.series.ui.SeriesListObserver;
import app.arrows.viewmodel.ArrowsViewModel;

/**
 * SeriesFragment is used to show all brand series for arrow information.
 */
public class SeriesFragment extends Fragment implements SeriesAdapter.SeriesHost,
        BillingListener {

    // Brand passed in the arguments
    public BrandParcel brand = null;

    // List adapter
    public SeriesAdapter adapter = null;

    // UI resources
    public ActionBar actionBar;
    /**
     * Fetched from the activity, so series loaded by other screens are shared here.
     */
    public ArrowsViewModel viewModel;
    public RecyclerFooterBinding binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The Activity is the ViewModel owner
        viewModel = new ViewModelProvider(requireActivity()).get(ArrowsViewModel.class);

        // Inflated against the container without attaching it; the fragment manager attaches the
        // returned root.
        View rootView = inflater.inflate(
                R.layout.fragment_serie_list,
                container,
                false);

        // bind the views of the layout, the last looked up ID is reported when one is missing
        int missingId = R.id.list;
        RecyclerView list = rootView.findViewById(R.id.list);
        if (list != null) {
            missingId = R.id.updatebar;
            LinearLayout updateBar = rootView.findViewById(R.id.updatebar);
            if (updateBar != null) {
                missingId = R.id.upgrade;
                Button upgrade = rootView.findViewById(R.id.upgrade);
                if (upgrade != null) {
                    // The cast requires the layout's root element to be a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    binding = new RecyclerFooterBinding(root, list, updateBar, upgrade);

                    AppCompatActivity appActivity = (AppCompatActivity) requireActivity();
                    // Kept in a field so onDestroyView can reset the title it set; it is null when
                    // the activity has no support action bar.
                    this.actionBar = appActivity.getSupportActionBar();

                    // Get the brand value from the arguments
                    Bundle arguments = getArguments();
                    // Without arguments, brand stays null and the title is left unchanged.
                    if (arguments != null) {

                        // Read with the same key the caller uses to store the BrandParcel.
                        this.brand = arguments.getParcelable("SeriesFragment.Brand");
                        if (actionBar != null) {
                            actionBar.setTitle(this.brand.brandData.name);
                        }
                    }

                    binding.recyclerView.setLayoutManager(
                            new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

                    // Starts with a null first argument; SeriesListObserver fills it from
                    // viewModel.series.
                    this.adapter = new SeriesAdapter(null, this);
                    binding.recyclerView.setAdapter(adapter);

                    binding.upgradeButton.setOnClickListener(
                            new SeriesUpgradeClickListener(this));

                    viewModel.series.observe(
                            getViewLifecycleOwner(),
                            new SeriesListObserver(this));

                    // monitor the premium status of the App
                    BillingManager.getInstance().addListener(this);

                    // Returned instead of inflating again, so the bound views are the ones shown.
                    return root;
                }
            }
        }
        // Reached when a lookup fails; missingId holds the ID that was not found, for example
        // R.id.updatebar when the bar is absent.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reset the action bar title set for the brand, unless the next screen has set its label
        if (this.actionBar != null && this.brand != null
                && TextUtils.equals(this.actionBar.getTitle(), this.brand.brandData.name)) {
            // Only cleared when the title still equals the brand name, so a title set by the next
            // screen is kept.
            this.actionBar.setTitle(null);
        }

        // Remove the BillingManager listener
        BillingManager.getInstance().removeListener(this);

        // Dropped so the destroyed views are not retained; billing callbacks check for this null.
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

        // Callbacks arriving after the view is destroyed are ignored.
        if (binding == null) {
            return;
        }

        // Only PAID hides updateBar. Any other state shows it.
        if (state == PurchaseType.PAID) {
            binding.updateBar.setVisibility(View.GONE);
        }
        else {
            binding.updateBar.setVisibility(View.VISIBLE);
        }
    }
}
