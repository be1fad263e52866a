/*
 * Robolectric tests of the spine options screen. Each test opens the screen through
 * openFor30AndAHalfInch for a 30.5 inch arrow, then checks the result in two places: the
 * fragment's adapter list and the laid-out RecyclerView rows. The tests reach straight into
 * SpinesFragment's binding, adapter.shafts and adapter.imageCache. They even swap list entries and
 * call onBindViewHolder themselves to stage a recycled card. The start, navigation, row and
 * waiting helpers come from ScreenTestCase. The arrow length must be in the repository before the
 * screen opens, so the list is computed for it.
 */
package com.caldatro.arrows.ui.spines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.ScreenTestCase;
import com.caldatro.arrows.ui.shaft.ShaftInfoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import app.arrows.data.SerieShaftItem;
import app.arrows.viewmodel.BowSetup;

/** The spine options of a recurve setup, the filter popup and the tap to the serie info. */
public class SpinesFragmentTest extends ScreenTestCase
{
    /**
     * Order matters here. The setup object is changed in place and then set on
     * repository().bowSetup again, before navigating. That way the screen computes its list for
     * 30.5 inch rather than for the earlier length.
     */
    private SpinesFragment openFor30AndAHalfInch()
    {
        startMain();
        BowSetup setup = repository().bowSetup.getValue();
        // recurve 40 lbs: target spine 0.479; a 30.5 inch arrow drops shafts of 29 and 30 inch stock
        setup.setArrowLength(30.5f);
        repository().bowSetup.setValue(setup);
        return open(R.id.nav_spineoptions, SpinesFragment.class);
    }

    /**
     * Shaft ids in the adapter's list order, which the assertions treat as the display order,
     * nearest spine first.
     */
    private static List<String> ids(SpinesFragment fragment)
    {
        return fragment.adapter.shafts.stream().map(item -> item.shaftData.id).collect(Collectors.toList());
    }

    /**
     * Robolectric's shadow of the background drawable records the resource it was created from. A
     * row's colour is therefore checked as a drawable id, such as card_spine_background_good.
     */
    private static int background(View row)
    {
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listHoldsTheMatchingShaftsNearestFirstColouredByMatch()
    {
        SpinesFragment fragment = openFor30AndAHalfInch();
        assertEquals("Best recurve options for spine 0.479", fragment.binding.headerText.getText().toString());
        List<View> rows = rows(fragment.binding.recyclerView, 10);
        List<String> ids = ids(fragment);
        assertEquals("nw_indoor_2712", ids.get(0));
        // two at the same distance
        assertEquals(Set.of("nw_carbon_500", "sb_club_2016"), Set.copyOf(ids.subList(1, 3)));
        assertEquals(List.of("nw_indoor_2613", "sb_club_2117", "sb_club_2216", "nw_carbon_600", "nw_indoor_2312",
                "nw_carbon_700", "nw_carbon_800"), ids.subList(3, 10));
        // 0.500 - 0.010 recurve correction
        assertEquals("0.490", ((TextView) rows.get(0).findViewById(R.id.spinevalue)).getText().toString());
        assertEquals(R.drawable.card_spine_background_excellent, background(rows.get(0)));
        // the serie's image comes through Glide from the storage stand-in
        idleUntil(() -> ((android.widget.ImageView) rows.get(0).findViewById(R.id.shaft_image)).getDrawable() != null);
        assertEquals(R.drawable.card_spine_background_good, background(rows.get(3)));
        assertEquals(R.drawable.card_spine_background_good, background(rows.get(4)));
        assertEquals(R.drawable.card_spine_background_bad, background(rows.get(5)));
    }

    @Test
    public void filterTickChangesTheListAndTheButtonAtOnce()
    {
        SpinesFragment fragment = openFor30AndAHalfInch();
        rows(fragment.binding.recyclerView, 10);
        assertEquals("No filter", fragment.binding.filterButton.getText().toString());
        fragment.binding.filterButton.performClick();
        // Robolectric keeps the latest popup window shown in the application, which is how the
        // filter popup is found without a reference from the fragment.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        // Ticking bigdiameter alone narrows the ten rows to the five nw_indoor and sb_club shafts,
        // and the button label changes before apply is pressed.
        popup.getContentView().findViewById(R.id.bigdiameter).performClick();
        rows(fragment.binding.recyclerView, 5);
        assertEquals("Filter", fragment.binding.filterButton.getText().toString());
        // A TreeSet drops the list order, so only which shafts remain is asserted.
        assertEquals(Set.of("nw_indoor_2712", "nw_indoor_2613", "sb_club_2117", "sb_club_2216", "nw_indoor_2312"),
                new TreeSet<>(ids(fragment)));

        // A second click unticks the box, which brings back all ten rows and the No filter label;
        // only apply closes the popup.
        popup.getContentView().findViewById(R.id.bigdiameter).performClick();
        rows(fragment.binding.recyclerView, 10);
        assertEquals("No filter", fragment.binding.filterButton.getText().toString());
        popup.getContentView().findViewById(R.id.apply).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void reboundCardShowsNoImageOfItsEarlierShaftAndTapsDuringRelayoutAreIgnored()
    {
        SpinesFragment fragment = openFor30AndAHalfInch();
        View row = rows(fragment.binding.recyclerView, 10).get(0);
        ImageView icon = row.findViewById(R.id.shaft_image);
        // Waiting for the first image makes sure the card starts out showing one, so hiding it
        // later is a real change.
        idleUntil(() -> icon.getDrawable() != null);
        // the card bound to a shaft whose serie has no image hides it
        RecyclerView.ViewHolder holder = fragment.binding.recyclerView.getChildViewHolder(row);
        SerieShaftItem first = fragment.adapter.shafts.get(0);
        SerieShaftItem other = fragment.adapter.shafts.get(ids(fragment).indexOf("sb_club_2016"));
        other.serieData.imageFilename = "";
        // Swapping the list entry and calling onBindViewHolder on the same holder stages a
        // recycled card without a layout pass.
        fragment.adapter.shafts.set(0, other);
        fragment.adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, icon.getVisibility());
        // bound to its shaft again while the image is looked up, then to the other: no late image
        fragment.adapter.imageCache.clear();
        fragment.adapter.shafts.set(0, first);
        fragment.adapter.onBindViewHolder(holder, 0);
        fragment.adapter.shafts.set(0, other);
        fragment.adapter.onBindViewHolder(holder, 0);
        idleUntil(() -> true);
        assertEquals(View.GONE, icon.getVisibility());

        // a tap before the list is laid out anew has no shaft
        fragment.adapter.notifyDataSetChanged();
        // After notifyDataSetChanged, RecyclerView reports no adapter position for the row until
        // the next layout. The test expects the tap to be dropped then, leaving nav_spineoptions
        // current.
        row.performClick();
        idleUntil(() -> true);
        assertEquals(R.id.nav_spineoptions, nav().getCurrentDestination().getId());
    }

    @Test
    public void tapSelectsSerieAndShaftAndOpensTheInfo()
    {
        SpinesFragment fragment = openFor30AndAHalfInch();
        // Row 3 is nw_indoor_2613 in the order asserted by the first test, so the repository must
        // then hold that shaft and its serie nw_indoor.
        rows(fragment.binding.recyclerView, 10).get(3).performClick();
        shown(ShaftInfoFragment.class);
        assertEquals(R.id.nav_serieinfo, nav().getCurrentDestination().getId());
        assertEquals("nw_indoor", repository().selectedSerie.getValue().serieData.id);
        assertEquals("nw_indoor_2613", repository().selectedShaft.getValue().shaftData.id);
    }
}
