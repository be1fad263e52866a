/*
 * Holds a ScrollView, the arrowWeightView and measuredSpeedView LintView rows, and the energy and
 * game text views of one screen. References are stored as passed, with no lookup or null checks.
 */
package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatro.arrows.helper.lintview.LintView;

public final class LintScrollBinding {
  public final ScrollView scrollView;
  public final LintView arrowWeightView;
  public final TextView energyText;
  public final TextView gameText;
  public final LintView measuredSpeedView;
  public LintScrollBinding(ScrollView scrollView, LintView arrowWeightView, TextView energyText,
      TextView gameText, LintView measuredSpeedView) {
    this.scrollView = scrollView;
    this.arrowWeightView = arrowWeightView;
    this.energyText = energyText;
    this.gameText = gameText;
    this.measuredSpeedView = measuredSpeedView;
  }
}
