/*
 * Opens a social profile for the captured username, preferring the installed app and falling back
 * to the mobile web page. Id 0 checks for the Instagram package and, if present, sends a profile
 * link restricted to that package. Any other id checks for the Facebook package and tries two app
 * link forms in turn. A missing package opens the web page, and so does a failed app link, except
 * a failed web start in the last fallback.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.prirovio.alquran.customviews.MyContactPreference;

public final class SocialLinkClickListener implements View.OnClickListener {
    public final int id;
    public final MyContactPreference preference;
    public final String username;

    public SocialLinkClickListener(MyContactPreference myContactPreference, String str, int i) {
        this.id = i;
        this.preference = myContactPreference;
        this.username = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        String str = this.username;
        MyContactPreference myContactPreference = this.preference;
        switch (i) {
            case 0: {
                Context context = myContactPreference.context;
                String webUrl = UrlBuilder.join("https://www.instagram.com/", str);
                String appUrl = UrlBuilder.join("http://www.instagram.com/_u/", str);
                PackageManager packageManager = context.getPackageManager();
                try {
                    // getPackageInfo throws when the package is not installed; the outer catch
                    // then opens the web page instead.
                    packageManager.getPackageInfo("com.instagram.android", 0);
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appUrl));
                        // Restricting the intent to the package makes startActivity throw
                        // ActivityNotFoundException if that app cannot take the link; the inner
                        // catch swallows it and control falls through to the web fallback below.
                        intent.setPackage("com.instagram.android");
                        context.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException ignored) {
                    }
                } catch (Exception notInstalled) {
                    // This web start runs inside the catch, so an exception it throws is not
                    // caught and propagates to the caller.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                    return;
                }
                // App installed but could not handle the link
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                return;
            }
            default: {
                Context context = myContactPreference.context;
                String webUrl = UrlBuilder.join("https://m.facebook.com/", str);
                PackageManager packageManager = context.getPackageManager();
                try {
                    packageManager.getPackageInfo("com.facebook.katana", 0);
                } catch (Exception notInstalled) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                    return;
                }
                try {
                    // The first attempt uses the page scheme with the raw username; any exception
                    // moves on to the facewebmodal form, which wraps the full web URL.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://page/" + str)));
                } catch (Exception pageFailed) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=".concat(webUrl))));
                    } catch (ActivityNotFoundException notFound) {
                        // Both catches open the same web page, and an exception thrown by that
                        // last startActivity is not caught.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                    } catch (Exception modalFailed) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                    }
                }
                return;
            }
        }
    }
}
