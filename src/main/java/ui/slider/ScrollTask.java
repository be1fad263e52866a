package ui.slider;

import com.caldatro.arrows.helper.lintview.LintView;

public final class ScrollTask implements Runnable
{
   public final LintView owner;
   public final float value;

   public ScrollTask(LintView owner, float value)
   {
      this.owner = owner;
      this.value = value;
   }

   /**
    * Animates the container's scroll view to the x of the value, with the slider's width when the
    * scroll runs; y stays 0.
    */
   @Override
   public final void run()
   {
      owner.scrollView.smoothScrollTo((int) owner.slider.valueToX(value), 0);
   }
}
