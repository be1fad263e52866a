/*
 * An OnFailureListener that ignores every failure; holding no state, one shared INSTANCE serves
 * every task.
 */
package app.arrows.data;

import com.google.android.gms.tasks.OnFailureListener;

public final class NoOpFailureReceiver implements OnFailureListener {

  public static final NoOpFailureReceiver INSTANCE = new NoOpFailureReceiver();

  @Override
  public final void onFailure(final Exception e) {
    // Failures are ignored.
  }
}
