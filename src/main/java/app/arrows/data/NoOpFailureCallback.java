package app.arrows.data;

import d.d.a.b.n.e_2;

/**
 * One shared instance; any exception passed in is discarded without action.
 */
public final class NoOpFailureCallback implements e_2 {

  public static final NoOpFailureCallback INSTANCE = new NoOpFailureCallback();

  @Override
  public final void e(final Exception exception) {
    // Failures are ignored.
  }
}
