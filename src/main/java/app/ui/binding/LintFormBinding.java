package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatro.arrows.helper.lintview.LintView;

public final class LintFormBinding {
  public final ScrollView scrollView;
  public final TextView headerText;
  public final LintView nameLintView;
  public final LintView emailLintView;
  public final LintView phoneLintView;
  public final LintView addressLintView;
  public final LintView notesLintView;
  public LintFormBinding(ScrollView scrollView, TextView headerText, LintView nameLintView,
      LintView emailLintView, LintView phoneLintView, LintView addressLintView,
      LintView notesLintView) {
    this.scrollView = scrollView;
    this.headerText = headerText;
    this.nameLintView = nameLintView;
    this.emailLintView = emailLintView;
    this.phoneLintView = phoneLintView;
    this.addressLintView = addressLintView;
    this.notesLintView = notesLintView;
  }
}
