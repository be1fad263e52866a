/*
 * Draws one tick of a RangeSlider at the value's pixel offset: a vertical line from the top down
 * to ratio times the view height and, when showLabel is set, the formatted value centred below the
 * line's end.
 */
package ui.slider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.DecimalFormat;

public class TickPainter
{
   public final RangeSlider slider;

   public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public float ratio = 0;
   public boolean showLabel = false;

   public DecimalFormat formatter = new DecimalFormat("#.0");

   public TickPainter(RangeSlider slider)
   {
      this.slider = slider;

      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(Color.WHITE);
      strokePaint.setStrokeWidth(4);

      // Replaces the field's 0. RangeSlider sets its own ratio and styling only when it has
      // attributes, so without them these defaults are what get drawn.
      ratio = 0.6f;
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setColor(Color.WHITE);
      textPaint.setTextSize(36);
   }

   public void drawTick(Canvas canvas, float value)
   {
      float x = slider.valueToPixelOffset(value);
      float verticalOffset = ratio*slider.getHeight();

      canvas.drawLine(x, 0, x, verticalOffset, strokePaint);

      if (showLabel)
      {
         // The baseline sits one text size below the end of the line, so the label starts just
         // under the tick; with the default format, 3 prints as 3.0.
         canvas.drawText(formatter.format(value), x, verticalOffset + textPaint.getTextSize(), textPaint);
      }
   }
}
