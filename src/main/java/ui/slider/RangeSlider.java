/*
 * Draws a horizontal scale of tick marks for values from minValue to maxValue, with optional
 * shaded areas below a lower bound and above an upper bound. The view is measured wider than its
 * parent by widthMultiplier and padded by half the parent width on each side, so either end of the
 * scale can be scrolled to the parent's middle. valueToX and valueToPixelOffset map a value to a
 * position, and the two TickPainter instances use them to draw labelled major ticks and unlabelled
 * minor ticks. Styled attributes, when given, set the range, step, tick styling and bounds.
 */
package ui.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

import app.core.ResourceIds;

public class RangeSlider extends View
{
   /**
    * Ratio of the view's width to the parent's width; a value from attributes below 2, or NaN,
    * fails the constructor's assertion.
    */
   public float widthMultiplier = 3;

   public float minValue = 0;
   public float maxValue = 100;
   /**
    * Spacing of minor ticks when below 1, or of major ticks when 1 or more; 0 leaves only integer
    * major ticks.
    */
   public float step = 0.1f;

   public final TickPainter majorTicks;
   public final TickPainter minorTicks;

   public final Paint lowerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final RectF lowerRect = new RectF();
   public boolean withLowerBound = false;
   public float lowerBound = 0f;
   public final Paint upperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final RectF upperRect = new RectF();
   public boolean withUpperBound = false;
   public float upperBound = 0f;

   /**
    * Half the parent width in pixels, set by onMeasure; it is 0 before the first measure.
    */
   public int padding = 0;

   public RangeSlider(Context context, AttributeSet attrs)
   {
      super(context, attrs);

      majorTicks = new TickPainter(this);
      majorTicks.showLabel = true;
      minorTicks = new TickPainter(this);
      minorTicks.showLabel = false;

      if (attrs != null)
      {
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.rangeSliderAttrs, 0, 0);

         try
         {
            minValue = a.getFloat(13, minValue);
            maxValue = a.getFloat(12, maxValue);
            step = a.getFloat(14, step);
            widthMultiplier = a.getFloat(9, widthMultiplier);
            // NaN also fails here, because every comparison with NaN is false.
            if (!(widthMultiplier >= 2)) throw new AssertionError();

            // major ticks
            majorTicks.ratio = Math.max(Math.min(a.getFloat(1, 0.5f), 1), 0);
            float majorTickStrokeWidth = a.getDimension(2, 2);
            majorTicks.strokePaint.setStrokeWidth(Math.max(majorTickStrokeWidth, 0));
            majorTicks.strokePaint.setColor(a.getColor(0, Color.BLACK));
            majorTicks.textPaint.setColor(a.getColor(3, Color.BLACK));
            majorTicks.textPaint.setTextSize(a.getDimensionPixelSize(5,  14));
            String tickLabelFormat = a.getString(4);
            if (tickLabelFormat != null)
            {
               majorTicks.formatter = new DecimalFormat(tickLabelFormat);
            }

            // minor ticks
            minorTicks.ratio = Math.max(Math.min(a.getFloat(7, 0.3f), 1), 0);
            float minorTickStrokeWidth = a.getDimension(8, 1);
            minorTicks.strokePaint.setStrokeWidth(Math.max(minorTickStrokeWidth, 0));
            minorTicks.strokePaint.setColor(a.getColor(6, Color.GRAY));

            // lower bounds
            lowerBound = a.getFloat(11, lowerBound);
            withLowerBound = a.getBoolean(17, withLowerBound);
            lowerPaint.setColor(a.getColor(10, Color.RED));
            lowerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            // upper bounds
            upperBound = a.getFloat(16, upperBound);
            withUpperBound = a.getBoolean(18, withUpperBound);
            upperPaint.setColor(a.getColor(15, Color.RED));
            upperPaint.setStyle(Paint.Style.FILL_AND_STROKE);
         }
         finally
         {
            a.recycle();
         }
      }

      // A reversed range is swapped so valueToX divides by a positive span, and a negative step is
      // treated as 0.
      if (minValue > maxValue)
      {
         float t = minValue;
         minValue = maxValue;
         maxValue = t;
      }
      if (step < 0) step = 0;
   }

   public float valueToX(float value) {
      // Values outside the range clamp to the ends, and minValue == maxValue never reaches the
      // division because these checks catch it first. Example: parent 400, view 1200, padding 200,
      // range 0..100: value 50 gives (1200 − 400)·50/100 = 400.
      if (value <= minValue) return 0;
      if (value >= maxValue) return getWidth() - padding*2;
      return (getWidth() - padding*2)*(value - minValue)/(maxValue - minValue);
   }

   public float valueToPixelOffset(float value) {
      // Adds the left padding, so in the example value 50 lands at 600, the middle of the
      // 1200-pixel view.
      return valueToX(value) + padding;
   }

   @Override
   public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
   {
      final int height = MeasureSpec.getSize(heightMeasureSpec);
      final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
      // Height is taken from the spec as it is; width uses only the spec's size and ignores its
      // mode.
      final int width = (int) Math.ceil(widthMultiplier*parentWidth);
      padding = (int) Math.round(parentWidth/2.0);

      setMeasuredDimension(width, height);
   }

   // -----------------------------------------------------------------------------------------------------------------
   // Bounds
   // -----------------------------------------------------------------------------------------------------------------

   public void setWithLowerBound(final boolean state) {
      withLowerBound = state;
      invalidate();
   }

   public void setLowerBound(final float lowerBound) {
      this.lowerBound = lowerBound;
      invalidate();
   }

   public void setWithUpperBound(final boolean state) {
      withUpperBound = state;
      invalidate();
   }

   public void setUpperBound(final float upperBound) {
      this.upperBound = upperBound;
      invalidate();
   }

   // -----------------------------------------------------------------------------------------------------------------
   // Drawing
   // -----------------------------------------------------------------------------------------------------------------

   @Override
   public void onDraw(Canvas canvas)
   {
      float minTickValue = (float) Math.floor(minValue);
      float maxTickValue = (float) Math.ceil(maxValue);

      // The bands are painted before the ticks so the ticks stay visible on top; bound values
      // outside the range clamp to the scale's ends.
      if (withLowerBound) {
         lowerRect.set(0, 0, valueToPixelOffset(lowerBound), getHeight());
         canvas.drawRect(lowerRect, lowerPaint);
      }
      if (withUpperBound) {
         upperRect.set(valueToPixelOffset(upperBound), 0, getWidth(), getHeight());
         canvas.drawRect(upperRect, upperPaint);
      }

      int index = 1;
      // Below 1, each integer from floor(minValue) to ceil(maxValue) is a major tick with minor
      // ticks at step fractions in between; for example, step 0.25 adds minor ticks at +0.25, +0.5
      // and +0.75.
      if (step < 1)
      {
         // draw smaller ticks per step between major ticks
         for (float tickValue = minTickValue; tickValue <= maxTickValue; tickValue++)
         {
            majorTicks.drawTick(canvas, tickValue);
            if (step > 0)
            {
               for (float offset = step; offset < 1; offset += step)
               {
                  minorTicks.drawTick(canvas, tickValue + offset);
               }
            }
         }
      }
      else
      {
         for (float tickValue = minTickValue; tickValue <= maxTickValue; tickValue++)
         {
            // From step 1 upward, ticks stay on integers and one becomes major when it reaches the
            // next multiple of step after the first tick. For example, from 0 with step 5, ticks 5
            // and 10 are major and 0 to 4 are minor; step 2.5 makes 3, 5 and 8 major.
            if (tickValue >= minTickValue + step*index)
            {
               majorTicks.drawTick(canvas, tickValue);
               index++;
            }
            else
            {
               minorTicks.drawTick(canvas, tickValue);
            }
         }
      }

      super.onDraw(canvas);
   }
}
