/*
 * Builds a horizontal ruler: a RangeSlider inside an ObservableScrollView, with a thin indicator
 * view centred on top. The view turns the scroll offset into a slider value and back. The scroll
 * view reports its scrolling to this view, its ScrollListener. getCurrentValue maps scrollX across
 * the slider's padded width, and setValue defers the opposite move through a ScrollTask posted on
 * the scroll view.
 */
package com.caldatro.arrows.helper.lintview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.ResourceIds;
import ui.slider.ObservableScrollView;
import ui.slider.RangeSlider;
import ui.slider.ScrollTask;

/**
 * Wraps the slider in a horizontal scroll view and overlays a centred indicator line; the value
 * under that line is the current value.
 */
public class LintView extends FrameLayout implements ObservableScrollView.ScrollListener
{
   public RangeSlider slider;
   public ObservableScrollView scrollView;
   public final List<ValueListener> valueListeners = new ArrayList<>();

   /**
    * The ScrollTask posted last, kept so setValue can cancel it; null until the first setValue.
    */
   public Runnable pendingScroll = null;
   // Told the value under the indicator each time scrolling stops
   public OnValueChangedListener listener = null;

   public LintView(Context context, AttributeSet attrs)
   {
      super(context, attrs);

      int indicatorColor = Color.BLACK;
      float indicatorWidth = 2;

      if (attrs != null)
      {
         // Indices 0 and 1 below are positions in ResourceIds.lintViewAttrs, read as the colour
         // and the width; a missing attribute keeps black and 2 pixels.
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.lintViewAttrs, 0, 0);

         try
         {
            indicatorColor = a.getColor(0, Color.BLACK);
            indicatorWidth = a.getDimension(1, 2);
         }
         finally
         {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
         }
      }
      // Passing this as the listener routes the scroll view's events back to this LintView.
      scrollView = new ObservableScrollView(context, this);
      scrollView.setHorizontalScrollBarEnabled(false);
      // The same attrs go to the slider, so it reads its own attributes from the LintView's XML
      // tag.
      slider = new RangeSlider(context, attrs);
      scrollView.addView(slider);
      // The scroll view is added before the indicator, so FrameLayout draws the indicator on top
      // of the slider.
      this.addView(scrollView);

      View indicator = new View(context);
      indicator.setBackgroundColor(indicatorColor);
      // The width read from attributes is truncated to whole pixels.
      LayoutParams indicatorParams = new LintView.LayoutParams((int) indicatorWidth, LayoutParams.MATCH_PARENT);
      // CENTER places the line at the horizontal middle of this view, where getCurrentValue reads
      // the value.
      indicatorParams.gravity = Gravity.CENTER;

      indicator.setLayoutParams(indicatorParams);
      this.addView(indicator);
      // ViewGroups skip their own drawing by default; this turns it back on.
      this.setWillNotDraw(false);
   }

   /**
    * These bound setters pass straight to the slider; this view keeps no copy of the bounds.
    */
   public void setWithLowerBound(final boolean state) {
      slider.setWithLowerBound(state);
   }

   public void setLowerBound(final float lowerBound) {
      slider.setLowerBound(lowerBound);
   }

   public void setWithUpperBound(final boolean state) {
      slider.setWithUpperBound(state);
   }

   public void setUpperBound(final float upperBound) {
      slider.setUpperBound(upperBound);
   }

   public float getCurrentValue() {
      int scrollX = scrollView.getScrollX();
      // Example: slider width 3240, padding 540, scrollX 1080 and range 0 to 100 give fraction
      // 1080 / 2160 = 0.5 and value 50.
      float fraction = scrollX / (slider.getWidth() - slider.padding*2.0f);
      return (slider.maxValue - slider.minValue)*fraction + slider.minValue;
   }

   public void setValue(final float value) {
      // Cancels a scroll still waiting, so only the last of several quick calls moves the view.
      if (pendingScroll != null) {
         scrollView.removeCallbacks(pendingScroll);
      }
      // The value turns into pixels when the delayed scroll runs, once the slider is laid out.
      pendingScroll = new ScrollTask(this, value);
      // The 400 ms delay also means repeated calls within that window collapse into one scroll.
      scrollView.postDelayed(pendingScroll, 400);
   }

   public interface OnValueChangedListener
   {
      void onValueChanged(float value);
   }

   /**
    * Gets values on the slider's scale, one call while movement goes on and one when it ends.
    */
   public interface ValueListener
   {
      void onScrolling(final float value);
      void onScrollStopped(final float value);
   }
}
