/*
 * Controls the privacy-policy WebView and keeps a page on screen even when the server fails. The
 * remote page is fetched through the shared OkHttp client with a one-day cache allowance. A
 * main-frame error, or a load that is still running 7 seconds after a start, loads the bundled
 * privacy_light.html or privacy_dark.html, chosen by the activity's lightTheme flag. The
 * activity's pageLoading flag links these steps: onPageFinished clears it, and the delayed
 * runPageStartedCheck acts only while it is still true. Links with http, https or market schemes
 * leave the WebView through an ACTION_VIEW intent.
 */
package com.prirovio.alquran;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * WebViewClient for the privacy page. It sends outside links to other apps and swaps in the
 * bundled asset when the remote page fails or stalls.
 */
class ActivityInfoPrivacyPolicyPageClient extends WebViewClient {


    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        // Falls back to the bundled page if loading has not finished after 7 seconds
        Handler handler = new Handler(Looper.getMainLooper());
        // Every page start posts its own check, the asset reload included. Checks that fire after
        // onPageFinished do nothing.
        handler.postDelayed(new AdLoadRunnable(this, 4), 7000L);
    }

    /**
     * The delayed task posted in onPageStarted enters here, and the pageLoading test is done in
     * reloadLocalPage.
     */
    public static void runPageStartedCheck(final ActivityInfoPrivacyPolicyPageClient webViewClient)
    {
        webViewClient.reloadLocalPage();
    }

    /**
     * Guarded by pageLoading, so a page that finished in time is never replaced.
     */
    private void reloadLocalPage()
    {
        if(activity.pageLoading)
        {
            String s;
            // The asset name follows lightTheme: privacy_light.html when it is true,
            // privacy_dark.html otherwise.
            if(activity.lightTheme)
                s = "privacy_light.html";
            else
                s = "privacy_dark.html";
            activity.webView.loadUrl((new StringBuilder()).append("file:///android_asset/html/").append(s).toString());
        }
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        // Clearing pageLoading is what makes pending timeout reloads do nothing.
        activity.pageLoading = false;
        // In this client the WebView is made visible only here, so the progress bar stays until a
        // page, remote or bundled, has finished.
        activity.webView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError weberror)
    {
        // Only failures of the main document count; a broken image or script inside a loaded page
        // does not replace it.
        if(!webresourcerequest.isForMainFrame())
            return;
        String s;
        if(activity.lightTheme)
            s = "privacy_light.html";
        else
            s = "privacy_dark.html";
        // The failed remote page is replaced at once, without waiting for the 7-second check;
        // pageLoading stays true until the asset finishes.
        activity.webView.loadUrl((new StringBuilder()).append("file:///android_asset/html/").append(s).toString());
    }

    @Override
    public void onReceivedHttpError(WebView webview, WebResourceRequest webresourcerequest, WebResourceResponse webresourceresponse)
    {
        // The same fallback applies to any HTTP error status of the page itself.
        if(!webresourcerequest.isForMainFrame())
            return;
        String s;
        if(activity.lightTheme)
            s = "privacy_light.html";
        else
            s = "privacy_dark.html";
        // The asset is chosen the same way as in onReceivedError, so a server error page such as a
        // 404 is never left on screen.
        activity.webView.loadUrl((new StringBuilder()).append("file:///android_asset/html/").append(s).toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this off the UI thread, so the blocking execute() below does not stall the
        // screen.
        String url = request.getUrl().toString();
        // These defaults stay in place when Content-Type has no charset part.
        String mimeType = "text/html";
        String encoding = "UTF-8";

        try {
            // A cached copy up to one day old is accepted instead of always going to the network.
            okhttp3.Request req = new okhttp3.Request.Builder()
                    .url(url)
                    .cacheControl(new okhttp3.CacheControl.Builder().maxAge(1, java.util.concurrent.TimeUnit.DAYS).build())

                    .build();

            okhttp3.Response response = com.prirovio.alquran.helpers.HttpClientSingleton.getApiClient(activity).newCall(req).execute();

            if (response.isSuccessful() && response.body() != null) {
                // For example, "text/html; charset=ISO-8859-1" gives mimeType "text/html" and
                // encoding "ISO-8859-1". Without a charset part the encoding stays UTF-8.
                String contentType = response.header("Content-Type", "text/html");
                if (contentType != null) {
                    // split returns at least one element, so parts[0] always exists.
                    String[] parts = contentType.split(";");
                    if (parts.length > 0) mimeType = parts[0].trim();
                    for (String part : parts) {
                        part = part.trim();
                        // The parameter name is matched case-insensitively, and the first charset
                        // part wins.
                        if (part.toLowerCase().startsWith("charset=")) {
                            encoding = part.substring("charset=".length()).trim();
                            break;
                        }
                    }
                }

                // The body stream goes to the WebView, which reads it, so the response is left
                // open on this path.
                return new WebResourceResponse(mimeType, encoding, response.body().byteStream());
            }
            // Close response if not successful to free resources
            response.close();
        } catch (IOException | IllegalArgumentException e) {
            // Fallback to default behavior
        }

        // Returning the default lets the WebView fetch the resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest webresourcerequest)
    {
        Uri uri = webresourcerequest.getUrl();
        if(uri != null)
        {
            // This returns true whenever a URI exists, whatever the string overload decides, so
            // the WebView never follows such a link in place.
            shouldOverrideUrlLoading(webview, uri.toString());
            return true;
        } else
        {
            // A request without a URI has nothing to hand off, so the WebView keeps its default
            // handling.
            return false;
        }
    }

    /**
     * Returning true stops the WebView from loading the link itself. This holds even when no app
     * can open the link and only the toast appears.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Web links open in an external app, and a toast reports when none can handle them.
        if(s.startsWith("http://") || s.startsWith("https://"))
        {
            try
            {
                // ACTION_VIEW with the parsed link as data lets the system pick the app; the
                // intent is started from the activity.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                activity.startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                App.showToast(activity, activity.getString(R.string.msg_browser_not_found));
            }



            return true;
        }
        if(s.startsWith("market://"))
        {
            try
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                activity.startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                App.showToast(activity, activity.getString(R.string.msg_gp_not_found));
            }



            return true;
        } else
        {
            // Any other scheme is left for the WebView to load.
            return false;
        }
    }

    /**
     * The field is final, so a client stays bound to one activity for its whole life.
     */
    final ActivityInfoPrivacyPolicy activity;

    /**
     * Keeps the activity to reach its WebView, progress bar, pageLoading and lightTheme state.
     */
    public ActivityInfoPrivacyPolicyPageClient(ActivityInfoPrivacyPolicy activity)
    {
        this.activity = activity;

    }
}
