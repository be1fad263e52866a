package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextGroupBinding {
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final TextView captionText;
  public final TextView footerText;
  public TextGroupBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
      TextView valueText, TextView captionText, TextView footerText) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
  }
}
