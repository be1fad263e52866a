package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class ListBinding {
  public final LinearLayout root;
  public final ListView listView;
  public ListBinding(LinearLayout rootView, View filterSummaryView, ListView listView,
      LinearLayout filterProgressLayout, LinearLayout emptyView) {
    this.root = rootView;
    this.listView = listView;
  }
}
