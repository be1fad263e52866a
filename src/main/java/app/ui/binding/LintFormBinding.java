/*
 * Holds a ScrollView, the focText view and the LintView rows for nock weight, point weight, shaft
 * length, vanes weight and wrap weight of one form. No lookup happens here: the caller supplies
 * every view, and references are stored as given.
 */
package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatro.arrows.helper.lintview.LintView;

public final class LintFormBinding {
  public final ScrollView scrollView;
  public final TextView focText;
  public final LintView nockWeightView;
  public final LintView pointWeightView;
  public final LintView shaftLengthView;
  public final LintView vanesWeightView;
  public final LintView wrapWeightView;
  public LintFormBinding(ScrollView scrollView, TextView focText, LintView nockWeightView,
      LintView pointWeightView, LintView shaftLengthView, LintView vanesWeightView,
      LintView wrapWeightView) {
    this.scrollView = scrollView;
    this.focText = focText;
    this.nockWeightView = nockWeightView;
    this.pointWeightView = pointWeightView;
    this.shaftLengthView = shaftLengthView;
    this.vanesWeightView = vanesWeightView;
    this.wrapWeightView = wrapWeightView;
  }
}
