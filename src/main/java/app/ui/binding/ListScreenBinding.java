/*
 * Holds the views of a list screen: the ConstraintLayout root, the filter button, the RecyclerView
 * with its header text, and the updateBar with its upgrade button. References are stored exactly
 * as the caller passes them, with no lookup or null checks, so all must come from one inflated
 * layout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
  public final ConstraintLayout root;
  public final Button filterButton;
  public final RecyclerView recyclerView;
  public final TextView headerText;
  public final LinearLayout updateBar;
  public final Button upgradeButton;
  public ListScreenBinding(ConstraintLayout rootView, LinearLayout buttonBar, Button filterButton,
      LinearLayout header, RecyclerView recyclerView, TextView headerText,
      LinearLayout updateBar, Button upgradeButton) {
    this.root = rootView;
    this.filterButton = filterButton;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.updateBar = updateBar;
    this.upgradeButton = upgradeButton;
  }
}
