/*
 * bind finds an action button and three text views (description, straightness, weight tolerance)
 * under a ScrollView root and throws on the first one missing, so a binding it returns never has
 * null fields. getRoot returns that scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatro.arrows.R;

public final class ScrollButtonBinding {
  public final ScrollView scrollView;
  public final Button actionButton;
  public final TextView descriptionText;
  public final TextView straightnessText;
  public final TextView weightToleranceText;
  public ScrollButtonBinding(ScrollView scrollView, Button actionButton,
      TextView descriptionText, TextView straightnessText, TextView weightToleranceText) {
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.straightnessText = straightnessText;
    this.weightToleranceText = weightToleranceText;
  }

  public ScrollView getRoot() {
    return scrollView;
  }

  // Binds tab_shaftgeneralinfo: description, straightness, weight tolerance.
  public static ScrollButtonBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view; e.g. a
    // layout lacking straightness fails with that resource's name even though action and
    // description were found.
    missingId: {
      id = R.id.action;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.description;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.straightness;
      TextView straightnessText = rootView.findViewById(id);
      if (straightnessText == null) {
        break missingId;
      }
      id = R.id.weighttolerance;
      TextView weightToleranceText = rootView.findViewById(id);
      if (weightToleranceText == null) {
        break missingId;
      }
      // The root itself must be the ScrollView; any other root type fails the cast with
      // ClassCastException.
      return new ScrollButtonBinding((ScrollView) rootView, actionButton, descriptionText,
          straightnessText, weightToleranceText);
    }
    // Shared error path for every break above; the message carries the resource name of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
