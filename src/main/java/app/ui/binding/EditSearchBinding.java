package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
}
