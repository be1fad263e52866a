package app.arrows.data;

import d.d.a.b.n.e_2;

/**
 * One shared instance; any exception passed in is discarded without action.
 */
public final class NoOpFailureHandler implements e_2 {

  public static final NoOpFailureHandler INSTANCE = new NoOpFailureHandler();

  @Override
  public final void e(final Exception e) {
    // Failures are ignored.
  }
}
