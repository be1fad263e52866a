/*
 * Checks the rules by which SpinesFragment.updateSpineList drops shafts, and the order
 * SpineDistanceComparator gives them. Shafts are built by hand with item, each a plain carbon
 * shaft changed by one setup lambda; passing runs the fragment's filter on them with fresh
 * FilterSettings and returns the ids left in the adapter. Bow type and arrow length come from the
 * repository's BowSetup, which is changed in place between calls.
 */
package com.caldatro.arrows.ui.spines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.ScreenTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

import app.arrows.data.BowType;
import app.arrows.data.ConstructionType;
import app.arrows.data.Serie;
import app.arrows.data.SerieShaftItem;
import app.arrows.data.ShaftEntity;
import app.arrows.viewmodel.BowSetup;
import app.arrows.viewmodel.FilterSettings;
import app.spines.ui.SpineDistanceComparator;

/** The filter rules of SpinesFragment.updateSpineList and its order (SpineDistanceComparator). */
public class SpineFilterRulesTest extends ScreenTestCase
{
    /**
     * Set once the spine options screen is open; passing calls it directly, with no LiveData in
     * between.
     */
    private SpinesFragment fragment;

    /** A carbon shaft of 7 mm, unknown stock, for every bow, changed by the setup. */
    private static SerieShaftItem item(String id, Consumer<SerieShaftItem> setup)
    {
        SerieShaftItem item = new SerieShaftItem();
        item.serieData = new Serie();
        item.serieData.constructionType = ConstructionType.CARBON;
        item.shaftData = new ShaftEntity();
        item.shaftData.id = id;
        item.shaftData.spineValue = 0.5f;
        // 7 mm lies in none of the diameter classes and a stock length of 0 counts as unknown, so
        // the defaults pass every rule a case does not aim at.
        item.shaftData.diameter = 7;
        item.shaftData.stockLength = 0;
        setup.accept(item);
        return item;
    }

    private Set<String> passing(List<SerieShaftItem> items, Consumer<FilterSettings> ticks)
    {
        FilterSettings filter = new FilterSettings();
        ticks.accept(filter);
        fragment.updateSpineList(items, filter);
        // A sorted set of ids compares equal to Set.of whatever order the list has.
        Set<String> ids = new TreeSet<>();
        fragment.adapter.shafts.forEach(item -> ids.add(item.shaftData.id));
        return ids;
    }

    private static SerieShaftItem spine(float value, float recurveCorrection, float compoundCorrection)
    {
        // Only the spine and its two corrections differ, so the comparator has nothing else to
        // tell the items apart.
        return item("", i -> {
            i.shaftData.spineValue = value;
            i.shaftData.spineCorrectionRecurve = recurveCorrection;
            i.shaftData.spineCorrectionCompound = compoundCorrection;
        });
    }

    @Test
    public void bowTypeBrandDiameterConstructionStockLengthAndOrderRules()
    {
        startMain();
        fragment = open(R.id.nav_spineoptions, SpinesFragment.class);
        BowSetup setup = repository().bowSetup.getValue();
        setup.setArrowLength(30);
        Consumer<FilterSettings> none = f -> { };

        // Bows left unset pass for both bow types; 1 and 2 pass one type each and 3 passes both.
        List<SerieShaftItem> bows = List.of(item("any", i -> { }), item("recurve", i -> i.serieData.bows = 1),
                item("compound", i -> i.serieData.bows = 2), item("both", i -> i.serieData.bows = 3));
        setup.setBowType(BowType.RECURVE);
        assertEquals(Set.of("any", "recurve", "both"), passing(bows, none));
        setup.setBowType(BowType.COMPOUND);
        assertEquals(Set.of("any", "compound", "both"), passing(bows, none));

        // an unticked brand drops its shafts; a brand not in the list drops nothing
        repository().brands.getValue().get(1).brandData.selected = false;
        assertEquals(Set.of("ticked", "unknown"), passing(List.of(
                item("ticked", i -> i.serieData.brandId = repository().brands.getValue().get(0).brandData.id),
                item("unticked", i -> i.serieData.brandId = repository().brands.getValue().get(1).brandData.id),
                item("unknown", i -> i.serieData.brandId = "nobody")), none));

        // small under 6 mm, big over 8 mm, vegas over 10 mm, ticked ones OR-ed
        List<SerieShaftItem> diameters = new ArrayList<>();
        for (float diameter : new float[] {5.9f, 6f, 8f, 8.1f, 10f, 10.1f})
        {
            // String.valueOf gives the ids, so 10f becomes "10.0" in the expected sets.
            diameters.add(item(String.valueOf(diameter), i -> i.shaftData.diameter = diameter));
        }
        // The bounds are strict: 6 is not small, 8 not big and 10 not vegas, while 10.0 and 10.1
        // also count as big; with no box ticked all six pass.
        assertEquals(Set.of("5.9"), passing(diameters, f -> f.smallDiameter = true));
        assertEquals(Set.of("8.1", "10.0", "10.1"), passing(diameters, f -> f.bigDiameter = true));
        assertEquals(Set.of("5.9", "10.1"), passing(diameters, f -> f.smallDiameter = f.vegasDiameter = true));
        assertEquals(6, passing(diameters, none).size());

        List<SerieShaftItem> constructions = new ArrayList<>();
        for (ConstructionType construction : ConstructionType.values())
        {
            constructions.add(item(construction.name(), i -> i.serieData.constructionType = construction));
        }
        // Each ticked construction adds its own type, and AC stands apart from both A and C.
        assertEquals(Set.of("ALUMINUM", "CARBON"), passing(constructions, f -> f.constructionA = f.constructionC = true));
        assertEquals(Set.of("ALUMINUM_CORE_CARBON_OUTSIDE"), passing(constructions, f -> f.constructionAC = true));
        assertEquals(ConstructionType.values().length, passing(constructions, none).size());

        // a 30 inch arrow needs a stock of 30 or more; a stock of 0 is not known
        assertEquals(Set.of("30", "31", "0"), passing(List.of(item("29.9", i -> i.shaftData.stockLength = 29.9f),
                item("30", i -> i.shaftData.stockLength = 30), item("31", i -> i.shaftData.stockLength = 31),
                item("0", i -> { })), none));

        // the list is sorted by SpineDistanceComparator
        setup = new BowSetup();
        // A fresh setup, not the repository's, so only the comparator sees these values.
        setup.recurveDrawWeight = 40;
        setup.setArrowLength(28);
        // target 0.615: 0.630 is nearer than 0.600, and 0.600 nearer than 0.560
        SpineDistanceComparator comparator = new SpineDistanceComparator(setup);
        // With this setup the recurve correction counts and the compound one does not, so below
        // stays at 0.6 despite its compound correction of 0.2.
        SerieShaftItem below = spine(0.6f, 0, 0.2f);
        SerieShaftItem above = spine(0.63f, 0, 0);
        assertTrue(comparator.compare(above, below) < 0);
        assertTrue(comparator.compare(below, above) > 0);
        assertTrue(comparator.compare(below, spine(0.56f, 0, 0)) < 0);
        // 0.6 plus a recurve correction of 0.03 gives 0.63, so it ties with above.
        assertEquals(0, comparator.compare(above, spine(0.6f, 0.03f, 0)));
        // compound (60 lbs, 300 fps): target 0.428, the compound correction counts
        setup.compoundDrawWeight = 60;
        setup.ataSpeed = 300;
        setup.setBowType(BowType.COMPOUND);
        // The compound correction lifts the second shaft to 0.43, only 0.002 from 0.428, while the
        // first stays at 0.3, so the first sorts after it.
        assertTrue(comparator.compare(spine(0.3f, 0.13f, 0), spine(0.3f, 0, 0.13f)) > 0);
        // Now below counts as 0.8 and above as 0.63; above is nearer to 0.428, so below still
        // sorts after it.
        assertTrue(comparator.compare(below, above) > 0);
    }
}
