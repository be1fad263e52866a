/*
 * Binds a list layout by finding its ListView and keeping it with the LinearLayout root, which
 * getRoot returns. bind throws with the view's resource name when the list is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldatro.arrows.R;

public final class ListBinding {
  public final LinearLayout root;
  public final ListView listView;
  public ListBinding(LinearLayout rootView, View filterSummaryView, ListView listView,
      LinearLayout filterProgressLayout, LinearLayout emptyView) {
    this.root = rootView;
    this.listView = listView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  // Binds tab_shaftdetailslist: the list of the serie's shafts.
  public static ListBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still names
    // the missing view; only the list view is required.
    missingId: {
      id = R.id.list;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }
      // The root must be a LinearLayout or the cast throws; the other optional slots are passed as
      // null.
      return new ListBinding((LinearLayout) rootView, null, listView, null, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
