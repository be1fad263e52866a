package ui.slider;

import com.caldatro.arrows.helper.lintview.LintView;

public final class ScrollTask implements Runnable
{
   public final LintView owner;
   public final int position;

   public ScrollTask(LintView owner, int position)
   {
      this.owner = owner;
      this.position = position;
   }

   /**
    * Animates the container's scroll view to x = position; y stays 0.
    */
   @Override
   public final void run()
   {
      owner.scrollView.smoothScrollTo(position, 0);
   }
}
