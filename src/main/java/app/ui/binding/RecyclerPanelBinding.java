package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding  {
  public final ConstraintLayout root;
  public final RecyclerView recyclerView;
  public final LinearLayout emptyView;
  public final Button retryButton;
  public RecyclerPanelBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      LinearLayout emptyView, Button retryButton) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.retryButton = retryButton;
  }
}
