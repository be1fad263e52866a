/*
 * Base for screen tests. startMain builds MainActivity, waits for the catalog and stores the
 * activity in the activity field. nav, open, shown, current and drawFrames all read that field, so
 * startMain must run first. Navigation goes through the nav host's controller, and the shown
 * fragment is the host's primary navigation fragment. rows and texts read laid-out RecyclerView
 * rows, and drag moves a LintView ruler.
 */
package com.caldatro.arrows.ui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.AppTestCase;
import com.caldatro.arrows.R;
import com.caldatro.arrows.helper.lintview.LintView;
import com.caldatro.arrows.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.arrows.data.SerieShaftItem;

/** The main screen started on the evaluation catalog, with its navigation host and lists (tall
 * enough to lay out every row). */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class ScreenTestCase extends AppTestCase
{
    public MainActivity activity;

    public MainActivity startMain()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitCatalog();
        return activity;
    }

    /** Draws the screen frame by frame for two seconds, as a device does: smooth scrolls run on. */
    public void drawFrames()
    {
        View screen = activity.getWindow().getDecorView();
        // One bitmap-backed canvas is reused for every frame, since only the drawing matters, not
        // the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 125 frames of 16 ms each make 2000 ms of looper time, about 60 frames a second.
        for (int frame = 0; frame < 125; frame++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** Drags the ruler to about the value; it reports the value when scrolling stops. */
    public static void drag(LintView ruler, float value)
    {
        // A down event comes before the scroll, as a finger would send.
        ruler.scrollView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // valueToX gives the pixel offset of the value. Truncating it to int makes the value
        // reached approximate.
        ruler.scrollView.scrollTo((int) ruler.slider.valueToX(value), 0);
        // The wait ends when lastScrollTime reads -1, the stopped state.
        idleUntil(() -> ruler.scrollView.lastScrollTime == -1);
    }

    public static SerieShaftItem shaft(String id)
    {
        for (SerieShaftItem item : repository().shafts.getValue())
        {
            if (item.shaftData.id.equals(id))
            {
                return item;
            }
        }
        // Fails with the id when no loaded shaft matches, for example before awaitCatalog or for
        // an id the current catalog lacks.
        throw new AssertionError("no shaft " + id);
    }

    public NavController nav()
    {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** Navigates to a destination and returns its fragment once its view is up. */
    public <T extends Fragment> T open(int destination, Class<T> type)
    {
        nav().navigate(destination);
        return shown(type);
    }

    public <T extends Fragment> T shown(Class<T> type)
    {
        // Both checks are needed: the primary fragment may still be the previous destination, or
        // the new one before its view exists.
        idleUntil(() -> type.isInstance(current()) && current().getView() != null);
        return type.cast(current());
    }

    public Fragment current()
    {
        // The current destination's fragment is the primary navigation fragment of the nav host's
        // child manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The laid out rows of a list, in order, once it shows the given number of rows. */
    public static List<View> rows(RecyclerView list, int count)
    {
        // All four checks are needed: the adapter may hold the rows before the RecyclerView has
        // laid them out, and a pending layout may still move them.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count && !list.isLayoutRequested());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++)
        {
            // findViewByPosition follows adapter order, unlike the child index, and returns null
            // for a position that is not laid out.
            rows.add(list.getLayoutManager().findViewByPosition(i));
        }
        return rows;
    }

    public static List<String> texts(List<View> rows, int id)
    {
        List<String> texts = new ArrayList<>();
        // Throws if a row lacks a view with that id, or if that view is not a TextView.
        rows.forEach(row -> texts.add(((TextView) row.findViewById(id)).getText().toString()));
        return texts;
    }
}
