/*
 * Shows details of one arrow shaft: a header with name and image, competition and construction
 * icons, a tab pager of detail pages and an upgrade bar. onCreateView binds every view, turns off
 * swiping, creates a Firebase Storage reference and fetches the activity-scoped ArrowsViewModel.
 * onViewCreated attaches the pager adapter, the tab titles, an observer of the shaft data and the
 * billing listener, and onDestroyView removes the listener and clears the binding. loadArrowImage
 * lets other code put an animated image into the header while the view exists.
 */
package com.caldatro.arrows.ui.shaft;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainApplication;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.TransitionOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import app.billing.BillingManager;
import app.billing.BillingManager.BillingListener;
import app.billing.BillingManager.ConnectionState;
import app.billing.PurchaseType;
import app.ui.binding.ShaftInfoBinding;
import app.rating.AppRequestBuilder;
import app.rating.AppRequestManager;
import app.ui.shaft.info.ActionClickListener;
import app.ui.shaft.info.ShaftInfoHeaderObserver;
import app.ui.shaft.info.ShaftInfoTabConfigurator;
import app.ui.shaft.info.ShaftPagerAdapter;
import java.util.Objects;
import app.arrows.viewmodel.ArrowsViewModel;

/**
 * Listens to BillingManager between onViewCreated and onDestroyView, so billing callbacks arrive
 * only while the binding exists.
 */
public class ShaftInfoFragment extends Fragment implements BillingListener {

    public static final int DEFAULT_TAB = 0;

    public ArrowsViewModel viewModel;
    public ShaftInfoBinding binding;
    /**
     * Created anew in each onViewCreated, because a pager adapter belongs to one view hierarchy.
     */
    public ShaftPagerAdapter adapter;
    /**
     * Set in onCreateView and kept for later storage lookups; nothing in this class reads it.
     */
    public StorageReference storage;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setup main view
        View rootView = getLayoutInflater().inflate(
                R.layout.fragment_serieinfo,
                null,
                false);

        // setup binding, the last looked up ID is reported when a view is missing
        int missingId = R.id.competition_3d;
        // Views are looked up in a fixed order, and missingId always names the lookup that is
        // running, so the exception names the first absent view.
        ImageView competition3d = rootView.findViewById(R.id.competition_3d);
        if (competition3d != null) {
            missingId = R.id.competition_field;
            ImageView competitionField = rootView.findViewById(R.id.competition_field);
            if (competitionField != null) {
                missingId = R.id.competition_indoor;
                ImageView competitionIndoor = rootView.findViewById(R.id.competition_indoor);
                if (competitionIndoor != null) {
                    missingId = R.id.competition_outdoor_compound;
                    ImageView competitionOutdoorCompound = rootView.findViewById(R.id.competition_outdoor_compound);
                    if (competitionOutdoorCompound != null) {
                        missingId = R.id.competition_outdoor_recurve;
                        ImageView competitionOutdoorRecurve = rootView.findViewById(R.id.competition_outdoor_recurve);
                        if (competitionOutdoorRecurve != null) {
                            missingId = R.id.competition_vegas;
                            ImageView competitionVegas = rootView.findViewById(R.id.competition_vegas);
                            if (competitionVegas != null) {
                                missingId = R.id.construction;
                                ImageView construction = rootView.findViewById(R.id.construction);
                                if (construction != null) {
                                    missingId = R.id.header;
                                    LinearLayout header = rootView.findViewById(R.id.header);
                                    if (header != null) {
                                        missingId = R.id.image;
                                        ImageView image = rootView.findViewById(R.id.image);
                                        if (image != null) {
                                            missingId = R.id.name;
                                            TextView name = rootView.findViewById(R.id.name);
                                            if (name != null) {
                                                missingId = R.id.pager;
                                                ViewPager2 pager = rootView.findViewById(R.id.pager);
                                                if (pager != null) {
                                                    missingId = R.id.tab_layout;
                                                    TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
                                                    if (tabLayout != null) {
                                                        missingId = R.id.updatebar;
                                                        LinearLayout updateBar = rootView.findViewById(R.id.updatebar);
                                                        if (updateBar != null) {
                                                            missingId = R.id.upgrade;
                                                            Button upgrade = rootView.findViewById(R.id.upgrade);
                                                            if (upgrade != null) {
                                                                // The cast requires the layout's root element to be
                                                                // a ConstraintLayout.
                                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                                binding = new ShaftInfoBinding(root, competition3d,
                                                                        competitionField, competitionIndoor,
                                                                        competitionOutdoorCompound,
                                                                        competitionOutdoorRecurve, competitionVegas,
                                                                        construction, header, image, name, pager,
                                                                        tabLayout, updateBar, upgrade);

                                                                // disable swiping between the pages
                                                                pager.setUserInputEnabled(false);

                                                                // setup storage
                                                                storage = FirebaseStorage.getInstance().getReferenceFromUrl("gs://YOUR_STORAGE_BUCKET");

                                                                // click action
                                                                binding.upgradeButton.setOnClickListener(new ActionClickListener(this));

                                                                // The Activity is the ViewModel owner
                                                                viewModel = new ViewModelProvider(requireActivity()).get(ArrowsViewModel.class);

                                                                // Returned instead of inflating again, so the bound
                                                                // views are the ones shown.
                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup fails; for example a missing pager leaves missingId at R.id.pager.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        // The listener is removed before the binding is cleared, so onPremiumStateChanged is not
        // called with a null binding afterwards.
        super.onDestroyView();

        // Remove the BillingManager listener
        BillingManager.getInstance().removeListener(this);

        binding = null;
    }

    /**
     * Load the given image resource into the header image, shown with the arrow shot animation.
     */
    public final void loadArrowImage(int imageId) {

        // Called from outside the view lifecycle, so a request made after onDestroyView does
        // nothing.
        if (binding == null) {
            return;
        }

        Context context = requireContext();
        // When images may not be loaded, the header keeps whatever image it already shows.
        if (MainApplication.canLoadImages(context)) {

            // The cast requires Glide.with to return an AppRequestManager; if it returns another
            // type, a ClassCastException is thrown.
            AppRequestManager requestManager = (AppRequestManager) Glide.with(context);
            // Boxed so load resolves to Glide's resource ID overload and the int is treated as a
            // drawable resource.
            Integer resourceId = imageId;
            AppRequestBuilder<Drawable> request = requestManager.asDrawable().load(resourceId);
            TransitionOptions<?, Drawable> transitionOptions = new GenericTransitionOptions<>();
            // Applies the arrow shot animation to the options object that the request uses on the
            // next line.
            transitionOptions.transition(R.anim.arrow_shot_from_right_to_left);
            // centerInside scales the image down to fit the header image view without cropping.
            request.transition(transitionOptions)
                    .centerInside()
                    .into(binding.arrowImage);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(
            @NonNull View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fails fast here instead of later inside the adapter or mediator setup.
        Objects.requireNonNull(binding);
        Objects.requireNonNull(viewModel);

        // setup the viewpager adapter
        adapter = new ShaftPagerAdapter(this);
        // Installed before the mediator attaches, since TabLayoutMediator needs an adapter on the
        // pager to build its tabs.
        binding.viewPager.setAdapter(adapter);

        // setup tab layout with view pager
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                ShaftInfoTabConfigurator.INSTANCE).attach();

        // ShaftInfoHeaderObserver updates the header from shaft data and follows the view
        // lifecycle.
        viewModel.shaftData.observe(
                getViewLifecycleOwner(),
                new ShaftInfoHeaderObserver(this));

        // monitor the premium status of the App
        BillingManager.getInstance().addListener(this);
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

        // Expects a live view; registration in onViewCreated and removal in onDestroyView keep
        // this call inside the view's lifetime.
        Objects.requireNonNull(binding);

        // Only PAID hides the upgrade bar; every other state, including null, shows it.
        if (state == PurchaseType.PAID) {
            binding.updateBar.setVisibility(View.GONE);
        }
        else {
            binding.updateBar.setVisibility(View.VISIBLE);
        }
    }
}
