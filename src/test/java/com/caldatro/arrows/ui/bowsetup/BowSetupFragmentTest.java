/*
 * Tests the bow setup screen through its recurve and compound tab pages. Typed values confirmed
 * with Done, ruler drags and tab changes each update the repository's bow setup and the spine
 * text, which shows computeSpine to three decimals. tab waits for a resumed child page of a given
 * type. spineAfterTyping and moveRuler read or check the spine text after a change. The last test
 * runs under a comma-decimal locale and checks that the shown arrow length reads back as the same
 * number.
 */
package com.caldatro.arrows.ui.bowsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.caldatro.arrows.R;
import com.caldatro.arrows.helper.lintview.LintView;
import com.caldatro.arrows.ui.ScreenTestCase;
import com.caldatro.arrows.ui.spines.SpinesFragment;

import org.junit.Test;

import java.util.Locale;

import app.arrows.data.BowType;
import app.ui.bowsetup.CompoundTabFragment;
import app.ui.bowsetup.RecurveTabFragment;

/** Typed values (Done) and ruler moves change the spine shown, for recurve and compound. */
public class BowSetupFragmentTest extends ScreenTestCase
{
    private BowSetupFragment fragment;

    private <T extends Fragment> T tab(Class<T> type)
    {
        // Child pages are found by type, not position, and must be resumed before their bindings
        // are used.
        idleUntil(() -> fragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.isResumed()));
        return type.cast(fragment.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    private String spineAfterTyping(EditText edit, String value)
    {
        edit.setText(value);
        // The value is applied through the Done editor action, as a keyboard would send it.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An always-true condition just runs one final idle, so the update posted by Done takes
        // effect.
        idleUntil(() -> true);
        return fragment.binding.spineText.getText().toString();
    }

    /** Drags the ruler to about the value: the spine shown changes. */
    private void moveRuler(LintView ruler, float value)
    {
        String before = fragment.binding.spineText.getText().toString();
        drag(ruler, value);
        // The wait is for any change of text, because the drag reaches only about the target
        // value.
        idleUntil(() -> !fragment.binding.spineText.getText().toString().equals(before));
        // The shown spine must match the repository's setup after the drag, which shows the
        // ruler's value reached the setup.
        assertEquals(String.format("%.3f", repository().bowSetup.getValue().computeSpine()),
                fragment.binding.spineText.getText().toString());
    }

    @Test
    public void recurveTypedValuesAndRulerChangeTheSpine()
    {
        startMain();
        fragment = open(R.id.nav_bowsetup, BowSetupFragment.class);
        RecurveTabFragment recurve = tab(RecurveTabFragment.class);
        // 40 lbs, 28 inch
        assertEquals("0.615", fragment.binding.spineText.getText().toString());
        // A lighter draw weight gives a higher number: 30 lbs at 28 inch shows 0.790, against
        // 0.615 at 40 lbs.
        assertEquals("0.790", spineAfterTyping(recurve.binding.drawWeightEdit, "30"));
        // With 30 lbs kept, 31 inch lowers the number to 0.556.
        assertEquals("0.556", spineAfterTyping(recurve.binding.arrowLengthEdit, "31"));
        moveRuler(recurve.binding.drawWeightLintView, 35);
        // The tolerance is 0.2 because the drag position is truncated to whole pixels.
        assertEquals(35, repository().bowSetup.getValue().recurveDrawWeight, 0.2);
    }

    @Test
    public void compoundTabTypedValuesAndRulerChangeTheSpineAndMatchOpensSpineOptions()
    {
        startMain();
        // a compound setup (as restored from the preferences) opens on the compound tab
        repository().bowSetup.getValue().setBowType(BowType.COMPOUND);
        fragment = open(R.id.nav_bowsetup, BowSetupFragment.class);
        // Page 1 is the compound tab.
        idleUntil(() -> fragment.binding.viewPager.getCurrentItem() == 1);
        CompoundTabFragment compound = tab(CompoundTabFragment.class);
        assertEquals(BowType.COMPOUND, repository().bowSetup.getValue().bowType);
        // peak weight 40 lbs, ATA 250 fps, 28 inch, on the rulers too
        assertEquals("0.789", fragment.binding.spineText.getText().toString());
        // Two seconds of frames let the rulers scroll to their values before they are read.
        drawFrames();
        assertEquals(40, compound.binding.peakWeightLintView.getCurrentValue(), 0.1);
        assertEquals(28, compound.binding.arrowLengthLintView.getCurrentValue(), 0.1);
        assertEquals(250, compound.binding.ataSpeedLintView.getCurrentValue(), 0.1);
        // Each typed value stays for the next step: 60 lbs gives 0.510, then ATA 300 gives 0.428,
        // 31 inch gives 0.330, and ATA 280 gives 0.354.
        assertEquals("0.510", spineAfterTyping(compound.binding.peakWeightEdit, "60"));
        assertEquals("0.428", spineAfterTyping(compound.binding.ataSpeedEdit, "300"));
        assertEquals("0.330", spineAfterTyping(compound.binding.arrowLengthEdit, "31"));
        assertEquals("0.354", spineAfterTyping(compound.binding.ataSpeedEdit, "280"));
        drawFrames();
        // Typing also moves the ruler, which shows 280 once frames have run.
        assertEquals(280, compound.binding.ataSpeedLintView.getCurrentValue(), 0.1);

        moveRuler(compound.binding.ataSpeedLintView, 300);
        assertEquals(300, repository().bowSetup.getValue().ataSpeed, 0.2);
        // A ruler move also writes its value back into the edit field.
        assertEquals(300, Float.parseFloat(compound.binding.ataSpeedEdit.getText().toString()), 0.2);
        moveRuler(compound.binding.peakWeightLintView, 50);
        assertEquals(50, repository().bowSetup.getValue().compoundDrawWeight, 0.2);

        // the tabs set the bow type
        String compoundSpine = fragment.binding.spineText.getText().toString();
        // Tab 0 switches to recurve and changes the spine. Tab 1 then restores the same compound
        // spine, since recurve and compound draw weights are held in separate fields.
        fragment.binding.tabLayout.getTabAt(0).select();
        idleUntil(() -> repository().bowSetup.getValue().bowType == BowType.RECURVE);
        assertNotEquals(compoundSpine, fragment.binding.spineText.getText().toString());
        fragment.binding.tabLayout.getTabAt(1).select();
        idleUntil(() -> repository().bowSetup.getValue().bowType == BowType.COMPOUND);
        assertEquals(compoundSpine, fragment.binding.spineText.getText().toString());

        // The action button leads to the spine options.
        fragment.binding.actionButton.performClick();
        shown(SpinesFragment.class);
        assertEquals(R.id.nav_spineoptions, nav().getCurrentDestination().getId());
    }

    @Test
    public void decimalValueShowsWithThePointThatDoneReads()
    {
        Locale locale = Locale.getDefault();
        // a locale that writes decimals with a comma
        Locale.setDefault(Locale.GERMANY);
        try
        {
            startMain();
            repository().bowSetup.getValue().setArrowLength(28.5f);
            fragment = open(R.id.nav_bowsetup, BowSetupFragment.class);
            EditText length = tab(RecurveTabFragment.class).binding.arrowLengthEdit;
            assertEquals("28.5", length.getText().toString());
            // Replacing 28 with 29 keeps the shown point, and Done must read the text back as
            // 29.5.
            spineAfterTyping(length, length.getText().toString().replace("28", "29"));
            assertEquals(29.5, repository().bowSetup.getValue().arrowLength, 1e-6);
        }
        finally
        {
            // The default locale is JVM-wide, so it is restored for later tests.
            Locale.setDefault(locale);
        }
    }
}
