package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatro.arrows.R;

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

  public ScrollView getRoot() {
    return scrollView;
  }

  // Binds tab_shaftgeneralinfo: description (title), straightness (subtitle), weight tolerance
  // (footer).
  public static ScrollButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.description;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.straightness;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.weighttolerance;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }
      return new ScrollButtonBinding((ScrollView) rootView, actionButton, titleText,
          subtitleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
