package app.ui.binding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ScrollButtonBinding {
  public final ScrollView scrollView;
  public final Button actionButton;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView footerText;
  public ScrollButtonBinding(ScrollView scrollView, Button actionButton,
      TextView titleText, TextView subtitleText, TextView footerText) {
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
