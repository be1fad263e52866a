/*
 * Builds the FOC tab: it inflates the form, binds its six views and connects five weight and
 * length controls to the bow setup held in the activity-shared view model. Each control gets a
 * listener holding that one bow setup object, and an observer tied to the view lifecycle is
 * registered on the bow setup LiveData with this fragment. The point weight bounds and the shaft
 * length upper bound come from the selected shaft's data when it gives them. onResume posts one
 * runnable per control, each given this fragment and the bow setup, so onCreateView must have run
 * for the current view first.
 */
package app.ui.shaft.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caldatro.arrows.R;
import com.caldatro.arrows.helper.lintview.LintView;

import app.arrows.viewmodel.BowSetup;
import app.arrows.data.SerieShaftItem;
import app.ui.binding.LintFormBinding;
import java.util.Objects;
import app.arrows.viewmodel.ArrowsViewModel;

/**
 * Calculate the FOC of arrows.
 */
public class FocFragment extends Fragment {
    /**
     * Set in onCreateView from a ViewModelProvider scoped to the activity, so other fragments of
     * the same activity get the same ArrowsViewModel instance.
     */
    public ArrowsViewModel viewModel;
    /**
     * Non-null from view creation until onDestroyView clears it.
     */
    public LintFormBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated with the container for layout parameters but not attached (false), because the
        // fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.tab_arrowfoc,
                container, false);

        // look up the views of the binding, the id of a missing view is reported
        int missingId = R.id.foc_foc;
        // Views are looked up one at a time, and missingId is moved to each id before its lookup,
        // so the exception names the first view that is absent.
        TextView focText = rootView.findViewById(R.id.foc_foc);
        if (focText != null) {
            missingId = R.id.nockweight;
            LintView nockWeightView = rootView.findViewById(R.id.nockweight);
            if (nockWeightView != null) {
                missingId = R.id.pointweight;
                LintView pointWeightView = rootView.findViewById(R.id.pointweight);
                if (pointWeightView != null) {
                    missingId = R.id.shaftlength;
                    LintView shaftLengthView = rootView.findViewById(R.id.shaftlength);
                    if (shaftLengthView != null) {
                        missingId = R.id.vanesweight;
                        LintView vanesWeightView = rootView.findViewById(R.id.vanesweight);
                        if (vanesWeightView != null) {
                            missingId = R.id.wrapweight;
                            LintView wrapWeightView = rootView.findViewById(R.id.wrapweight);
                            if (wrapWeightView != null) {
                                // The layout root must be a ScrollView, or this cast throws
                                // ClassCastException.
                                ScrollView scrollView = (ScrollView) rootView;
                                binding = new LintFormBinding(scrollView, focText, nockWeightView,
                                        pointWeightView, shaftLengthView, vanesWeightView, wrapWeightView);

                                // the view model is shared with the parent activity
                                FragmentActivity activity = requireActivity();
                                // requireActivity throws IllegalStateException if the fragment is
                                // not attached; the provider returns the activity's existing view
                                // model or creates it.
                                viewModel = new ViewModelProvider(activity).get(
                                        ArrowsViewModel.class);

                                // The bow setup must already be in the LiveData, since a null
                                // value stops view creation with a NullPointerException.
                                BowSetup bowSetup = viewModel.bowSetupData.getValue();
                                Objects.requireNonNull(bowSetup);

                                // listener is used to update the bow setup when any of its controls are changed
                                binding.shaftLengthView.listener = new ShaftLengthListener(bowSetup);
                                // All five listeners hold this same instance, so a different
                                // BowSetup object set on the LiveData later reaches them only when
                                // the view is created again.
                                binding.pointWeightView.listener = new PointWeightListener(bowSetup);
                                binding.nockWeightView.listener = new NockWeightListener(bowSetup);
                                binding.vanesWeightView.listener = new VanesWeightListener(bowSetup);
                                binding.wrapWeightView.listener = new WrapWeightListener(bowSetup);

                                // observe the LiveData in the view model
                                viewModel.bowSetupData.observe(
                                        getViewLifecycleOwner(), new FocTextObserver(this));

                                // The selected shaft may be null, as may its shaftData; either
                                // case, or a limit of zero or less, turns that bound off. For
                                // example, minPoint 0 and maxPoint 125 leave the point weight with
                                // only an upper bound of 125.
                                SerieShaftItem serieShaftItem = viewModel.selectedShaftData.getValue();

                                // set the lower bound for the point weight, if given
                                if (serieShaftItem != null && serieShaftItem.shaftData != null
                                        && serieShaftItem.shaftData.minPoint > 0) {
                                    binding.pointWeightView.setWithLowerBound(true);
                                    binding.pointWeightView.setLowerBound(
                                            serieShaftItem.shaftData.minPoint);
                                } else {
                                    binding.pointWeightView.setWithLowerBound(false);
                                }

                                // set the upper bound for the point weight, if given
                                if (serieShaftItem != null && serieShaftItem.shaftData != null
                                        && serieShaftItem.shaftData.maxPoint > 0) {
                                    binding.pointWeightView.setWithUpperBound(true);
                                    binding.pointWeightView.setUpperBound(
                                            serieShaftItem.shaftData.maxPoint);
                                } else {
                                    binding.pointWeightView.setWithUpperBound(false);
                                }

                                // set the upper bound for the length indicator, if given
                                if (serieShaftItem != null && serieShaftItem.shaftData != null
                                        && serieShaftItem.shaftData.stockLength > 0.0f) {
                                    // A stock length of 0.0f or less leaves the shaft length
                                    // without an upper limit.
                                    binding.shaftLengthView.setWithUpperBound(true);
                                    binding.shaftLengthView.setUpperBound(
                                            serieShaftItem.shaftData.stockLength);
                                } else {
                                    binding.shaftLengthView.setWithUpperBound(false);
                                }

                                return scrollView;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName gives the package:type/name form
        // of the id kept in missingId.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Releases the view binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, onResume fails its binding check until the view is created again.
        binding = null;
    }

    /**
     * Shows the values of the bow setup.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Both checks throw NullPointerException if the view has not been created since the last
        // onDestroyView.
        Objects.requireNonNull(viewModel);
        Objects.requireNonNull(binding);

        BowSetup bowSetup = viewModel.bowSetupData.getValue();
        Objects.requireNonNull(bowSetup);

        // Posting queues each setter to run later on the UI thread in the order posted, instead of
        // setting values inside onResume.
        binding.shaftLengthView.post(new ShaftLengthValueSetter(this, bowSetup));
        binding.pointWeightView.post(new PointWeightValueSetter(this, bowSetup));
        binding.nockWeightView.post(new NockWeightValueSetter(this, bowSetup));
        binding.vanesWeightView.post(new VanesWeightValueSetter(this, bowSetup));
        binding.wrapWeightView.post(new WrapWeightValueSetter(this, bowSetup));
    }
}
