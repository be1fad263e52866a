package app.ui.shaft.info;

import android.content.res.Resources;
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
import app.ui.binding.LintScrollBinding;
import java.util.Objects;
import app.arrows.viewmodel.ArrowsViewModel;

/**
 * Calculate the energy of arrows.
 */
public class ArrowEnergyFragment extends Fragment {
    public ArrowsViewModel viewModel;
    public LintScrollBinding binding;

    // minimum energy of each level, from R.array.energy_min_value
    public double energyThresholds[];
    // description of each level, from R.array.energy_description
    public String energyDescriptions[];

    /**
     * Update the information about the calculated energy.
     */
    public final void updateEnergyDisplay(BowSetup bowSetup) {
        Objects.requireNonNull(binding);
        Objects.requireNonNull(energyThresholds);
        Objects.requireNonNull(energyDescriptions);

        double arrowWeightInGrain = bowSetup.arrowWeight;
        // measured speed from feet per second to meters per second
        double arrowSpeedInMetersPerSecond =
                bowSetup.measuredSpeed * 0.3048;
        // kinetic energy in joules, with the weight converted from grain to kilogram
        double arrowEnergyInKilogramGrainMeterSquarePerSquareSecond =
                arrowWeightInGrain * 6.479891e-05 * 0.5
                        * arrowSpeedInMetersPerSecond * arrowSpeedInMetersPerSecond;
        double arrowEnergyInFootPounds =
                arrowEnergyInKilogramGrainMeterSquarePerSquareSecond * 0.737562;

        Resources resources = getResources();
        binding.energyText.setText(
                resources.getString(R.string.energy_value,
                        arrowEnergyInFootPounds));
        // show the description of the highest level that is reached
        for (int i = energyThresholds.length - 1; i >= 0; --i) {
            if (arrowEnergyInFootPounds >= energyThresholds[i]) {
                binding.gameText.setText(energyDescriptions[i]);
                break;
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // inflate the fragment view
        View rootView = getLayoutInflater().inflate(R.layout.tab_arrowenergy, null, false);

        // look up the views of the binding, the id of a missing view is reported
        int missingId = R.id.arrowweight;
        LintView arrowWeightView = rootView.findViewById(R.id.arrowweight);
        if (arrowWeightView != null) {
            missingId = R.id.energy;
            TextView energyText = rootView.findViewById(R.id.energy);
            if (energyText != null) {
                missingId = R.id.game;
                TextView gameText = rootView.findViewById(R.id.game);
                if (gameText != null) {
                    missingId = R.id.measuredspeed;
                    LintView measuredSpeedView = rootView.findViewById(R.id.measuredspeed);
                    if (measuredSpeedView != null) {
                        // The layout root must be a ScrollView, or this cast throws.
                        ScrollView scrollView = (ScrollView) rootView;
                        binding = new LintScrollBinding(scrollView, arrowWeightView, energyText,
                                gameText, measuredSpeedView);

                        // the view model is shared with the parent activity
                        FragmentActivity activity = requireActivity();
                        viewModel = new ViewModelProvider(activity).get(
                                ArrowsViewModel.class);

                        // listeners update the bow setup when their controls are changed
                        BowSetup bowSetup = viewModel.bowSetupData.getValue();
                        // Listeners get the BowSetup present when the view is created; there must
                        // be one by then.
                        Objects.requireNonNull(bowSetup);
                        binding.arrowWeightView.listener = new ArrowWeightListener(bowSetup);
                        binding.measuredSpeedView.listener = new MeasuredSpeedListener(bowSetup);

                        viewModel.bowSetupData.observe(
                                getViewLifecycleOwner(), new EnergyObserver(this));

                        String[] energyLevels = getResources()
                                .getStringArray(R.array.energy_min_value);
                        // Every entry of energy_min_value must parse as a double, else
                        // NumberFormatException aborts view creation.
                        energyThresholds = new double[energyLevels.length];
                        for (int i = 0; i < energyThresholds.length; i++)
                            energyThresholds[i] = Double.parseDouble(energyLevels[i]);

                        energyDescriptions = getResources()
                                .getStringArray(R.array.energy_description);

                        return scrollView;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Releases the view binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, updateEnergyDisplay and onResume fail their binding checks until the view is
        // created again.
        binding = null;
    }

    /**
     * Shows the values of the bow setup and the energy.
     */
    @Override
    public void onResume() {
        super.onResume();

        Objects.requireNonNull(viewModel);
        Objects.requireNonNull(binding);
        BowSetup bowSetup = viewModel.bowSetupData.getValue();
        Objects.requireNonNull(bowSetup);

        // assure the settings are in the UI
        binding.arrowWeightView.post(new ArrowWeightValueSetter(this, bowSetup));
        binding.measuredSpeedView.post(new MeasuredSpeedValueSetter(this, bowSetup));

        updateEnergyDisplay(bowSetup);
    }
}
