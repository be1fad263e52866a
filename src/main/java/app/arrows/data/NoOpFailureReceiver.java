package app.arrows.data;

import d.d.a.b.n.e_2;

/**
 * One shared instance; any exception passed in is discarded without action.
 */
public final class NoOpFailureReceiver implements e_2 {

  public static final NoOpFailureReceiver INSTANCE = new NoOpFailureReceiver();

  @Override
  public final void e(final Exception e) {
    // Failures are ignored.
  }
}
