package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatro.arrows.helper.lintview.LintView;

public final class LintScrollBinding {
  public final ScrollView scrollView;
  public final LintView firstLintView;
  public final TextView titleText;
  public final TextView bodyText;
  public final LintView secondLintView;
  public LintScrollBinding(ScrollView scrollView, LintView firstLintView, TextView titleText,
      TextView bodyText, LintView secondLintView) {
    this.scrollView = scrollView;
    this.firstLintView = firstLintView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.secondLintView = secondLintView;
  }
}
