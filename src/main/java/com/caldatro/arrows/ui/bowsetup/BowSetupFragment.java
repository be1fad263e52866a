/*
 * Builds the bow setup screen: a header with a spine text and an action button above a two-page
 * tab pager whose pages are the recurve and compound setup tabs. onCreateView binds the views and
 * fetches the activity-scoped ArrowsViewModel. onViewCreated wires the pager, the tab titles and
 * an observer of the bow setup. onResume then selects the page matching the stored bow type
 * through a delayed runnable. The binding is cleared in onDestroyView, so view work is only valid
 * between those calls.
 */
package com.caldatro.arrows.ui.bowsetup;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.caldatro.arrows.R;

import app.arrows.data.BowType;
import app.ui.binding.TabbedPagerBinding;
import app.ui.bowsetup.CompoundTabFragment;
import app.ui.bowsetup.OpenSpineOptionsListener;
import app.ui.bowsetup.RecurveTabFragment;
import app.ui.bowsetup.RulerRefreshRunnable;
import app.ui.bowsetup.SpineValueObserver;
import app.ui.bowsetup.TabTitleConfigurator;
import java.util.Objects;
import app.arrows.viewmodel.ArrowsViewModel;

public class BowSetupFragment extends Fragment {

    public static final int DEFAULT_TAB = 0;

    /**
     * Shared with the activity and its other fragments, so a bow setup changed elsewhere is seen
     * here.
     */
    public ArrowsViewModel viewModel;
    public TabbedPagerBinding binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated against the container without attaching it; the fragment manager attaches the
        // returned root.
        View rootView = inflater.inflate(R.layout.fragment_bowsetup, container, false);

        // bind the views of the layout, the last looked up ID is reported when one is missing
        int missingId = R.id.header;
        LinearLayout header = rootView.findViewById(R.id.header);
        if (header != null) {
            missingId = R.id.matcharrows_btn;
            Button actionButton = rootView.findViewById(R.id.matcharrows_btn);
            if (actionButton != null) {
                missingId = R.id.spine_text;
                TextView spineText = rootView.findViewById(R.id.spine_text);
                if (spineText != null) {
                    missingId = R.id.tab_layout;
                    TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
                    if (tabLayout != null) {
                        missingId = R.id.view_pager2;
                        ViewPager2 viewPager = rootView.findViewById(R.id.view_pager2);
                        if (viewPager != null) {
                            // The cast requires the layout's root element to be a
                            // ConstraintLayout, otherwise a ClassCastException is thrown here.
                            binding = new TabbedPagerBinding((ConstraintLayout) rootView, header,
                                    actionButton, spineText, tabLayout, viewPager);

                            viewModel = new ViewModelProvider(requireActivity()).get(ArrowsViewModel.class);

                            binding.actionButton.setOnClickListener(new OpenSpineOptionsListener(this));

                            // Swiping is turned off, so pages change only through the tabs or
                            // code.
                            binding.viewPager.setUserInputEnabled(false);

                            return rootView;
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; for example a missing spine_text leaves missingId at
        // R.id.spine_text and its resource name goes into the exception message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not kept alive while the fragment itself
        // lives on.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fails with NullPointerException if the view model holds no bow setup yet, before the bow
        // type is read.
        Objects.requireNonNull(viewModel.bowSetup.getValue());

        // Page indices follow PagerAdapter: RECURVE maps to 0 and every other bow type to 1, so a
        // compound bow opens the second tab.
        int tabNumber = (viewModel.bowSetup.getValue().bowType == BowType.RECURVE) ? 0 : 1;
        binding.viewPager.invalidate();

        // Run 50 ms later so the pager has laid out its pages before the runnable acts on the
        // selected tab.
        binding.viewPager.postDelayed(new RulerRefreshRunnable(this, tabNumber), 50);
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PagerAdapter pagerAdapter = new PagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);

        Resources resources = getResources();

        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                TabTitleConfigurator.INSTANCE).attach();

        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume with a
        // new observer on the next view.
        viewModel.bowSetup.observe(getViewLifecycleOwner(), new SpineValueObserver(this, resources));
    }

    /**
     * Supplies exactly two pages, whose positions must stay in step with the tab index chosen in
     * onResume.
     */
    public static class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Return a NEW fragment instance in createFragment(int)
            if (position == 0) {
                // Position 0 is the recurve page; any other position, which here can only be 1,
                // gives the compound page.
                return new RecurveTabFragment();
            }
            else {
                return new CompoundTabFragment();
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
