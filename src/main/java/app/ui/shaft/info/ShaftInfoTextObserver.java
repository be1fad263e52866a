package app.ui.shaft.info;

import android.content.res.Resources;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Observer;

import app.arrows.data.CatalogEntry;

import com.caldatro.arrows.R;
import java.util.Objects;

/**
 * Fills the general info page from the selected serie.
 */
public final class ShaftInfoTextObserver implements Observer {
    public final ShaftGeneralInfoFragment fragment;

    public ShaftInfoTextObserver(ShaftGeneralInfoFragment shaftGeneralInfoFragment) {
        this.fragment = shaftGeneralInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ShaftGeneralInfoFragment shaftGeneralInfoFragment = this.fragment;
        CatalogEntry catalogEntry = (CatalogEntry) obj;
        Objects.requireNonNull(shaftGeneralInfoFragment.binding);
        Resources typedResources = shaftGeneralInfoFragment.getResources();
        // A null entry leaves the views as they were.
        if (catalogEntry != null) {
            // Whenever an entry is shown, the action button is deactivated and gone.
            shaftGeneralInfoFragment.binding.actionButton.setActivated(false);
            shaftGeneralInfoFragment.binding.actionButton.setVisibility(8);
            shaftGeneralInfoFragment.binding.titleText.setText(HtmlCompat.fromHtml(catalogEntry.serieData.description, 0));
            float f = catalogEntry.serieData.weightTolerance;
            // The tolerance line appears only for a positive value; 0 or less hides it.
            if (f > 0.0f) {
                shaftGeneralInfoFragment.binding.footerText.setText(typedResources.getString(R.string.weight_tolerance, Float.valueOf(f)));
                shaftGeneralInfoFragment.binding.footerText.setVisibility(0);
            } else {
                shaftGeneralInfoFragment.binding.footerText.setVisibility(8);
            }
            float f2 = catalogEntry.serieData.straightness;
            // Straightness follows the same rule; returning here skips the hide below.
            if (f2 > 0.0f) {
                shaftGeneralInfoFragment.binding.subtitleText.setText(typedResources.getString(R.string.straightness, Float.valueOf(f2)));
                shaftGeneralInfoFragment.binding.subtitleText.setVisibility(0);
                return;
            }
            shaftGeneralInfoFragment.binding.subtitleText.setVisibility(8);
        }
    }
}
