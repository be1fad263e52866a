/*
 * Edits the compound bow fields of the BowSetup shared through the activity-scoped
 * ArrowsViewModel, with a ruler and a text field each for peak weight, arrow length and ATA speed.
 * The listener classes call the set methods, which update the model and publish it through
 * ArrowsRepository when it is dirty, while CompoundModelObserver copies observed values back into
 * both widgets. The binding exists only between onCreateView and onDestroyView.
 */
package app.ui.bowsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.EditFormBinding;
import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.BowSetup;
import app.arrows.data.BowType;
import app.arrows.viewmodel.ArrowsViewModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caldatro.arrows.R;
import com.caldatro.arrows.helper.KeyboardEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

/**
 * Edit page tab for compound bows.
 *
 */
public class CompoundTabFragment extends Fragment {
	public static final int TAB_INDEX = 0;

	public ArrowsViewModel	viewModel;
	public EditFormBinding		binding;
	/**
	 * At most one decimal is shown: 28.46 formats as "28.5" and 29.0 as "29", with the point that
	 * the Done handlers parse, whatever the locale.
	 */
	public final	DecimalFormat	formatter = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));

	public CompoundTabFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keyed to the activity, so both tabs get the same ArrowsViewModel and edit one BowSetup.
		viewModel = new ViewModelProvider(requireActivity()).get(ArrowsViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tab_bowsetup_compound, container, false);
		binding = EditFormBinding.bind(rootView);

		binding.ataSpeedEdit.setOnEditorActionListener(new CompoundAtaSpeedEditListener(this));
		binding.ataSpeedLintView.listener = new CompoundAtaSpeedRulerListener(this);
		binding.arrowLengthEdit.setOnEditorActionListener(new CompoundArrowLengthEditListener(this));
		binding.arrowLengthLintView.listener = new CompoundArrowLengthRulerListener(this);
		binding.peakWeightEdit.setOnEditorActionListener(new CompoundPeakWeightEditListener(this));
		binding.peakWeightLintView.listener = new CompoundPeakWeightRulerListener(this);

		// Update views when observed (live) data changes.
		viewModel.bowSetup.observe(getViewLifecycleOwner(), new CompoundModelObserver(this));

		new KeyboardEventListener((AppCompatActivity) requireActivity(), new CompoundKeyboardVisibilityHandler(this));

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so observers and handlers that outlive the view see null and skip their updates.
		binding = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Publish changes.
		BowSetup model = viewModel.bowSetup.getValue();
		// Throws NullPointerException if the view model holds no setup yet.
		Objects.requireNonNull(model);

		// Each resume marks the setup as compound and publishes it even when no field changed.
		model.setBowType(BowType.COMPOUND);
		ArrowsRepository.instance.bowSetup.setValue(model);
	}

	public final void setArrowLength(double newValue) {
		BowSetup model = viewModel.bowSetup.getValue();
		// Ruler or Done events that arrive before a setup exists are dropped.
		if (model == null) return;

		model.setArrowLength((float) newValue);
		// Publishes whenever the model reports itself dirty, a state the model keeps on its own
		// and not only from this call.
		if (model.isDirty())
			ArrowsRepository.instance.bowSetup.setValue(model);
	}

	public final void setAtaSpeed(double newValue) {
		BowSetup model = viewModel.bowSetup.getValue();
		if (model == null) return;

		// Compared as doubles, so 250.0 entered after 250.0 marks nothing dirty.
		if (model.ataSpeed != newValue) {
			model.ataSpeed = newValue;
			model.dirty.set(true);
		}
		if (model.isDirty()) ArrowsRepository.instance.bowSetup.setValue(model);
	}

	public final void setPeakWeight(double newValue) {
		BowSetup model = viewModel.bowSetup.getValue();
		if (model == null) return;

		// Compared after the float cast, so a repeat of 28.3 matches the stored 28.3f and leaves
		// the dirty flag alone.
		if (model.compoundDrawWeight != (float) newValue) {
			model.compoundDrawWeight = (float) newValue;
			model.dirty.set(true);
		}
		if (model.isDirty()) ArrowsRepository.instance.bowSetup.setValue(model);
	}
}
