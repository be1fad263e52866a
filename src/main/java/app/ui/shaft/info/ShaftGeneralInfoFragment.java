/*
 * Tab page with the general description of the selected series. It binds its layout, takes the
 * activity-scoped ArrowsViewModel and lets ShaftInfoTextObserver fill the texts whenever the
 * selected series changes. The binding is cleared when the view is destroyed.
 */
package app.ui.shaft.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.arrows.viewmodel.ArrowsViewModel;
import app.ui.binding.ScrollButtonBinding;

import com.caldatro.arrows.R;

public class ShaftGeneralInfoFragment extends Fragment {
    public ScrollButtonBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_shaftgeneralinfo, container, false);
        binding = ScrollButtonBinding.bind(rootView);

        FragmentActivity owner = requireActivity();
        ArrowsViewModel viewModel = new ViewModelProvider(owner).get(ArrowsViewModel.class);

        // The observer is attached to the view lifecycle, so updates stop once the view and its
        // binding are gone.
        viewModel.selectedSerie.observe(
                getViewLifecycleOwner(),
                new ShaftInfoTextObserver(this)
        );

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
