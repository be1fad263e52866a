package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldatro.arrows.R;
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

  // Binds tab_bowsetup_compound: arrow length (name), ATA speed (email) and peak weight (phone).
  public static EditFormBinding bind(View rootView) {
    int id = R.id.arrowlength_edit;
    EditText nameEdit = rootView.findViewById(id);
    if (nameEdit != null) {
      id = R.id.arrowlength_ruler;
      LintView nameLintView = rootView.findViewById(id);
      if (nameLintView != null) {
        id = R.id.ataspeed_edit;
        EditText emailEdit = rootView.findViewById(id);
        if (emailEdit != null) {
          id = R.id.ataspeed_ruler;
          LintView emailLintView = rootView.findViewById(id);
          if (emailLintView != null) {
            id = R.id.peakweight_edit;
            EditText phoneEdit = rootView.findViewById(id);
            if (phoneEdit != null) {
              id = R.id.peakweight_ruler;
              LintView phoneLintView = rootView.findViewById(id);
              if (phoneLintView != null) {
                return new EditFormBinding((ConstraintLayout) rootView, nameEdit, nameLintView,
                    emailEdit, emailLintView, null, phoneEdit, phoneLintView);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
