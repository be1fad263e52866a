/*
 * Holds the views of a shaft card: brand and serie texts, the shaft image, and the spine notation
 * and value texts, together with the CardView. References are stored as passed, with no lookup or
 * checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class TextCardBinding {
  public final TextView brandText;
  public final CardView card;
  public final TextView serieText;
  public final ImageView shaftImage;
  public final TextView spineNotationText;
  public final TextView spineValueText;
  public TextCardBinding(CardView rootView, TextView brandText, CardView card, TextView serieText,
      ImageView shaftImage, TextView spineNotationText, TextView spineValueText) {
    this.brandText = brandText;
    this.card = card;
    this.serieText = serieText;
    this.shaftImage = shaftImage;
    this.spineNotationText = spineNotationText;
    this.spineValueText = spineValueText;
  }
}
