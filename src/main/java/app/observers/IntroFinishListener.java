/*
 * Page-change listener that finishes MainIntroActivity as soon as the pager selects the page index
 * given at construction; the scroll callbacks are intentionally empty.
 */
package app.observers;

import androidx.viewpager.widget.ViewPager;

import com.caldatro.arrows.main.MainIntroActivity;

public class IntroFinishListener implements ViewPager.OnPageChangeListener {
    public final MainIntroActivity activity;
    public final int finishPage;

    public IntroFinishListener(MainIntroActivity activity, int finishPage) {
        this.activity = activity;
        this.finishPage = finishPage;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Exact match only: with finishPage 3, selecting page 3 closes the activity, while any
        // other page does nothing.
        if (position == this.finishPage) {
            this.activity.finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
