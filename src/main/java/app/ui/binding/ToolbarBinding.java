/*
 * Holds only the Toolbar of a CoordinatorLayout-rooted layout, stored as passed.
 */
package app.ui.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ToolbarBinding {
  public final Toolbar toolbar;
  public ToolbarBinding(CoordinatorLayout rootView, Toolbar toolbar) {
    this.toolbar = toolbar;
  }
}
