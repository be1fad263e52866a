/*
 * Checks the FOC and energy rules through the FOC and Energy tabs of a shaft opened from the main
 * screen. A shaft with too little weight per inch and no stock length or point range must still
 * show its rulers, with FOC 0 and no slider bounds. Energy levels are probed at each threshold
 * weight and just below it, by writing arrow weight and speed into the shared bow setup as the
 * ruler does.
 */
package app.ui.shaft.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;

import app.arrows.data.SerieShaftItem;
import app.arrows.viewmodel.BowSetup;
import app.ui.binding.LintFormBinding;
import app.ui.binding.LintScrollBinding;

/** The FOC and energy rules behind the FOC and Energy tabs. */
public class FocEnergyRulesTest extends SerieInfoTestCase
{
    @Test
    public void lightShaftShowsZeroFocWithInputsAndNoBoundsWithoutShaftValues()
    {
        startMain();
        // below 1 grain per inch, without stock length and point range
        SerieShaftItem light = shaft("sb_club_2016");
        // The shaft data is changed before its tab opens, so the tab is built from these values.
        light.shaftData.weightPerInch = 0.5f;
        light.shaftData.stockLength = 0f;
        LintFormBinding form = tab(open("sb_club_2016"), 2, FocFragment.class).binding;

        assertEquals("FOC 0.0 %", form.focText.getText().toString());
        assertEquals(View.VISIBLE, form.shaftLengthView.getVisibility());
        assertEquals(View.VISIBLE, form.pointWeightView.getVisibility());
        assertFalse(form.pointWeightView.slider.withLowerBound);
        assertFalse(form.pointWeightView.slider.withUpperBound);
        assertFalse(form.shaftLengthView.slider.withUpperBound);
    }

    @Test
    public void energyLevelStartsExactlyAtItsThreshold()
    {
        startMain();
        LintScrollBinding page = tab(open("nw_carbon_600"), 3, ArrowEnergyFragment.class).binding;
        // at 300 ft/s these weights give exactly 25, 42 and 65 ft·lb
        double[] weights = {125.12132526532875, 210.20382644575233, 325.3154456898548};
        String[] levels = {"Small game (rabbit, squirrel, turkey)", "Medium game (deer, antelope)",
                "Large game (elk, black bear, wild boar)", "Largest game (moose, grizzly bear, buffalo)"};
        for (int i = 0; i < weights.length; i++)
        {
            assertEquals(levels[i + 1], levelOf(page, weights[i]));
            // Math.nextDown gives the next smaller double, so each threshold proves to be the
            // first weight of the higher level.
            assertEquals(levels[i], levelOf(page, Math.nextDown(weights[i])));
        }
        assertEquals(levels[0], levelOf(page, 0));
        assertEquals("Energy 0.0 ft·lb", page.energyText.getText().toString());
    }

    /** Sets the arrow weight as the arrow weight ruler does and reads the level description. */
    private static String levelOf(LintScrollBinding page, double grains)
    {
        BowSetup setup = repository().bowSetup.getValue();
        setup.arrowWeight = grains;
        setup.measuredSpeed = 300;
        // Setting the value again notifies the observers that refresh the page, which changing the
        // fields alone would not.
        repository().bowSetup.setValue(setup);
        return page.gameText.getText().toString();
    }
}
