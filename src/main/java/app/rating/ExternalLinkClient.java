/*
 * Intercepts link loads in a WebView and routes them by URI scheme: web links go to an external
 * viewer, tel to the dialer, mailto to a send chooser with a footer, intent to an activity of this
 * app, and fb to an installed app checked by package name. Both shouldOverrideUrlLoading overloads
 * funnel into handleUri. A true result means an activity was started and the web view does not
 * load the link; false lets the web view load it itself.
 */
package app.rating;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.billing.BillingManager;

/**
 * A {@link WebViewClient} that hands web, phone, mail, activity and Facebook links to the
 * matching app instead of loading them in the web view.
 */
public class ExternalLinkClient extends WebViewClient {

  /**
   * Used to start activities, query the package manager and show toasts for the whole life of the
   * client.
   */
  public final Context context;

  public ExternalLinkClient(Context context) {
    this.context = context;
  }

  /**
   * Returns true only after an activity was started; an unknown scheme, an intent target that does
   * not resolve, or a missing or disabled app for fb gives false.
   */
  public final boolean handleUri(Uri uri) {
    final String scheme = uri.getScheme();
    if  (scheme.contentEquals("http") || scheme.contentEquals("https")) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      return true;
    } else if (scheme.contentEquals("tel")) {
      // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
      context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
      return true;
    } else if (scheme.contentEquals("mailto")) {
      // Handle mailto: links ourselves
      MailTo email = MailTo.parse(uri.toString());
      final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email.getTo()});
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
      emailIntent.setType("text/plain");
      String body = email.getBody();
      // The footer goes on every message, e.g. a body "Hi" becomes "Hi", a blank line, then "Sent
      // with" plus the product name and version from BillingManager; a missing or empty body gets
      // the footer alone.
      String footer = "\n\nSent with " + BillingManager.getOrCreateInstance(context).getProductName() +
          " version " + BillingManager.getOrCreateInstance(context).versionName;
      if (body == null || body.length() == 0) {
        emailIntent.putExtra(Intent.EXTRA_TEXT, footer);
      }
      else {
        emailIntent.putExtra(Intent.EXTRA_TEXT, body + footer);
      }
      context.startActivity(Intent.createChooser(emailIntent, "Send your email in:"));
      return true;
    } else if (scheme.contentEquals("intent")) {
      // The text after the scheme is taken as a fully qualified class name and loaded by
      // reflection; an unknown name ends in ClassNotFoundException and false.
      String fullClassName = uri.getSchemeSpecificPart();
      try {
        Class<?> activityClass = Class.forName(fullClassName);
        Intent activityIntent = new Intent(context, activityClass);
        // only an activity that this app declares: any other class is no link target
        if (context.getPackageManager().resolveActivity(activityIntent, 0) == null) return false;
        context.startActivity(activityIntent);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
        return  false;
      }
            return true;
    } else if (scheme.contentEquals("fb")) {
      Intent intent = null;
      try {
        // getApplicationInfo throws NameNotFoundException when the package is absent, which shows
        // a toast; a present but disabled app leaves intent null and returns false without a
        // toast.
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
        if (ai.enabled) {
          intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if (intent == null)
          return false;
      } catch (PackageManager.NameNotFoundException e) {
        Toast.makeText(context, "Facebook app not installed", Toast.LENGTH_LONG).show();
        e.printStackTrace();
        return  false;
      }
      context.startActivity(intent);
      return true;
    }
    return false;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Older callback that gets only the URL string; it is parsed and sent through the same routing
    // as the request-based overload.
    return handleUri(Uri.parse(url));
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    return handleUri(request.getUrl());
  }
}
