/*
 * Fills the shaft info header each time the observed catalog entry changes. It builds the header
 * text from the entry and the shaft selected at that moment. It starts an asynchronous Storage
 * metadata lookup for the series image, whose listeners finish the image later. It sets the
 * construction image and the greyed state of six competition icons at once. A null entry resets
 * only the header and the image.
 */
package app.ui.shaft.info;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageMetadata;
import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.shaft.ShaftInfoFragment;

import app.arrows.data.CatalogEntry;
import app.arrows.data.ConstructionType;
import java.util.Objects;
import app.arrows.data.SerieShaftItem;

/**
 * LiveData observer of the shaft data.
 *
 * Shows the header, the image, the construction type and the allowed competitions
 * of the catalog entry.
 */
public final class ShaftInfoHeaderObserver implements Observer<Object> {
    /**
     * Its viewModel, binding and storage fields are read on every change.
     */
    public final ShaftInfoFragment fragment;

    public ShaftInfoHeaderObserver(ShaftInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * All three fragment fields must be set before this observer gets a value; the checks run even
     * for a null entry.
     */
    @Override
    public final void onChanged(Object dataObject) {
        // Each check throws NullPointerException, so an observer that gets a value before the
        // fragment sets these fields fails on that first value.
        Objects.requireNonNull(fragment.viewModel);
        Objects.requireNonNull(fragment.binding);
        Objects.requireNonNull(fragment.storage);

        // Throws ClassCastException for any non-null value that is not a CatalogEntry.
        CatalogEntry data = (CatalogEntry)dataObject;
        // Without a catalog entry the header shows R.string.none and the image falls back to
        // R.drawable.no_arrow.
        if (data == null) {
            // Only the header and image are reset; the construction image and icon filters keep
            // what the last non-null entry set.
            fragment.binding.headerText.setText(R.string.none);

            fragment.loadArrowImage(R.drawable.no_arrow);
        } else {
            // Read from the view model at this moment, so the header uses whichever shaft is
            // selected when the entry changes.
            SerieShaftItem shaftData = fragment.viewModel.selectedShaftData.getValue();
            // Argument order must match each string's placeholders: spine, series, brand with a
            // spine; brand, series without.
            if (shaftData != null) {
                // header including the spine of the selected shaft
                fragment.binding.headerText.setText(
                        fragment.getString(R.string.shaft_info_header_withspine,
                                shaftData.shaftData.spineNotation,
                                data.serieData.name,
                                data.brandData.name));
            }
            else {
                // header with brand and series only
                fragment.binding.headerText.setText(
                        fragment.getString(R.string.shaft_info_header,
                                data.brandData.name,
                                data.serieData.name));
            }

            // With an empty file name no request is made and the arrow image falls back to
            // R.drawable.no_arrow. A null name throws here.
            if (data.serieData.imageFilename.length() > 0) {
                // The lookup goes to shafts/imageFilename under the fragment's storage reference
                // and ends later, after the rest of this method has run.
                String imageFilename = data.serieData.imageFilename;

                Task<StorageMetadata> task =
                        fragment.storage.child("shafts").child(imageFilename).getMetadata();
                OnSuccessListener<StorageMetadata> successListener =
                        new ImageLoadSuccessListener(fragment);
                // Both listeners run on the main thread, so they may touch the views.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);

                // Both listeners receive the fragment, not the file name.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ImageLoadFailureListener(fragment));
            } else {
                fragment.loadArrowImage(R.drawable.no_arrow);
            }

            int constructionImageId = ConstructionType.toImageResId(data.serieData.constructionType);
            // Resource id 0 means the type has no image, so the view is hidden.
            if (constructionImageId == 0) {
                fragment.binding.constructionImage.setVisibility(View.GONE);
            } else {
                fragment.binding.constructionImage.setVisibility(View.VISIBLE);
                fragment.binding.constructionImage.setImageResource(constructionImageId);
            }

            // visible if competition is allowed, otherwise greyed out
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns the icon grey.
            matrix.setSaturation(0);
            // Row-major 4x5 matrix: red, green and blue pass through and alpha is multiplied by
            // 0.2, so a filtered icon shows grey at one fifth of its opacity. postConcat applies
            // it after the desaturation.
            matrix.postConcat(new ColorMatrix(new float[] {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0.2f, 0}));
            // One filter object is shared by every greyed icon; the null passed below clears any
            // filter left by an earlier entry.
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

            // Competitions is a bit mask. Zero leaves every icon plain; otherwise icons of cleared
            // bits get the filter. With 5, the indoor (1) and both outdoor (4) icons stay plain;
            // vegas (2), field (8) and 3d (16) are filtered.
            boolean hasCompetitionInfo = data.serieData.competitions != 0;
            fragment.binding.competitionIndoorIcon.setColorFilter(
                    hasCompetitionInfo
                    && (data.serieData.competitions & 1) == 0
                    ? filter : null);
            fragment.binding.competitionVegasIcon.setColorFilter(
                    hasCompetitionInfo
                    && (data.serieData.competitions & 2) == 0
                    ? filter : null);
            fragment.binding.competitionOutdoorRecurveIcon.setColorFilter(
                    hasCompetitionInfo
                    && (data.serieData.competitions & 4) == 0
                    ? filter : null);
            // Bit 4 controls two icons.
            fragment.binding.competitionOutdoorCompoundIcon.setColorFilter(
                    hasCompetitionInfo
                    && (data.serieData.competitions & 4) == 0
                    ? filter : null);
            fragment.binding.competitionFieldIcon.setColorFilter(
                    hasCompetitionInfo
                    && (data.serieData.competitions & 8) == 0
                    ? filter : null);
            fragment.binding.competition3dIcon.setColorFilter(
                    hasCompetitionInfo
                    && (data.serieData.competitions & 0x10) == 0
                    ? filter : null);
        }
    }
}
