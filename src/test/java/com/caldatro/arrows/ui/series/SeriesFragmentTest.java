/*
 * Checks the series list cards and their taps through the main activity: the icons, cost and
 * competition tints each card shows, that a rebound card shows no stale image, and that a tap
 * selects a serie and opens its info screen. Tests open the list from the drawer with
 * seriesByName, read card views through the small helpers icon, cost and greyed, and change the
 * shared repository's entries or the adapter's list directly before binding. Navigation results
 * are checked on the navigation controller's current destination, the action bar title and the
 * drawer menu.
 */
package com.caldatro.arrows.ui.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.ScreenTestCase;
import com.caldatro.arrows.ui.bowsetup.BowSetupFragment;
import com.caldatro.arrows.ui.brands.BrandsFragment;
import com.caldatro.arrows.ui.shaft.ShaftInfoFragment;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.arrows.data.CatalogEntry;
import app.arrows.data.SerieShaftItem;
import app.series.ui.SeriesAdapter;

/** The series cards (icons, cost, greyed competitions) and the tap to the serie info. */
public class SeriesFragmentTest extends ScreenTestCase
{
    /**
     * Opens the list from the drawer on every call and keys the five cards by serie name, so a
     * test can look a card up by name; two cards with the same name would keep only the last.
     */
    private Map<String, View> seriesByName()
    {
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_serielist, 0);
        SeriesFragment fragment = shown(SeriesFragment.class);
        Map<String, View> rows = new HashMap<>();
        rows(fragment.binding.recyclerView, 5).forEach(row -> rows.put(texts(List.of(row), R.id.serie).get(0), row));
        return rows;
    }

    private static int icon(View row, int id)
    {
        ImageView image = row.findViewById(id);
        // Returns the resource id the shown drawable was created from, or 0 when the icon is
        // hidden, so a hidden icon fails any equality with a drawable id.
        return image.getVisibility() == View.VISIBLE ? shadowOf(image.getDrawable()).getCreatedFromResId() : 0;
    }

    private static String cost(View row)
    {
        TextView cost = row.findViewById(R.id.cost);
        // Null stands for a hidden cost field, which lets the tests assert that case with
        // assertNull.
        return cost.getVisibility() == View.VISIBLE ? cost.getText().toString() : null;
    }

    /** The competition icons indoor, vegas, outdoor recurve and compound, field, 3d: "x" greyed. */
    private static String greyed(View row)
    {
        StringBuilder greyed = new StringBuilder();
        for (int id : new int[] {R.id.competition_indoor, R.id.competition_vegas, R.id.competition_outdoor_recurve,
                R.id.competition_outdoor_compound, R.id.competition_field, R.id.competition_3d})
        {
            // Any colour filter counts as greyed and an icon without one as plain; "-x---x", for
            // example, means only vegas and 3d are greyed.
            greyed.append(((ImageView) row.findViewById(id)).getColorFilter() != null ? "x" : "-");
        }
        return greyed.toString();
    }

    @Test
    public void cardsShowShapeConstructionCostAndGreyedCompetitions()
    {
        startMain();
        // The entries are changed in place before the list is opened, so the cards are bound with
        // these costs.
        for (CatalogEntry entry : repository().series.getValue())
        {
            // costs outside 1..5 hide the cost
            if (entry.serieData.id.equals("rf_field")) entry.serieData.cost = 6;
            if (entry.serieData.id.equals("sb_club")) entry.serieData.cost = 0;
        }
        Map<String, View> rows = seriesByName();
        View carbon = rows.get("NW Carbon Target");
        assertEquals(R.drawable.ic_shape_straight, icon(carbon, R.id.shape));
        assertEquals(R.drawable.ic_construction_c, icon(carbon, R.id.construction));
        assertEquals("$$$", cost(carbon));
        assertEquals("Northwind Archery", ((TextView) carbon.findViewById(R.id.brand)).getText().toString());
        // the serie's image comes through Glide from the storage stand-in
        idleUntil(() -> ((ImageView) carbon.findViewById(R.id.header_img)).getDrawable() != null);
        assertEquals(R.drawable.ic_shape_barreled, icon(rows.get("RF Hunter AC"), R.id.shape));
        assertEquals(R.drawable.ic_construction_ac, icon(rows.get("RF Hunter AC"), R.id.construction));
        assertEquals("$$$$$", cost(rows.get("RF Hunter AC")));
        assertEquals(R.drawable.ic_shape_tapered_front, icon(rows.get("RF Field Taper"), R.id.shape));
        // Cost 6, set above, lies outside the range and hides the field, as cost 0 does for the
        // club serie.
        assertNull(cost(rows.get("RF Field Taper")));
        assertEquals(R.drawable.ic_shape_tapered_rear, icon(rows.get("SB Club Alu"), R.id.shape));
        assertEquals(R.drawable.ic_construction_a, icon(rows.get("SB Club Alu"), R.id.construction));
        assertNull(cost(rows.get("SB Club Alu")));
        assertEquals("$$$$", cost(rows.get("NW Indoor Pro")));

        // masks 13 = indoor | outdoor | field, 24 = field | 3d, 0 = none
        assertEquals("-x---x", greyed(carbon));
        assertEquals("xxxx--", greyed(rows.get("RF Field Taper")));
        assertEquals("------", greyed(rows.get("SB Club Alu")));
    }

    @Test
    public void reboundCardShowsNoImageOfItsEarlierSerieAndTapsDuringRelayoutAreIgnored()
    {
        startMain();
        View row = seriesByName().get("NW Carbon Target");
        ImageView header = row.findViewById(R.id.header_img);
        idleUntil(() -> header.getDrawable() != null);
        // the card bound to a serie without image hides it
        SeriesFragment fragment = shown(SeriesFragment.class);
        SeriesAdapter.SeriesViewHolder holder = (SeriesAdapter.SeriesViewHolder) fragment.binding.recyclerView.getChildViewHolder(row);
        // The position comes from the holder because the map of rows keeps no order; the neighbour
        // at (position + 1) % 5 wraps from the last card to the first.
        int position = holder.getAdapterPosition();
        CatalogEntry carbon = fragment.adapter.series.get(position);
        CatalogEntry other = fragment.adapter.series.get((position + 1) % 5);
        // The neighbouring entry is changed in place, so its own card in the list shares the
        // change.
        other.serieData.imageFilename = "";
        fragment.adapter.series.set(position, other);
        fragment.adapter.onBindViewHolder(holder, position);
        // Checked without idling: the header is hidden during the bind itself.
        assertEquals(View.GONE, header.getVisibility());
        // bound to its serie again while the image is looked up, then to the other: no late image
        fragment.adapter.imageCache.clear();
        fragment.adapter.series.set(position, carbon);
        fragment.adapter.onBindViewHolder(holder, position);
        fragment.adapter.series.set(position, other);
        fragment.adapter.onBindViewHolder(holder, position);
        idleUntil(() -> true);
        // GONE after idling shows that the pending result for the carbon serie was not drawn on
        // the reused card.
        assertEquals(View.GONE, header.getVisibility());

        // a tap before the list is laid out anew has no serie
        fragment.adapter.notifyDataSetChanged();
        row.performClick();
        idleUntil(() -> true);
        assertEquals(R.id.nav_serielist, nav().getCurrentDestination().getId());
    }

    @Test
    public void tapSelectsTheSerieWithoutShaftAndOpensItsInfo()
    {
        startMain();
        // a shaft of another serie chosen before in the spine options
        SerieShaftItem indoor = shaft("nw_indoor_2312");
        repository().selectSerie(indoor.serieData.id);
        repository().selectedShaft.setValue(indoor);
        // The tap replaces the selected serie and clears the selected shaft, so the header below
        // shows no spine.
        seriesByName().get("NW Carbon Target").performClick();
        ShaftInfoFragment info = shown(ShaftInfoFragment.class);
        assertEquals(R.id.nav_serieinfo, nav().getCurrentDestination().getId());
        assertEquals("nw_carbon", repository().selectedSerie.getValue().serieData.id);
        assertNull(repository().selectedShaft.getValue());
        assertEquals("Northwind Archery NW Carbon Target", info.binding.headerText.getText().toString());
        assertEquals("Serie info", activity.getSupportActionBar().getTitle().toString());
        // the drawer's entry leads back to that serie's info from another screen
        Menu menu = activity.binding.navigationView.getMenu();
        // The drawer entry is renamed after the selected serie and enabled, and it reopens that
        // serie's info after a visit to the brand list.
        assertEquals("Serie NW Carbon Target", menu.findItem(R.id.nav_arrow_title).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_serieinfo).isEnabled());
        menu.performIdentifierAction(R.id.nav_brandlist, 0);
        shown(BrandsFragment.class);
        menu.performIdentifierAction(R.id.nav_serieinfo, 0);
        assertEquals("Northwind Archery NW Carbon Target", shown(ShaftInfoFragment.class).binding.headerText.getText().toString());

        // leaving the series list from the drawer keeps the next screen's label
        seriesByName();
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_bowsetup, 0);
        shown(BowSetupFragment.class);
        assertEquals("Bow setup", activity.getSupportActionBar().getTitle().toString());
    }
}
