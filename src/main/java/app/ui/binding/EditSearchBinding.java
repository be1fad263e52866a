/*
 * Looks up the recurve setup form's arrow-length and draw-weight fields with their LintView
 * companions. bind checks them in order and throws on the first missing view, so a binding it
 * returns has all four fields non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldatro.arrows.R;
import com.caldatro.arrows.helper.lintview.LintView;

public final class EditSearchBinding {
  public final ConstraintLayout root;
  public final EditText arrowLengthEdit;
  public final LintView arrowLengthLintView;
  public final EditText drawWeightEdit;
  public final LintView drawWeightLintView;
  public EditSearchBinding(ConstraintLayout rootView, EditText arrowLengthEdit, LintView arrowLengthLintView,
      ImageView clearSearchButton, EditText drawWeightEdit, LintView drawWeightLintView) {
    this.root = rootView;
    this.arrowLengthEdit = arrowLengthEdit;
    this.arrowLengthLintView = arrowLengthLintView;
    this.drawWeightEdit = drawWeightEdit;
    this.drawWeightLintView = drawWeightLintView;
  }

  // Binds tab_bowsetup_recurve: arrow length and draw weight.
  public static EditSearchBinding bind(View rootView) {
    // id tracks the lookup in progress; e.g. a layout with both edit fields but no
    // drawweight_ruler fails with that view's resource name.
    int id = R.id.arrowlength_edit;
    EditText arrowLengthEdit = rootView.findViewById(id);
    if (arrowLengthEdit != null) {
      id = R.id.arrowlength_ruler;
      LintView arrowLengthLintView = rootView.findViewById(id);
      if (arrowLengthLintView != null) {
        id = R.id.drawweight_edit;
        EditText drawWeightEdit = rootView.findViewById(id);
        if (drawWeightEdit != null) {
          id = R.id.drawweight_ruler;
          LintView drawWeightLintView = rootView.findViewById(id);
          if (drawWeightLintView != null) {
            // The root must be a ConstraintLayout or the cast throws ClassCastException; the
            // clear-search slot is passed as null.
            return new EditSearchBinding((ConstraintLayout) rootView, arrowLengthEdit, arrowLengthLintView,
                null, drawWeightEdit, drawWeightLintView);
          }
        }
      }
    }
    // Only a failed lookup reaches here, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
