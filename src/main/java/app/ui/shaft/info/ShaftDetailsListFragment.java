/*
 * Tab page listing the shafts of the selected series. It takes the activity-scoped ArrowsViewModel
 * so it shares selection and setup with the other pages. It binds the row list layout and hands
 * the shafts LiveData to ShaftListObserver, which rebuilds the list adapter on each change. The
 * binding lives only as long as the view.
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
import app.ui.binding.ListBinding;

import com.caldatro.arrows.R;

public class ShaftDetailsListFragment extends Fragment {

    public ArrowsViewModel viewModel;
    public ListBinding binding;

    /**
     * Create the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get view-model
        FragmentActivity owner = requireActivity();
        // Scoped to the activity, so every page in the pager gets the same view model instance and
        // sees the same selections.
        viewModel = new ViewModelProvider(owner).get(ArrowsViewModel.class);

        View rootView = inflater.inflate(R.layout.tab_shaftdetailslist, container, false);
        binding = ListBinding.bind(rootView);

        // Tied to the view lifecycle, so the observer is removed when the view is torn down and
        // does not outlive the binding.
        viewModel.shafts.observe(
                getViewLifecycleOwner(),
                new ShaftListObserver(this));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; observers that run later would fail their
        // non-null check on it.
        binding = null;
    }
}
