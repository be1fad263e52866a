/*
 * bind finds five text views (diameter, spine, spine value, length, weight) in a row layout and
 * throws on the first one missing, so a binding it returns has every field non-null. The
 * constructor only stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatro.arrows.R;

public final class TextGroupBinding {
  public final TextView diameterText;
  public final TextView spineText;
  public final TextView spineValueText;
  public final TextView stockLengthText;
  public final TextView weightPerInchText;
  public TextGroupBinding(LinearLayout rootView, TextView diameterText, TextView spineText,
      TextView spineValueText, TextView stockLengthText, TextView weightPerInchText) {
    this.diameterText = diameterText;
    this.spineText = spineText;
    this.spineValueText = spineValueText;
    this.stockLengthText = stockLengthText;
    this.weightPerInchText = weightPerInchText;
  }

  // Binds tab_shaftdetailslist_row: diameter, spine, spine value, stock length, weight per inch.
  public static TextGroupBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; e.g. a row with
    // diameter and spine but no spinevalue fails with the spinevalue resource name.
    missingId: {
      id = R.id.diameter;
      TextView diameterText = rootView.findViewById(id);
      if (diameterText == null) {
        break missingId;
      }
      id = R.id.spine;
      TextView spineText = rootView.findViewById(id);
      if (spineText == null) {
        break missingId;
      }
      id = R.id.spinevalue;
      TextView spineValueText = rootView.findViewById(id);
      if (spineValueText == null) {
        break missingId;
      }
      id = R.id.length;
      TextView stockLengthText = rootView.findViewById(id);
      if (stockLengthText == null) {
        break missingId;
      }
      id = R.id.weight;
      TextView weightPerInchText = rootView.findViewById(id);
      if (weightPerInchText == null) {
        break missingId;
      }
      // The root must be a LinearLayout or the cast throws; the length and weight views fill the
      // stock length and weight-per-inch fields.
      return new TextGroupBinding((LinearLayout) rootView, diameterText, spineText, spineValueText,
          stockLengthText, weightPerInchText);
    }
    // Only a failed lookup reaches here, and the message uses the id left from the last attempted
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
