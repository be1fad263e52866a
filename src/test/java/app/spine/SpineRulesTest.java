/*
 * Pins the numbers of the spine rules. A helper runs the table calculator for one draw weight and
 * arrow length; BowSetup.computeSpine is checked to use the table for recurve and the model
 * calculator's equivalent draw weight for compound, scaled down by 1000 and cached until a setter
 * marks it dirty. SpineMatcher's bands are probed on both sides of each edge, with a check that no
 * shaft falls in two bands.
 */
package app.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldatro.arrows.AppTestCase;

import org.junit.Before;
import org.junit.Test;

import app.arrows.data.BowType;
import app.arrows.data.SerieShaftItem;
import app.arrows.data.ShaftEntity;
import app.arrows.viewmodel.BowSetup;

/** The spine calculators, BowSetup.computeSpine and SpineMatcher's bands. */
public class SpineRulesTest extends AppTestCase
{
    @Before
    public void letTheDatabaseOpen()
    {
        // the database the application opens must be up before the test ends and drops it
        awaitCatalog();
    }

    private static double table(double drawWeight, double arrowLength)
    {
        // A fresh calculator for each call, so no state carries over between cases.
        SpineCalculator calc = new SimpleSpineCalculator();
        calc.arrowLength = arrowLength;
        calc.setDrawWeight(drawWeight);
        return calc.computeSpine();
    }

    @Test
    public void recurveTableInterpolatesAndExtrapolatesAtBothEnds()
    {
        // on a table point: that curve alone (22 lbs: 64178832 * 28^-3.2934)
        assertEquals(1099.894, table(22, 28), 0.001);
        // between 38 and 42 lbs, halfway
        assertEquals(615.381, table(40, 28), 0.001);
        // 18 lbs is the lowest table point, where the extrapolated range below it starts.
        assertEquals(1297.709, table(18, 28), 0.001);
        // below 18 lbs the first interval goes on: lighter bows need weaker (higher) spines
        assertEquals(1396.616, table(16, 28), 0.001);
        assertTrue(table(10, 28) > table(16, 28));
        // above 70 lbs the last interval goes on
        assertEquals(336.350, table(70, 28), 0.001);
        assertEquals(306.861, table(75, 28), 0.001);
        // no valid weight or length
        assertEquals(-1.0, table(0, 28), 0);
        assertEquals(-1.0, table(40, -1), 0);
    }

    @Test
    public void computeSpineUsesTheTableForRecurveAndTheModelForCompound()
    {
        ModelSpineCalculator model = new ModelSpineCalculator();
        model.peakDrawWeight = 60;
        model.ataSpeed = 300;
        // equivalent draw weight of a 60 lbs peak, 300 fps ATA compound
        assertEquals(55.691, model.computeEquivalentDrawWeight(), 0.001);

        BowSetup setup = new BowSetup();
        setup.recurveDrawWeight = 40;
        setup.setArrowLength(28);
        setup.compoundDrawWeight = 60;
        setup.ataSpeed = 300;
        // The same 40 lbs and 28 inch as the table case, 615.381, divided by 1000.
        assertEquals(0.615381, setup.computeSpine(), 1e-6);
        // cached until marked dirty
        setup.recurveDrawWeight = 30;
        // Writing the field directly doesn't mark the setup dirty, so the cached spine comes back.
        assertEquals(0.615381, setup.computeSpine(), 1e-6);
        // 30 lbs, 31 inch
        setup.setArrowLength(31);
        // setArrowLength marks the setup dirty, so the 30 lbs written earlier is picked up
        // together with 31 inch.
        assertEquals(0.555731, setup.computeSpine(), 1e-6);
        setup.setBowType(BowType.COMPOUND);
        // Compound uses the model's equivalent weight from the 60 lbs peak and 300 fps instead of
        // the recurve weight.
        assertEquals(0.329526, setup.computeSpine(), 1e-6);
        setup.setArrowLength(28);
        assertEquals(0.428201, setup.computeSpine(), 1e-6);
    }

    private static SerieShaftItem shaft(float spine, float recurveCorrection, float compoundCorrection)
    {
        SerieShaftItem item = new SerieShaftItem();
        item.shaftData = new ShaftEntity();
        item.shaftData.spineValue = spine;
        item.shaftData.spineCorrectionRecurve = recurveCorrection;
        item.shaftData.spineCorrectionCompound = compoundCorrection;
        return item;
    }

    /** "within", "stiff", "weak" or "none" for a shaft of the given spine. */
    private static String band(SpineMatcher matcher, SerieShaftItem item)
    {
        boolean within = matcher.isWithinTolerance(item);
        boolean stiff = matcher.isTooStiff(item);
        boolean weak = matcher.isTooWeak(item);
        // A shaft may be in no band, but never in two.
        assertFalse((within ? 1 : 0) + (stiff ? 1 : 0) + (weak ? 1 : 0) > 1);
        return within ? "within" : stiff ? "stiff" : weak ? "weak" : "none";
    }

    @Test
    public void matcherBandsAroundTheTargetAndTheirEdges()
    {
        SpineMatcher matcher = new SpineMatcher(BowType.RECURVE, 0.5);
        StringBuilder bands = new StringBuilder();
        for (float spine : new float[] {0.5f, 0.476f, 0.524f, 0.474f, 0.431f, 0.429f, 0.526f, 0.569f, 0.571f})
        {
            // Both corrections are zero here, so the measured spine is the listed spine.
            bands.append(band(matcher, shaft(spine, 0, 0))).append(' ');
        }
        // within 0.475..0.525, too stiff down to 0.430, too weak up to 0.570
        assertEquals("within within within stiff stiff none weak weak none ", bands.toString());
        // the bow type picks its own correction
        SerieShaftItem corrected = shaft(0.5f, -0.04f, 0.04f);
        // Recurve adds its -0.04 to give 0.46, inside the stiff band 0.430..0.475; compound adds
        // its +0.04 to give 0.54, inside the weak band 0.525..0.570.
        assertEquals(0.46, matcher.measuredSpine(corrected), 1e-6);
        assertEquals("stiff", band(matcher, corrected));
        assertEquals("weak", band(new SpineMatcher(BowType.COMPOUND, 0.5), corrected));
    }
}
