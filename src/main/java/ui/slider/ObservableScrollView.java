/*
 * Horizontal scroll view that reports scrolling to the value listeners of its owning LintView and
 * detects when scrolling stops. Each scroll change calls onScrolling and records the time. A
 * delayed check starts on the first change of a burst and re-posts itself every 100 ms until 100
 * ms pass with no change. It then reports onScrollStopped and, for scrolls the user's touch made,
 * onValueChanged. The listener passed in must be a LintView, because it is cast to one.
 */
package ui.slider;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.caldatro.arrows.helper.lintview.LintView;

public class ObservableScrollView extends HorizontalScrollView
{
   public final ScrollListener listener;
   public long lastScrollTime = -1;
   public boolean touched = false;

   // Scrolling counts as stopped once no scroll change arrived for 100 ms
   public final Runnable scrollCheckTask = new Runnable()
   {
      @Override
      public void run()
      {
         // Example: with changes at 0, 50 and 90 ms, the check at 100 ms sees 10 ms and re-posts;
         // the check at 200 ms sees 110 ms and reports the stop.
         if (System.currentTimeMillis() - lastScrollTime > 100)
         {
            // Set back to -1 so that the next scroll change posts a fresh check.
            lastScrollTime = -1;

            if (listener != null)
            {
               LintView container = (LintView) listener;
               for (LintView.ValueListener valueListener : container.valueListeners)
               {
                  valueListener.onScrollStopped(container.getCurrentValue());
               }
               // only a scroll that the user's touch made is a new value: values set from code
               // (which the range may clamp) are not reported back
               if (container.listener != null && touched)
               {
                  container.listener.onValueChanged(container.getCurrentValue());
               }
               touched = false;
            }
         }
         else
         {
            postDelayed(this, 100);
         }
      }
   };

   public interface ScrollListener
   {
   }

   public ObservableScrollView(Context context, ScrollListener listener)
   {
      super(context);
      this.listener = listener;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event)
   {
      // Marks the scroll that follows as made by the user; the flag is cleared when scrolling
      // stops.
      touched = true;
      return super.onTouchEvent(event);
   }

   @Override
   public void onScrollChanged(int x, int y, int oldx, int oldy)
   {
      super.onScrollChanged(x, y, oldx, oldy);

      if (listener == null) return;

      LintView container = (LintView) listener;
      for (LintView.ValueListener valueListener : container.valueListeners)
      {
         valueListener.onScrolling(container.getCurrentValue());
      }

      // Only one check is pending per burst, and -1 means none is posted.
      if (lastScrollTime == -1) {
         postDelayed(scrollCheckTask, 100);
      }
      lastScrollTime = System.currentTimeMillis();
   }
}
