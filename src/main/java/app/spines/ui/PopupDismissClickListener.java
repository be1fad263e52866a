/*
 * Closes the given popup window on click; the filter popup uses it for its apply button.
 */
package app.spines.ui;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public PopupDismissClickListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
