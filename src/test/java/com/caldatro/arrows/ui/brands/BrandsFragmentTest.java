/*
 * Drives the brand list screen through the real main activity and checks what each brand card
 * shows, how it reacts to taps and what it stores. Every test starts the main screen, reads the
 * cards through brandRows, acts on views or on the shared repository's LiveData, then idles until
 * the expected change. The repository singleton carries state across screens, so a tick written
 * there reaches the database, the series list and a fresh repository after a restart. Taps are
 * checked by the navigation controller's current destination and by the activities the activity's
 * shadow records.
 */
package com.caldatro.arrows.ui.brands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.ScreenTestCase;
import com.caldatro.arrows.ui.bowsetup.BowSetupFragment;
import com.caldatro.arrows.ui.series.SeriesFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.arrows.data.BrandEntity;
import app.arrows.data.BrandParcel;
import app.arrows.viewmodel.ArrowsRepository;
import app.observers.AppExecutors;

/** The brands list, its tick, website and Facebook buttons and the tap to the series. */
public class BrandsFragmentTest extends ScreenTestCase
{
    /**
     * Looks the shown fragment up on every call, so after a restart or a new list the cards come
     * from the current screen; the list is read as three rows, one per brand of the test data.
     */
    private List<View> brandRows()
    {
        BrandsFragment fragment = shown(BrandsFragment.class);
        return rows(fragment.binding.recyclerView, 3);
    }

    @Test
    public void listShowsEachBrandWithHtmlDescriptionAndThumbnail()
    {
        startMain();
        List<View> rows = brandRows();
        TextView content = rows.get(1).findViewById(R.id.content);
        // <p><b>Redfeather Arrows</b> makes <i>hunting</i> and field shafts...
        assertTrue(content.getText().toString().startsWith("Redfeather Arrows makes hunting and field shafts"));
        // No angle bracket may remain, so the description's tags are rendered as styling and not
        // shown as text.
        assertFalse(content.getText().toString().contains("<"));
        for (View row : rows)
        {
            ImageView thumbnail = row.findViewById(R.id.header_img);
            // Thumbnails load asynchronously, so each one is awaited before its visibility is
            // checked.
            idleUntil(() -> thumbnail.getDrawable() != null);
            assertEquals(View.VISIBLE, thumbnail.getVisibility());
        }
        // the website badge and the Facebook icon show only where the brand has them
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.facebook).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.facebook).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.url).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.url).getVisibility());

        // a new list of as many brands takes the cards
        List<String> texts = texts(rows, R.id.content);
        // Reversing a copy and setting it hands the observer a new list of the same size; the
        // first card must then show the text the third card showed.
        List<BrandParcel> reversed = new ArrayList<>(repository().brands.getValue());
        Collections.reverse(reversed);
        repository().brands.setValue(reversed);
        assertEquals(texts.get(2), texts(brandRows(), R.id.content).get(0));
    }

    @Test
    public void reboundCardShowsNoImageOfItsEarlierBrandAndTapsDuringRelayoutAreIgnored()
    {
        startMain();
        BrandsFragment fragment = shown(BrandsFragment.class);
        View row = brandRows().get(0);
        ImageView thumbnail = row.findViewById(R.id.header_img);
        idleUntil(() -> thumbnail.getDrawable() != null);
        // the card is bound again while its brand's image is looked up, then to a brand without one
        RecyclerView.ViewHolder holder = fragment.binding.recyclerView.getChildViewHolder(row);
        // Emptying the cache makes this bind start a fresh lookup of the first brand's image,
        // which is still pending when the card is bound again.
        fragment.adapter.imageCache.clear();
        fragment.adapter.onBindViewHolder(holder, 0);
        BrandParcel other = fragment.adapter.brands.get(2);
        // The third brand's object is changed in place and put at position 0, so the adapter binds
        // a brand whose image file the storage lacks.
        other.brandData.imageFilename = "missing.png";
        fragment.adapter.brands.set(0, other);
        fragment.adapter.onBindViewHolder(holder, 0);
        idleUntil(() -> true);
        // GONE after idling shows that the late result of the first lookup was dropped and not
        // drawn on the reused card.
        assertEquals(View.GONE, thumbnail.getVisibility());

        // taps before the list is laid out anew have no brand
        shadowOf(activity).clearNextStartedActivities();
        // Until the next layout the holders have no adapter position after notifyDataSetChanged,
        // so the row, website, Facebook and tick taps below must all be ignored.
        fragment.adapter.notifyDataSetChanged();
        row.performClick();
        row.findViewById(R.id.url).performClick();
        row.findViewById(R.id.facebook).performClick();
        row.findViewById(R.id.selected).performClick();
        idleUntil(() -> true);
        // Still on the brand list with no activity started: none of the four taps reached a brand.
        assertEquals(R.id.nav_brandlist, nav().getCurrentDestination().getId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void untickedBrandIsStoredKeptAfterRestartAndDropsItsSeries()
    {
        startMain();
        CheckBox redfeather = brandRows().get(1).findViewById(R.id.selected);
        assertTrue(redfeather.isChecked());
        List<?> before = repository().brands.getValue();
        redfeather.performClick();
        // the update is stored: Room hands out a new list of the brands
        idleUntil(() -> repository().brands.getValue() != before);

        // restart: a new repository reads the brands from the database, a new main screen shows them
        activity.finish();
        // Finishing the activity and replacing the singleton drops every in-memory list, so the
        // ticks read below can only come from what was stored.
        ArrowsRepository.instance = new ArrowsRepository(activity.getApplication(), new AppExecutors());
        startMain();
        CheckBox restored = brandRows().get(1).findViewById(R.id.selected);
        assertFalse(restored.isChecked());
        assertTrue(((CheckBox) brandRows().get(0).findViewById(R.id.selected)).isChecked());

        // the series list from the drawer holds the series of the ticked brands only
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_serielist, 0);
        SeriesFragment series = shown(SeriesFragment.class);
        List<String> brands = texts(rows(series.binding.recyclerView, 3), R.id.brand);
        assertFalse(brands.contains("Redfeather Arrows"));
        assertTrue(brands.contains("Northwind Archery") && brands.contains("Stonebridge Shafts"));
    }

    @Test
    public void websiteAndFacebookButtonsStartViewIntents()
    {
        startMain();
        View northwind = brandRows().get(0);
        northwind.findViewById(R.id.url).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so each click's intent
        // is read in turn.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.example.com/northwind", web.getDataString());

        northwind.findViewById(R.id.facebook).performClick();
        // Without the Facebook app installed the button opens the page over https.
        assertEquals("https://www.facebook.com/100200300400501", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        // Once the shadow package manager reports the app's package, the same button starts a view
        // intent with the app's page scheme instead.
        shadowOf(activity.getPackageManager()).installPackage(facebookApp);
        northwind.findViewById(R.id.facebook).performClick();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("fb://page/100200300400501", app.getDataString());
    }

    @Test
    public void tapOpensTheBrandsSeriesTitledWithItsName()
    {
        startMain();
        // the brand goes to the series list as a parcel, unticked too
        BrandParcel unticked = new BrandParcel();
        unticked.brandData = new BrandEntity();
        unticked.brandData.selected = false;
        Parcel parcel = Parcel.obtain();
        // The data position is rewound to 0 before reading; the unticked flag must survive the
        // round trip, since the tap hands the brand on in this form.
        unticked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertFalse(((BrandParcel) BrandParcel.CREATOR.createFromParcel(parcel)).brandData.selected);

        // The first card is the first brand, whose two series are the only ones listed after the
        // tap.
        brandRows().get(0).performClick();
        SeriesFragment series = shown(SeriesFragment.class);
        assertEquals(R.id.nav_serielist, nav().getCurrentDestination().getId());
        assertEquals("Northwind Archery", activity.getSupportActionBar().getTitle().toString());
        assertEquals(List.of("NW Carbon Target", "NW Indoor Pro"), texts(rows(series.binding.recyclerView, 2), R.id.serie));

        // the brand's name goes with the series list: the next screen keeps its label
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_bowsetup, 0);
        shown(BowSetupFragment.class);
        assertEquals("Bow setup", activity.getSupportActionBar().getTitle().toString());
    }
}
