/*
 * An OnFailureListener that ignores every failure; holding no state, one shared INSTANCE serves
 * every task.
 */
package app.arrows.data;

import com.google.android.gms.tasks.OnFailureListener;

public final class NoOpFailureCallback implements OnFailureListener {

  public static final NoOpFailureCallback INSTANCE = new NoOpFailureCallback();

  @Override
  public final void onFailure(final Exception exception) {
    // Failures are ignored.
  }
}
