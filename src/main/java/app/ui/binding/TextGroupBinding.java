package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatro.arrows.R;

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

  // Binds tab_shaftdetailslist_row: diameter (title), spine (subtitle), spine value, stock length
  // (caption), weight per inch (footer).
  public static TextGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.diameter;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.spine;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.spinevalue;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.length;
      TextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }
      id = R.id.weight;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }
      return new TextGroupBinding((LinearLayout) rootView, titleText, subtitleText, valueText,
          captionText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
