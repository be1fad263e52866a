/*
 * Checks the header of the shaft and serie info screen, reached either by tapping a shaft in the
 * spine options or through the open helper of the test base. The header follows the repository's
 * selected serie and selected shaft, so tests set those LiveData values and read the bound views:
 * text, construction icon, competition tints, arrow image and upgrade bar. Image and billing
 * checks idle until the asynchronous work they start has finished.
 */
package com.caldatro.arrows.ui.shaft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.spines.SpinesFragment;

import org.junit.Test;

import app.arrows.data.CatalogEntry;
import app.arrows.data.ConstructionType;
import app.billing.BillingManager;
import app.billing.PurchaseType;
import app.ui.binding.ShaftInfoBinding;
import app.ui.shaft.info.SerieInfoTestCase;

/** Header: brand, serie and spine, construction and competition icons, image, upgrade bar. */
public class ShaftInfoFragmentTest extends SerieInfoTestCase
{
    @Test
    public void shaftChosenInSpineOptionsFillsHeader()
    {
        startMain();
        SpinesFragment spines = open(R.id.nav_spineoptions, SpinesFragment.class);
        idleUntil(() -> spines.adapter.getItemCount() > 0);
        // Finds the shaft's position in the adapter's list, scrolls there and waits for its
        // holder, since only a laid-out card can be clicked.
        int position = spines.adapter.shafts.indexOf(shaft("nw_carbon_600"));
        RecyclerView list = spines.binding.recyclerView;
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        ShaftInfoBinding header = shown(ShaftInfoFragment.class).binding;
        // A shaft is selected, so the header adds its spine after the brand and serie names.
        assertEquals("Northwind Archery NW Carbon Target, spine 600", header.headerText.getText().toString());
        assertEquals(R.drawable.ic_construction_c, shadowOf(header.constructionImage.getDrawable()).getCreatedFromResId());
        // competitions 13: indoor, outdoor (both) and field plain; vegas and 3d greyed
        ImageView[] plain = {header.competitionIndoorIcon, header.competitionOutdoorRecurveIcon, header.competitionOutdoorCompoundIcon, header.competitionFieldIcon};
        for (ImageView icon : plain)
        {
            // No colour filter means the icon is shown plain.
            assertNull(icon.getColorFilter());
        }
        assertNotNull(header.competitionVegasIcon.getColorFilter());
        assertNotNull(header.competition3dIcon.getColorFilter());
        // stubs/storage/shafts/serie_nw_carbon.png (160 x 48) through the Storage stand-in and Glide
        idleUntil(() -> header.arrowImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(160, ((BitmapDrawable) header.arrowImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void serieWithoutShaftIconOrImageShowsPlainHeader()
    {
        startMain();
        ShaftInfoFragment info = open("rf_field_400");
        ShaftInfoBinding header = info.binding;
        // a serie chosen in the series list: no shaft, so no spine; a construction type without
        // icon; no competition info; an image file the storage does not have
        repository().selectedShaft.setValue(null);
        CatalogEntry entry = repository().selectedSerie.getValue();
        entry.serieData.constructionType = ConstructionType.FIBERGLASS;
        entry.serieData.competitions = 0;
        entry.serieData.imageFilename = "missing.png";
        repository().selectedSerie.setValue(entry);

        assertEquals("Redfeather Arrows RF Field Taper", header.headerText.getText().toString());
        // A construction type with no icon hides the view, so no icon from an earlier serie stays
        // visible.
        assertEquals(View.GONE, header.constructionImage.getVisibility());
        ImageView[] icons = {header.competitionIndoorIcon, header.competitionVegasIcon, header.competitionOutdoorRecurveIcon,
                header.competitionOutdoorCompoundIcon, header.competitionFieldIcon, header.competition3dIcon};
        for (ImageView icon : icons)
        {
            // With competitions 0 every icon stays plain, so no tint is applied when nothing is
            // known.
            assertNull(icon.getColorFilter());
        }
        // the failed storage lookup shows the no_arrow placeholder
        int placeholderWidth = info.requireContext().getDrawable(R.drawable.no_arrow).getIntrinsicWidth();
        idleUntil(() -> header.arrowImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(placeholderWidth, ((BitmapDrawable) header.arrowImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void upgradeBarShowsUntilPaid()
    {
        startMain();
        ShaftInfoBinding header = open("nw_carbon_600").binding;
        assertEquals(View.VISIBLE, header.updateBar.getVisibility());
        // performClick returns true only when a click listener ran, and the bar still stays until
        // the premium state changes.
        assertTrue(header.upgradeButton.performClick());
        assertEquals(View.VISIBLE, header.updateBar.getVisibility());

        // Setting PAID hides the bar at once, without idling.
        BillingManager.getInstance().setPremiumState(PurchaseType.PAID);
        assertEquals(View.GONE, header.updateBar.getVisibility());
        // let the database upgrade that PAID starts finish before the test closes the database
        idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(activity).contains("PREF_DB_TIMESTAMP"));
    }
}
