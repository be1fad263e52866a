/*
 * Fills the general-info page from the selected catalog entry. For a non-null entry it hides the
 * action button, shows the HTML description and shows weight tolerance and straightness only when
 * each is positive. A null entry leaves every view as it was.
 */
package app.ui.shaft.info;

import android.content.res.Resources;
import android.view.View;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Observer;

import app.arrows.data.CatalogEntry;

import com.caldatro.arrows.R;
import java.util.Objects;

public final class ShaftInfoTextObserver implements Observer {
    public final ShaftGeneralInfoFragment fragment;

    public ShaftInfoTextObserver(ShaftGeneralInfoFragment shaftGeneralInfoFragment) {
        this.fragment = shaftGeneralInfoFragment;
    }

    @Override
    public final void onChanged(Object value) {
        CatalogEntry catalogEntry = (CatalogEntry) value;
        Objects.requireNonNull(fragment.binding);
        Resources resources = fragment.getResources();
        // Null means no series is selected; nothing is reset, so earlier texts stay on screen.
        if (catalogEntry != null) {
            // The action button is deactivated and removed from the layout whenever a series is
            // available.
            fragment.binding.actionButton.setActivated(false);
            fragment.binding.actionButton.setVisibility(View.GONE);
            // The description is parsed as HTML in legacy mode, so markup in the catalog text is
            // rendered, not shown raw.
            fragment.binding.descriptionText.setText(HtmlCompat.fromHtml(catalogEntry.serieData.description, HtmlCompat.FROM_HTML_MODE_LEGACY));
            float weightTolerance = catalogEntry.serieData.weightTolerance;
            // Zero or negative means no tolerance is known, so the line is hidden instead of
            // showing a zero.
            if (weightTolerance > 0.0f) {
                fragment.binding.weightToleranceText.setText(resources.getString(R.string.weight_tolerance, Float.valueOf(weightTolerance)));
                fragment.binding.weightToleranceText.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.weightToleranceText.setVisibility(View.GONE);
            }
            float straightness = catalogEntry.serieData.straightness;
            if (straightness > 0.0f) {
                fragment.binding.straightnessText.setText(resources.getString(R.string.straightness, Float.valueOf(straightness)));
                fragment.binding.straightnessText.setVisibility(View.VISIBLE);
                // Returning here acts as the else branch, so the view is hidden only when
                // straightness is not positive.
                return;
            }
            fragment.binding.straightnessText.setVisibility(View.GONE);
        }
    }
}
