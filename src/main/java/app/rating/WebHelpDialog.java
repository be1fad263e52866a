/*
 * Shows a help page for a given key in a WebView inside an AlertDialog, choosing the page path by
 * the device language. A one-time page is skipped once its preference flag is set; otherwise the
 * dialog gets a button that receives the same preferences and key through
 * DontShowAgainClickListener. Links inside the page go through ExternalLinkClient, and the back
 * key steps through page history via WebKeyListener.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.caldatro.arrows.R;

import java.util.Locale;

public class WebHelpDialog {
  public WebHelpDialog() {
  }

  public static void showHelp(Context context, String key, boolean isOneTimeOnly) {
    // getLanguage gives an empty string when the default locale has no language, so "en" is used
    // instead; a French locale gives "fr" in the page path.
    String language = Locale.getDefault().getLanguage();
    if (language.length() == 0) {
      language = "en";
    }
    final String url = Uri.parse("https://www.apphelp.example/arrows/helpfiles/" + language + "/" + key + ".html").toString();

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    if (isOneTimeOnly) {
      // The flag name includes the key, so each help page has its own one-time flag; a flag never
      // written reads as false and the dialog is shown.
      if (preferences.getBoolean("fth_key_b.onetimeonly_" + key, false)) {
        return;
      }
    }

    // Inflate the web view container used as the dialog's custom view
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View webViewContainer = inflater.inflate(R.layout.webviewcontainer, null);

    // Configure a WebView
    WebView webView = webViewContainer.findViewById(R.id.webview);
    webView.loadUrl(url);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new ExternalLinkClient(context));
    webView.setOnKeyListener(WebKeyListener.INSTANCE);

    // Display the web view in an alert dialog
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
    alertDialogBuilder.setView(webViewContainer);

    if (isOneTimeOnly) {
      alertDialogBuilder.setPositiveButton(R.string.ok_dont_show, new DontShowAgainClickListener(preferences, key));
      // A null listener only closes the dialog, so the two modes differ only in the positive
      // button.
      alertDialogBuilder.setNegativeButton(android.R.string.ok, null);
    } else {
      alertDialogBuilder.setPositiveButton(android.R.string.ok, null);
    }

    alertDialogBuilder.show();
  }
}
