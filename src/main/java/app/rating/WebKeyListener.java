/*
 * Consumes the back key in a WebView while the page has history, stepping back one page; otherwise
 * it returns false and leaves the key to the next handler, such as a dialog that closes on back.
 * The single shared instance holds no state.
 */
package app.rating;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * A {@link View.OnKeyListener} that allows the user to use the back
 * button to navigate backwards through the {@link WebView} history.
 */
public final class WebKeyListener implements View.OnKeyListener {

  public static final WebKeyListener INSTANCE = new WebKeyListener();

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only key-down acts; the matching key-up falls through to false.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      // The cast requires this listener to be set on a WebView only.
      final WebView webView = (WebView) v;
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
          if (webView.canGoBack()) {
            webView.goBack();
            return true;
          }
          break;
      }
    }
    return false;
  }
}
