/*
 * Drives the WebView on the prayer-times information screen. Requests go through the shared OkHttp
 * client, which may answer from a cache entry up to a day old. On a main-frame error, or after 7
 * seconds without a finished page, the bundled sholat_light.html or sholat_dark.html asset is
 * loaded, chosen by the activity's lightTheme. onPageFinished clears the activity's pageLoading
 * flag, and the delayed reloadLocalPage acts only while that flag is still set. http, https and
 * market links are opened by other apps through ACTION_VIEW, and every other scheme stays in the
 * WebView.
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
 * WebViewClient for the prayer-times info page. Outside links leave the app, and a failed or
 * stalled remote page is replaced by the bundled sholat asset.
 */
class ActivityInfoSholatPageClient extends WebViewClient {


    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {

        // Falls back to the bundled page if loading has not finished after 7 seconds
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted on every page start, asset reloads too. A check that runs after onPageFinished
        // changes nothing.
        handler.postDelayed(new AdLoadRunnable(this, 5), 7000);
    }
    /**
     * The delayed task calls this static method with only the client; the decision is made in
     * reloadLocalPage.
     */
    public static void runPageStartedCheck(final ActivityInfoSholatPageClient webViewClient)
    {
        webViewClient.reloadLocalPage();
    }

    private void reloadLocalPage()
    {
        // The asset is loaded only while pageLoading is still true, so a finished page is kept.
        if(activity.pageLoading)
        {
            String s;
            // The theme picks the file: sholat_light.html for a light theme, sholat_dark.html
            // otherwise.
            if(activity.lightTheme)
                s = "sholat_light.html";
            else
                s = "sholat_dark.html";
            activity.webView.loadUrl((new StringBuilder()).append("file:///android_asset/html/").append(s).toString());
        }
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        // Resetting pageLoading here turns any still-pending timeout check into a no-op.
        activity.pageLoading = false;
        // The WebView is shown only here in this client, so the progress bar covers the screen
        // until a page finishes.
        activity.webView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError weberror)
    {
        // Errors in subresources such as images or stylesheets are ignored; only a failed main
        // document triggers the asset.
        if(!webresourcerequest.isForMainFrame())
            return;
        String s;
        if(activity.lightTheme)
            s = "sholat_light.html";
        else
            s = "sholat_dark.html";
        // The asset loads right away on a main-frame error, without waiting for the 7-second
        // check.
        activity.webView.loadUrl((new StringBuilder()).append("file:///android_asset/html/").append(s).toString());
    }

    @Override
    public void onReceivedHttpError(WebView webview, WebResourceRequest webresourcerequest, WebResourceResponse webresourceresponse)
    {
        // Main-frame HTTP error statuses take the same fallback as network errors.
        if(!webresourcerequest.isForMainFrame())
            return;
        String s;
        if(activity.lightTheme)
            s = "sholat_light.html";
        else
            s = "sholat_dark.html";
        activity.webView.loadUrl((new StringBuilder()).append("file:///android_asset/html/").append(s).toString());
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Runs on a WebView background thread, where the synchronous execute() call is allowed.
        String url = request.getUrl().toString();
        // These values are kept when the response has no Content-Type parameters.
        String mimeType = "text/html";
        String encoding = "UTF-8";

        try {
            // A cached response up to one day old is accepted before going to the network.
            okhttp3.Request req = new okhttp3.Request.Builder()
                    .url(url)
                    .cacheControl(new okhttp3.CacheControl.Builder().maxAge(1, java.util.concurrent.TimeUnit.DAYS).build())

                    .build();

            okhttp3.Response response = com.prirovio.alquran.helpers.HttpClientSingleton.getApiClient(activity).newCall(req).execute();

            if (response.isSuccessful() && response.body() != null) {
                // For example, "text/html; charset=windows-1252" yields mimeType "text/html" and
                // encoding "windows-1252". With no charset part the encoding stays UTF-8.
                String contentType = response.header("Content-Type", "text/html");
                if (contentType != null) {
                    // split never returns an empty array here, so the first part is always read as
                    // the MIME type.
                    String[] parts = contentType.split(";");
                    if (parts.length > 0) mimeType = parts[0].trim();
                    for (String part : parts) {
                        part = part.trim();
                        // The "charset=" prefix is matched in any letter case, and the loop stops
                        // at the first match.
                        if (part.toLowerCase().startsWith("charset=")) {
                            encoding = part.substring("charset=".length()).trim();
                            break;
                        }
                    }
                }

                // The WebView consumes the body stream, so the response stays open on success.
                return new android.webkit.WebResourceResponse(mimeType, encoding, response.body().byteStream());
            }
            // Close response if not successful to free resources
            response.close();
        } catch (IOException | IllegalArgumentException e) {
            // Fallback to default behavior
        }

        // Handing back the default lets the WebView load the request on its own.
        return super.shouldInterceptRequest(view, request);

    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest webresourcerequest)
    {
        Uri uri = webresourcerequest.getUrl();
        // Without a URI, false lets the WebView handle the request itself.
        if(uri != null)
        {
            // Any non-null URI returns true regardless of the string overload's answer, so the
            // WebView never navigates to it itself.
            shouldOverrideUrlLoading(webview, uri.toString());
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Returning true keeps the link out of the WebView even when the launch fails and only the
     * toast is shown.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // http and https links are sent to an external app, and a toast shows when no browser is
        // found.
        if(s.startsWith("http://") || s.startsWith("https://"))
        {
            try
            {
                // The VIEW action with the link as data lets the system choose which app opens it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                activity.startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                App.showToast(activity, activity.getString(R.string.msg_browser_not_found));
            }


            return true;
        }
        // Store links are handed off the same way, with their own not-found toast.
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
            // Other schemes stay inside the WebView.
            return false;
        }
    }

    /**
     * The activity supplies the WebView, progress bar, pageLoading and lightTheme used by every
     * callback.
     */
    final ActivityInfoSholat activity;

    /**
     * The client is created per activity and holds it for its whole life.
     */
    public ActivityInfoSholatPageClient(ActivityInfoSholat activity)
    {
        this.activity = activity;

    }
}
