package ui.slider;

public final class ScrollTask implements Runnable
{
   public final RangeSliderContainer owner;
   public final int position;

   public ScrollTask(RangeSliderContainer owner, int position)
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
