/*
 * Tests across the main screen. The drawer titles follow the catalog counts, the spine and the
 * selected shaft, and each drawer item reaches its destination. The intro finishes on its last
 * page. The rate dialog depends on the launch counters and the crash flag. Bow setup and filter
 * values set in the repository come back in a new ArrowsRepository.
 */
package com.caldatro.arrows.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.Menu;

import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.caldatro.arrows.AppTestCase;
import com.caldatro.arrows.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.arrows.data.SerieShaftItem;
import app.arrows.viewmodel.ArrowsRepository;
import app.arrows.viewmodel.BowSetup;
import app.arrows.viewmodel.FilterSettings;
import app.observers.AppExecutors;
import app.arrows.data.BowType;
import app.rating.RateDialog;

/** The intro, the main screen, the rate prompt, and the setup that survives a restart. */
public class MainActivityTest extends AppTestCase
{
    @Test
    public void drawerShowsCountsSpineAndSelectionAndOpensEachScreen()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitCatalog();
        Menu menu = main.binding.navigationView.getMenu();
        // 3 brands and 5 series are the counts of the evaluation catalog that awaitCatalog waited
        // for.
        assertEquals("Brands (3)", menu.findItem(R.id.nav_brandlist).getTitle().toString());
        assertEquals("Series (5)", menu.findItem(R.id.nav_serielist).getTitle().toString());
        // The spine title is computeSpine formatted to three decimals in the default locale, the
        // same format the bow setup screen shows.
        assertEquals(String.format("%.3f", repository().bowSetup.getValue().computeSpine()),
                menu.findItem(R.id.nav_spine_title).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_spineoptions).isEnabled());
        // Serie info stays disabled until a shaft is selected, and is enabled right after the
        // selection below.
        assertFalse(menu.findItem(R.id.nav_serieinfo).isEnabled());

        SerieShaftItem shaft = repository().shafts.getValue().get(0);
        // The serie is selected before the shaft, the same order SerieInfoTestCase.open uses.
        repository().selectSerie(shaft.serieData.id);
        repository().selectedShaft.setValue(shaft);
        assertEquals("Arrow " + shaft.serieData.name + "-" + shaft.shaftData.spineNotation,
                menu.findItem(R.id.nav_arrow_title).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_serieinfo).isEnabled());

        // Each drawer item id is also its navigation destination id, which the assertion inside
        // the loop relies on.
        for (int id : new int[] {R.id.nav_serielist, R.id.nav_bowsetup, R.id.nav_spineoptions, R.id.nav_serieinfo, R.id.nav_brandlist})
        {
            menu.performIdentifierAction(id, 0);
            // An always-true condition just runs one final idle of the main looper, so the
            // navigation posted by the click completes.
            idleUntil(() -> true);
            assertEquals(id, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        }
        // Settings opens an activity, not a destination, so it is checked through the started
        // intent.
        menu.performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(com.caldatro.arrows.settings.SettingsActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introClosesAtItsLastPage()
    {
        MainIntroActivity intro = Robolectric.buildActivity(MainIntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        // Page 1 is not the last page, so the intro stays open. Only reaching count - 1 finishes
        // it.
        pager.setCurrentItem(1);
        assertFalse(intro.isFinishing());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void ratePromptShowsFromTheLaunchCountersAndCrashesAreMarked()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Four days in milliseconds is 4 × 24 × 60 × 60 × 1000 = 345,600,000, subtracted from now.
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
        prefs.edit().putLong(RateDialog.PREF_LAUNCH_COUNT, 3).putLong(RateDialog.PREF_DATE_FIRST_LAUNCH, fourDaysAgo).apply();
        // This launch raises the stored count from 3 to 4 and shows no dialog. The next launch,
        // with the first launch still four days back, shows one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, prefs.getLong(RateDialog.PREF_LAUNCH_COUNT, 0));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Starting MainActivity leaves a RateDialog.CrashHandler as the thread's default uncaught
        // exception handler.
        assertTrue(handler instanceof RateDialog.CrashHandler);
        // The reset clears the latest dialog, so the null check below reflects only the next
        // launch.
        ShadowDialog.reset();
        // The crashed flag is written directly. With it set, a later launch shows no dialog even
        // though the counters qualified before.
        prefs.edit().putBoolean(RateDialog.PREF_APP_CRASHED, true).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bowSetupAndFilterSurviveARestart()
    {
        // The values differ from the defaults the bow setup tests see (40 lbs, 28 inch, 250 fps),
        // so each restored value shows it was stored.
        BowSetup setup = repository().bowSetup.getValue();
        setup.recurveDrawWeight = 34;
        setup.compoundDrawWeight = 62;
        setup.setArrowLength(29.5f);
        setup.ataSpeed = 320;
        setup.measuredSpeed = 280;
        setup.pointWeight = 120;
        setup.nockWeight = 9;
        setup.vanesWeight = 15;
        setup.wrapWeight = 4;
        setup.shaftLength = 30;
        setup.setBowType(BowType.COMPOUND);
        // The objects are edited in place and then set back, so the repository's LiveData
        // publishes the change.
        repository().bowSetup.setValue(setup);
        FilterSettings filter = repository().filter.getValue();
        filter.smallDiameter = true;
        filter.constructionAC = true;
        repository().filter.setValue(filter);

        // A second repository on the same application reads the setup and filter back as a restart
        // would. It is only read from here.
        ArrowsRepository restarted = new ArrowsRepository(RuntimeEnvironment.getApplication(), new AppExecutors());
        BowSetup restored = restarted.bowSetup.getValue();
        // A delta of 0 means every number must come back exactly.
        assertEquals(34, restored.recurveDrawWeight, 0);
        assertEquals(62, restored.compoundDrawWeight, 0);
        assertEquals(29.5, restored.arrowLength, 0);
        assertEquals(320, restored.ataSpeed, 0);
        assertEquals(280, restored.measuredSpeed, 0);
        assertEquals(120, restored.pointWeight, 0);
        assertEquals(9, restored.nockWeight, 0);
        assertEquals(15, restored.vanesWeight, 0);
        assertEquals(4, restored.wrapWeight, 0);
        assertEquals(30, restored.shaftLength, 0);
        assertEquals(BowType.COMPOUND, restored.bowType);
        FilterSettings restoredFilter = restarted.filter.getValue();
        assertTrue(restoredFilter.smallDiameter && restoredFilter.constructionAC);
        // The four other filter flags must stay false, so only the two set flags come back true.
        assertFalse(restoredFilter.bigDiameter || restoredFilter.vegasDiameter || restoredFilter.constructionA || restoredFilter.constructionC);
    }
}
