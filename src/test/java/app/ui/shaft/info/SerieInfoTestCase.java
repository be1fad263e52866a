/*
 * Base for tests of the serie info screen. open selects the serie and shaft of a catalog shaft id
 * in the repository, then navigates and waits for ShaftInfoFragment. tab picks a page of its tab
 * layout and waits until that child page is resumed. startMain must run first, because open reads
 * the loaded catalog and the activity's navigation host.
 */
package app.ui.shaft.info;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.caldatro.arrows.R;
import com.caldatro.arrows.ui.ScreenTestCase;
import com.caldatro.arrows.ui.shaft.ShaftInfoFragment;

import java.time.Duration;

import app.arrows.data.SerieShaftItem;

/** Opens the serie info screen in MainActivity's navigation host and picks its tabs. */
public abstract class SerieInfoTestCase extends ScreenTestCase
{
    /** Selects serie and shaft the way the spine options do, then navigates to the serie info. */
    protected ShaftInfoFragment open(String shaftId)
    {
        SerieShaftItem shaft = shaft(shaftId);
        repository().selectSerie(shaft.serieData.id);
        repository().selectedShaft.setValue(shaft);
        return open(R.id.nav_serieinfo, ShaftInfoFragment.class);
    }

    /** Clicks the tab and returns its page once resumed and its rulers have settled. */
    protected static <T extends Fragment> T tab(ShaftInfoFragment info, int position, Class<T> type)
    {
        info.binding.tabLayout.getTabAt(position).select();
        idleUntil(() -> {
            // Pages are looked up by the tag "f" + position. A page that exists but is not yet
            // resumed keeps the loop turning.
            Fragment page = info.getChildFragmentManager().findFragmentByTag("f" + position);
            return page != null && page.isResumed();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment page = info.getChildFragmentManager().findFragmentByTag("f" + position);
        // When the page at that position has another type, the test fails on this assertion
        // instead of a ClassCastException from the cast.
        assertTrue(type.isInstance(page));
        return type.cast(page);
    }
}
