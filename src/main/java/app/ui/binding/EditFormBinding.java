package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldatro.arrows.helper.lintview.LintView;

public final class EditFormBinding {
  public final ConstraintLayout root;
  public final EditText nameEdit;
  public final LintView nameLintView;
  public final EditText emailEdit;
  public final LintView emailLintView;
  public final EditText phoneEdit;
  public final LintView phoneLintView;
  public EditFormBinding(ConstraintLayout rootView, EditText nameEdit, LintView nameLintView,
      EditText emailEdit, LintView emailLintView, ImageView clearSearchButton, EditText phoneEdit,
      LintView phoneLintView) {
    this.root = rootView;
    this.nameEdit = nameEdit;
    this.nameLintView = nameLintView;
    this.emailEdit = emailEdit;
    this.emailLintView = emailLintView;
    this.phoneEdit = phoneEdit;
    this.phoneLintView = phoneLintView;
  }
}
