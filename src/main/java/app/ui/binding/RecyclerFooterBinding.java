/*
 * Holds a screen's ConstraintLayout root, its RecyclerView, and the updateBar with its upgrade
 * button. The constructor only stores the references it is given; nothing is looked up or checked
 * here.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFooterBinding  {
  public final ConstraintLayout root;
  public final RecyclerView recyclerView;
  public final LinearLayout updateBar;
  public final Button upgradeButton;
  public RecyclerFooterBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      LinearLayout updateBar, Button upgradeButton) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.updateBar = updateBar;
    this.upgradeButton = upgradeButton;
  }
}
