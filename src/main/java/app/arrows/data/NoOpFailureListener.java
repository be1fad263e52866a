package app.arrows.data;

import d.d.a.b.n.e_2;

/**
 * One shared instance; any exception passed in is discarded without action.
 */
public final class NoOpFailureListener implements e_2 {

  public static final NoOpFailureListener INSTANCE = new NoOpFailureListener();

  @Override  
  public final void e(final Exception exception) {
    // Failures are ignored.
  }
}
