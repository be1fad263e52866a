package app.observers;

import com.caldatro.arrows.main.MainIntroActivity;

public class IntroFinishListener implements c.d0.a.b_2.i_2 {
    public final MainIntroActivity activity;
    public final int finishPage;

    public IntroFinishListener(MainIntroActivity activity, int i) {
        this.activity = activity;
        this.finishPage = i;
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void c(int i) {
        if (i == this.finishPage) {
            this.activity.finish();
        }
    }

    @Override
    public void a(int i, float f, int i2) {
    }
}
