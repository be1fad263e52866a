package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldatro.arrows.R;
import com.caldatro.arrows.helper.lintview.LintView;

public final class EditSearchBinding {
  public final ConstraintLayout root;
  public final EditText searchEdit;
  public final LintView searchLintView;
  public final EditText filterEdit;
  public final LintView filterLintView;
  public EditSearchBinding(ConstraintLayout rootView, EditText searchEdit, LintView searchLintView,
      ImageView clearSearchButton, EditText filterEdit, LintView filterLintView) {
    this.root = rootView;
    this.searchEdit = searchEdit;
    this.searchLintView = searchLintView;
    this.filterEdit = filterEdit;
    this.filterLintView = filterLintView;
  }

  // Binds tab_bowsetup_recurve: arrow length (search) and draw weight (filter).
  public static EditSearchBinding bind(View rootView) {
    int id = R.id.arrowlength_edit;
    EditText searchEdit = rootView.findViewById(id);
    if (searchEdit != null) {
      id = R.id.arrowlength_ruler;
      LintView searchLintView = rootView.findViewById(id);
      if (searchLintView != null) {
        id = R.id.drawweight_edit;
        EditText filterEdit = rootView.findViewById(id);
        if (filterEdit != null) {
          id = R.id.drawweight_ruler;
          LintView filterLintView = rootView.findViewById(id);
          if (filterLintView != null) {
            return new EditSearchBinding((ConstraintLayout) rootView, searchEdit, searchLintView,
                null, filterEdit, filterLintView);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
