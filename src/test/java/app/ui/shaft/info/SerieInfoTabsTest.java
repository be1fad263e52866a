/*
 * Opens a serie's info screen from the main screen and checks each of its four tabs. The Info tab
 * follows the serie selected in the repository and hides tolerance and straightness values that
 * stand for unknown. The Details tab lists the serie's shafts coloured by how their spine compares
 * with the setup's target, and the FOC tab bounds its rulers by the shaft's data and reports
 * missing inputs. The Energy tab turns dragged weight and speed into an energy and a game level.
 */
package app.ui.shaft.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldatro.arrows.R;
import com.caldatro.arrows.helper.lintview.LintView;
import com.caldatro.arrows.ui.shaft.ShaftInfoFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.arrows.viewmodel.BowSetup;
import app.ui.binding.LintFormBinding;
import app.ui.binding.LintScrollBinding;
import app.ui.binding.ScrollButtonBinding;

/** Tabs: Info, Details, FOC and Energy of the serie info screen. */
public class SerieInfoTabsTest extends SerieInfoTestCase
{
    @Test
    public void infoTabShowsDescriptionToleranceAndStraightness()
    {
        startMain();
        ShaftInfoFragment info = open("nw_carbon_600");
        String[] titles = {"Info", "Details", "FOC", "Energy"};
        for (int i = 0; i < titles.length; i++)
        {
            assertEquals(titles[i], info.binding.tabLayout.getTabAt(i).getText().toString());
        }
        ScrollButtonBinding page = tab(info, 0, ShaftGeneralInfoFragment.class).binding;
        assertTrue(page.descriptionText.getText().toString().startsWith("All-round carbon target shaft, straight profile."));
        assertEquals("Weight tolerance: ± 1.0 grain", page.weightToleranceText.getText().toString());
        assertEquals("Straightness: ± 0.003 inch", page.straightnessText.getText().toString());
        assertEquals(View.VISIBLE, page.weightToleranceText.getVisibility());
        assertEquals(View.VISIBLE, page.straightnessText.getVisibility());

        // rf_field: tolerance 0 and straightness -1 are hidden
        repository().selectSerie("rf_field");
        assertTrue(page.descriptionText.getText().toString().startsWith("Front tapered carbon shaft"));
        assertEquals(View.GONE, page.weightToleranceText.getVisibility());
        assertEquals(View.GONE, page.straightnessText.getVisibility());
    }

    /**
     * A tall screen lets the list lay out every row, so the child count matches the item count.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void detailsTabListsSerieShaftsBySpineColouredAgainstTarget()
    {
        startMain();
        // a 56 lb recurve with 28 inch arrows: target spine 0.426
        BowSetup setup = repository().bowSetup.getValue();
        setup.recurveDrawWeight = 56;
        // The setup caches its spine, so the flag must be set for the new weight to count.
        setup.dirty.set(true);
        repository().bowSetup.setValue(setup);
        ShaftInfoFragment info = open("sb_club_2117");
        ListView list = tab(info, 1, ShaftDetailsListFragment.class).binding.listView;

        String[] spines = {"2216", "2117", "2016", "1916", "1816"};
        // 0.38 too stiff within 0.07, 0.41 within 0.025, the others further away
        int[] colours = {R.color.bg_spine_ok, R.color.bg_spine_perfect, R.color.bg_spine_not_ok,
                R.color.bg_spine_not_ok, R.color.bg_spine_not_ok};
        // With a 0.426 target the stiff band runs 0.356..0.401 and the within band 0.401..0.451,
        // so 0.38 gets the ok colour and 0.41 the perfect one.
        assertEquals(spines.length, list.getCount());
        assertEquals(spines.length, list.getChildCount());
        for (int i = 0; i < spines.length; i++)
        {
            View row = list.getChildAt(i);
            TextView spine = row.findViewById(R.id.spine);
            assertEquals(spines[i], spine.getText().toString());
            assertEquals(info.requireContext().getColor(colours[i]), ((ColorDrawable) row.getBackground()).getColor());
            // Rows inside a spine band use black text, and the rows outside use white.
            assertEquals(i < 2 ? Color.BLACK : Color.WHITE, spine.getCurrentTextColor());
        }
    }

    @Test
    public void focTabShowsMissingInputOrFocOfTheRulers()
    {
        startMain();
        // nw_carbon_600: 8.1 grain per inch, points 80 to 120 grain, stock length 32 inch
        ShaftInfoFragment info = open("nw_carbon_600");
        FocFragment foc = tab(info, 2, FocFragment.class);
        LintFormBinding form = foc.binding;
        // The point ruler takes both bounds from the shaft's point range, and the length ruler
        // takes its upper bound from the stock length.
        assertTrue(form.pointWeightView.slider.withLowerBound);
        assertEquals(80f, form.pointWeightView.slider.lowerBound, 0f);
        assertTrue(form.pointWeightView.slider.withUpperBound);
        assertEquals(120f, form.pointWeightView.slider.upperBound, 0f);
        assertTrue(form.shaftLengthView.slider.withUpperBound);
        assertEquals(32f, form.shaftLengthView.slider.upperBound, 0f);
        // the rulers show the setup: length 28 inch; point 100, nock 5, vanes 10 and wrap 0 grain
        LintView[] rulers = {form.shaftLengthView, form.pointWeightView, form.nockWeightView, form.vanesWeightView, form.wrapWeightView};
        float[] values = {28, 100, 5, 10, 0};
        // Frames are drawn before the rulers' current values are read.
        drawFrames();
        for (int i = 0; i < rulers.length; i++)
        {
            assertEquals(View.VISIBLE, rulers[i].getVisibility());
            assertEquals(values[i], rulers[i].getCurrentValue(), 0.1);
        }

        // nw_indoor_2712: weight per inch unknown
        repository().selectedShaft.setValue(shaft("nw_indoor_2712"));
        // Calling the ruler's listener stands in for a drag and makes the tab recompute for the
        // new shaft.
        form.shaftLengthView.listener.onValueChanged(28f);
        assertEquals(foc.getString(R.string.no_shaftweight_info), form.focText.getText().toString());
        // Without a weight per inch no FOC can be formed, so the point ruler is hidden.
        assertEquals(View.GONE, form.pointWeightView.getVisibility());

        // the length ruler gives no length
        repository().selectedShaft.setValue(shaft("nw_carbon_600"));
        form.shaftLengthView.listener.onValueChanged(0f);
        assertEquals(foc.getString(R.string.no_shaftlength_info), form.focText.getText().toString());

        // Every ruler is set again here: the 243 grain below is 8.1 grain per inch over 30 inch,
        // and 371 adds the 100, 8, 15 and 5 grain set on the other rulers.
        form.shaftLengthView.listener.onValueChanged(30f);
        form.pointWeightView.listener.onValueChanged(100f);
        form.nockWeightView.listener.onValueChanged(8f);
        form.vanesWeightView.listener.onValueChanged(15f);
        form.wrapWeightView.listener.onValueChanged(5f);
        // shaft 243 grain; (15 - (121.5 + 28) / 371 * 30) * 100 / 30 = 9.70
        assertEquals("FOC 9.7 %", form.focText.getText().toString());
        // Valid inputs bring every ruler back into view, including the point ruler hidden above.
        for (LintView ruler : rulers)
        {
            assertEquals(View.VISIBLE, ruler.getVisibility());
        }
    }

    @Test
    public void energyTabTurnsWeightAndSpeedIntoEnergyAndLevel()
    {
        startMain();
        ShaftInfoFragment info = open("nw_carbon_600");
        LintScrollBinding page = tab(info, 3, ArrowEnergyFragment.class).binding;
        drag(page.arrowWeightView, 400);
        drag(page.measuredSpeedView, 250);
        // 400 grain at 250 ft/s: 0.5 * 0.02592 kg * (76.2 m/s)^2 = 75.25 J
        assertEquals("Energy 55.5 ft·lb", page.energyText.getText().toString());
        // 75.25 J is 55.5 ft·lb at about 1.356 J per foot-pound, which lies between the 42 and 65
        // thresholds, hence large game.
        assertEquals("Large game (elk, black bear, wild boar)", page.gameText.getText().toString());
    }
}
