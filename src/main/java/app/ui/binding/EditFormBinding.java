/*
 * Looks up the compound setup form's three edit fields and their LintView companions in an
 * inflated view and keeps them together. bind checks each view in a fixed order and throws on the
 * first missing one, so a binding it returns has every field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldatro.arrows.R;
import com.caldatro.arrows.helper.lintview.LintView;

public final class EditFormBinding {
  public final ConstraintLayout root;
  public final EditText arrowLengthEdit;
  public final LintView arrowLengthLintView;
  public final EditText ataSpeedEdit;
  public final LintView ataSpeedLintView;
  public final EditText peakWeightEdit;
  public final LintView peakWeightLintView;
  public EditFormBinding(ConstraintLayout rootView, EditText arrowLengthEdit, LintView arrowLengthLintView,
      EditText ataSpeedEdit, LintView ataSpeedLintView, ImageView clearSearchButton, EditText peakWeightEdit,
      LintView peakWeightLintView) {
    this.root = rootView;
    this.arrowLengthEdit = arrowLengthEdit;
    this.arrowLengthLintView = arrowLengthLintView;
    this.ataSpeedEdit = ataSpeedEdit;
    this.ataSpeedLintView = ataSpeedLintView;
    this.peakWeightEdit = peakWeightEdit;
    this.peakWeightLintView = peakWeightLintView;
  }

  // Binds tab_bowsetup_compound: arrow length, ATA speed and peak weight.
  public static EditFormBinding bind(View rootView) {
    // id always holds the id being looked up, so when a check fails, the code after the nested ifs
    // names exactly that view; e.g. if ataspeed_edit is found but ataspeed_ruler is not, the
    // message names the ataspeed_ruler resource.
    int id = R.id.arrowlength_edit;
    EditText arrowLengthEdit = rootView.findViewById(id);
    if (arrowLengthEdit != null) {
      id = R.id.arrowlength_ruler;
      LintView arrowLengthLintView = rootView.findViewById(id);
      if (arrowLengthLintView != null) {
        id = R.id.ataspeed_edit;
        EditText ataSpeedEdit = rootView.findViewById(id);
        if (ataSpeedEdit != null) {
          id = R.id.ataspeed_ruler;
          LintView ataSpeedLintView = rootView.findViewById(id);
          if (ataSpeedLintView != null) {
            id = R.id.peakweight_edit;
            EditText peakWeightEdit = rootView.findViewById(id);
            if (peakWeightEdit != null) {
              id = R.id.peakweight_ruler;
              LintView peakWeightLintView = rootView.findViewById(id);
              if (peakWeightLintView != null) {
                // The root is cast to ConstraintLayout, so bind must get the layout's root view
                // itself; the clear-search slot is passed as null.
                return new EditFormBinding((ConstraintLayout) rootView, arrowLengthEdit, arrowLengthLintView,
                    ataSpeedEdit, ataSpeedLintView, null, peakWeightEdit, peakWeightLintView);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
