package app.observers;

import androidx.viewpager.widget.ViewPager;

import com.caldatro.arrows.main.MainIntroActivity;

public class IntroFinishListener implements ViewPager.OnPageChangeListener {
    public final MainIntroActivity activity;
    public final int finishPage;

    public IntroFinishListener(MainIntroActivity activity, int i) {
        this.activity = activity;
        this.finishPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        if (i == this.finishPage) {
            this.activity.finish();
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }
}
