/*
 * Edits the recurve fields of the BowSetup shared through the activity-scoped ArrowsViewModel,
 * with a ruler and a text field each for draw weight and arrow length. The listener classes call
 * the set methods, which update the model and publish it through ArrowsRepository when it is
 * dirty, while RecurveModelObserver copies observed values back into both widgets. The binding
 * exists only between onCreateView and onDestroyView.
 */
package app.ui.bowsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.EditSearchBinding;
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
 * Edit page tab for recurve bows.
 *
 */
public class RecurveTabFragment extends Fragment {
	public static final int TAB_INDEX = 0;

	public ArrowsViewModel	viewModel;
	public EditSearchBinding	binding;
	/**
	 * At most one decimal is shown: 28.46 formats as "28.5" and 29.0 as "29", with the point that
	 * the Done handlers parse, whatever the locale.
	 */
	public final	DecimalFormat	formatter = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));

	public RecurveTabFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Scoped to the activity, so this tab and the compound tab share one view model instance.
		viewModel = new ViewModelProvider(requireActivity()).get(ArrowsViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tab_bowsetup_recurve, container, false);
		binding = EditSearchBinding.bind(rootView);

		// Listeners for numeric input.
		binding.drawWeightEdit.setOnEditorActionListener(new RecurveDrawWeightEditListener(this));
		binding.drawWeightLintView.listener = new RecurveDrawWeightRulerListener(this);
		binding.arrowLengthEdit.setOnEditorActionListener(new RecurveArrowLengthEditListener(this));
		binding.arrowLengthLintView.listener = new RecurveArrowLengthRulerListener(this);

		// Update views when observed (live) data changes.
		viewModel.bowSetup.observe(getViewLifecycleOwner(), new RecurveModelObserver(this));

		// Setup listeners to change visibility when keyboard is open or closed.
		new KeyboardEventListener((AppCompatActivity) requireActivity(), new RecurveKeyboardVisibilityHandler(this));

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling it lets late observer and keyboard callbacks detect the destroyed view.
		binding = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Publish changes.
		BowSetup model = viewModel.bowSetup.getValue();
		// A missing setup stops the resume with a NullPointerException.
		Objects.requireNonNull(model);

		// Every resume switches the type to recurve and republishes, even with no field edits.
		model.setBowType(BowType.RECURVE);
		ArrowsRepository.instance.bowSetup.setValue(model);
	}

	public final void setArrowLength(double newValue) {
		BowSetup model = viewModel.bowSetup.getValue();
		if (model == null) return; // Not yet in place.

		model.setArrowLength((float) newValue);
		// Publishes only when the model reports itself dirty after the update.
		if (model.isDirty())
			ArrowsRepository.instance.bowSetup.setValue(model);
	}

	public final void setDrawWeight(double newValue) {
		BowSetup model = viewModel.bowSetup.getValue();
		if (model == null) return; // Not yet in place.

		// The float cast on both sides means a repeated 32.7 compares equal to the stored 32.7f,
		// so nothing is marked dirty.
		if (model.recurveDrawWeight != (float) newValue) {
			model.recurveDrawWeight = (float) newValue;
			model.dirty.set(true);
		}
		if (model.isDirty())
			ArrowsRepository.instance.bowSetup.setValue(model);
	}
}
