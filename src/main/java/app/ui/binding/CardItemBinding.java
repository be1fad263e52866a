/*
 * Holds the views of a card list item so callers reach them through fields instead of repeated
 * lookups. The constructor finds nothing itself and runs no null checks: every reference is stored
 * as passed, so all of them must come from the same inflated card layout.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardItemBinding {
  public final CardView card;
  public final TextView titleText;
  public final ImageView iconImage;
  public final ImageView thumbnailImage;
  public final CheckBox checkBox;
  public final ImageView badgeImage;
  public CardItemBinding(CardView rootView, LinearLayout headerLayout, CardView card,
      TextView titleText, ImageView iconImage, ImageView thumbnailImage, CheckBox checkBox,
      ImageView badgeImage) {
    this.card = card;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.thumbnailImage = thumbnailImage;
    this.checkBox = checkBox;
    this.badgeImage = badgeImage;
  }
}
