package app.brands.list;

import d.d.a.b.n.e_2;
import d.d.c.e0.i_2;

/**
 * Failure listener for the metadata lookup. Nothing is cached on failure, so the next bind of that
 * brand starts the lookup again.
 */
public final class ImageLoadFailureListener
  implements e_2
{
  public final i_2 imageRef;
  
  public ImageLoadFailureListener(i_2 imageRef)
  {
    this.imageRef = imageRef;
  }
  
  @Override
  public final void e(Exception paramException)
  {
    // Failures are ignored; the image simply stays unset
  }
}
