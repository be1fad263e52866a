package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class TextCardBinding {
  public final TextView titleText;
  public final CardView card;
  public final TextView subtitleText;
  public final ImageView iconImage;
  public final TextView footerText;
  public final TextView countText;
  public TextCardBinding(CardView rootView, TextView titleText, CardView card, TextView subtitleText,
      ImageView iconImage, TextView footerText, TextView countText) {
    this.titleText = titleText;
    this.card = card;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.countText = countText;
  }
}
