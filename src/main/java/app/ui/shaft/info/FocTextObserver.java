/*
 * Shows the front-of-center (FOC) value for the selected shaft under the current bow setup and
 * shows or hides the weight inputs to match. It runs whenever the observed BowSetup changes and
 * reads the selected shaft from the fragment's view model at that moment. The result goes into
 * focText as either a formatted percentage or a message naming what is missing. The five input
 * views are shown only when a percentage is displayed.
 */
package app.ui.shaft.info;

import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.Observer;

import app.arrows.data.SerieShaftItem;
import app.arrows.viewmodel.BowSetup;

import com.caldatro.arrows.R;
import java.util.Objects;

public final class FocTextObserver implements Observer {
    public final FocFragment fragment;

    public FocTextObserver(FocFragment focFragment) {
        this.fragment = focFragment;
    }

    @Override
    public final void onChanged(Object value) {
        BowSetup bowSetup = (BowSetup) value;
        // Throws NullPointerException if this runs after the fragment's binding has been cleared,
        // instead of writing into a destroyed view.
        Objects.requireNonNull(fragment.viewModel);
        Objects.requireNonNull(fragment.binding);
        // The shaft is only read here, not observed, so this observer recomputes on a setup change
        // and uses whichever shaft is selected then.
        SerieShaftItem shaftSelection = fragment.viewModel.selectedShaft.getValue();
        boolean showValues;
        if (shaftSelection == null) {
            fragment.binding.focText.setText(R.string.no_spine_selected);
            showValues = false;
        } else {
            Resources resources = fragment.getResources();
            double length = bowSetup.shaftLength;
            double foc = 0.0;
            // Needs a positive length and a positive weight per inch; otherwise a message names
            // what is missing (a shaft without data has no weight per inch).
            if (length > 0.0 && shaftSelection.shaftData != null && shaftSelection.shaftData.weightPerInch > 0.0f) {
                Objects.requireNonNull(shaftSelection);
                float weightPerInch = shaftSelection.shaftData.weightPerInch;
                // A weight per inch above 0 but below 1 skips the formula, so foc stays 0.0 and
                // "0" is still shown as a value with the inputs visible.
                if (!(weightPerInch < 1.0f)) {
                    double arrowLength = bowSetup.shaftLength;
                    double wrapWeight = bowSetup.wrapWeight;
                    double vanesWeight = bowSetup.vanesWeight;
                    double nockWeight = bowSetup.nockWeight;
                    // Offset of the balance point from the middle, in percent of the length
                    foc = (arrowLength / 2.0 - (weightPerInch * 0.5f * arrowLength + (wrapWeight + vanesWeight + nockWeight))
                            / (weightPerInch * arrowLength + (bowSetup.pointWeight + wrapWeight + vanesWeight + nockWeight)) * arrowLength) * 100.0 / arrowLength;
                }
                fragment.binding.focText.setText(resources.getString(R.string.foc_value, foc));
                showValues = true;
            } else {
                // With a length present, the missing piece must be the weight per inch; otherwise
                // the length is reported first, even if the weight is also missing.
                if (length > 0.0) {
                    fragment.binding.focText.setText(R.string.no_shaftweight_info);
                } else {
                    fragment.binding.focText.setText(R.string.no_shaftlength_info);
                }
                showValues = false;
            }
        }
        // Hidden inputs are GONE, so they take no space.
        fragment.binding.shaftLengthView.setVisibility(showValues ? View.VISIBLE : View.GONE);
        fragment.binding.pointWeightView.setVisibility(showValues ? View.VISIBLE : View.GONE);
        fragment.binding.nockWeightView.setVisibility(showValues ? View.VISIBLE : View.GONE);
        fragment.binding.vanesWeightView.setVisibility(showValues ? View.VISIBLE : View.GONE);
        fragment.binding.wrapWeightView.setVisibility(showValues ? View.VISIBLE : View.GONE);
    }
}
