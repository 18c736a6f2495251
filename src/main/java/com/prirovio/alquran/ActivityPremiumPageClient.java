/*
 * WebViewClient for the premium page's WebView. Every resource request is fetched through the
 * app's shared OkHttp client with a one-day maximum cache age and handed back to the WebView; if
 * that fetch fails, the WebView loads the resource itself. A main-frame error, an HTTP error, or a
 * load still running after seven seconds swaps in the bundled light or dark HTML page.
 * onPageFinished clears the shared pageLoading flag that the timeout checks. http and https link
 * taps open an external browser instead of navigating inside the view.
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

import com.prirovio.alquran.helpers.HttpClientSingleton;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the premium page and falls back to the bundled HTML on errors or slow loads. Links open in
 * an external browser.
 */
class ActivityPremiumPageClient extends WebViewClient {

    /**
     * Shared screen state: webView, progressBar, pageLoading and lightTheme are read or written by
     * several callbacks here.
     */
    final ActivityPremium activity;

    public ActivityPremiumPageClient(ActivityPremium activity) {
        this.activity = activity;
    }

    /**
     * Static entry to the private fallback reload.
     */
    public static void dispatchLocalPageReload(ActivityPremiumPageClient client) {
        client.reloadLocalPageBody();
    }

    /**
     * Each page start schedules its own check, so both a remote and a local load queue one.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Fall back to the local page if loading is still running after 7 seconds
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new AdLoadRunnable(this, 8);
        // After 7000 ms the runnable triggers reloadLocalPageBody, which does nothing once a page
        // has finished.
        handler.postDelayed(runnable, 7000);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String urlString = request.getUrl().toString();
        try {
            OkHttpClient client = HttpClientSingleton.getApiClient(activity);

            // Asks for a response no older than one day, so a cached copy within that age may be
            // used instead of the network.
            Request okRequest = new Request.Builder()
                    .url(urlString)
                    .cacheControl(new CacheControl.Builder().maxAge(1, TimeUnit.DAYS).build())
                    .build();

            // Runs on the WebView's worker thread, so this blocking call does not freeze the UI.
            Response response = client.newCall(okRequest).execute();
            // On success the response is left open, because the WebView reads the body stream
            // later; the failure branch closes it.
            if (response.isSuccessful() && response.body() != null) {
                // With no header the default "text/html" gives mime type text/html and keeps the
                // UTF-8 default.
                String contentType = response.header("Content-Type", "text/html");
                String mimeType = "text/html";
                String encoding = "UTF-8";
                if (contentType != null) {
                    // Splits a header such as "text/html; charset=utf-8" into the mime type
                    // "text/html" and the encoding "utf-8".
                    String[] parts = contentType.split(";");
                    // A header made only of semicolons splits into an empty array, and then the
                    // default mime type stays.
                    mimeType = parts.length > 0 ? parts[0].trim() : mimeType;

                    for (String part : parts) {
                        part = part.trim();
                        // The match ignores case, so "Charset=UTF-8" also counts; the first
                        // charset found wins.
                        if (part.toLowerCase().startsWith("charset=")) {
                            encoding = part.substring("charset=".length()).trim();
                            break;
                        }
                    }

                }
                // Return the response body as an InputStream
                return new WebResourceResponse(mimeType, encoding, response.body().byteStream());
            } else response.close();

        } catch (IOException | IllegalArgumentException ignored) {

        }

        // Reached on a non-2xx status, a null body, an I/O error or a URL OkHttp rejects; the
        // default result lets the WebView fetch the resource on its own.
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Request-based overload used on API 24 and up; it forwards to the string overload.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Every non-null URL is reported as handled; non-http schemes are then neither opened nor
        // loaded.
        Uri uri = request.getUrl();
        if (uri != null) {
            // The string overload's return value is discarded; whether a browser opens is decided
            // inside that call.
            shouldOverrideUrlLoading(view, uri.toString());
            return true;
        }
        // A request with no URL is left to the WebView.
        return false;
    }

    /**
     * Also called by the platform itself below API 24, where the request-based overload is not
     * available.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web links open in an external browser instead of inside the premium page.
        if ((url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no app can show the link, a short message appears and the link still counts
                // as handled.
                App.showMessage(activity.activity, activity.getString(R.string.msg_browser_not_found));
            }
            return true;
        }
        // When the platform calls this overload directly, false lets the WebView load other
        // schemes itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
            // Cleared when any page finishes, remote or local, so a pending seven-second check
            // will not reload.
            activity.pageLoading = false;
            activity.webView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);

    }

    /**
     * Any load error switches to the bundled page for the current theme.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of sub-resources such as images or scripts are ignored; only the page itself
        // triggers the fallback.
        if (!request.isForMainFrame()) return;
        // Reload the page from the local assets
        activity.webView.loadUrl("file:///android_asset/html/" + (activity.lightTheme ? "premium_light.html" : "premium_dark.html"));
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // An error status on the page itself, such as 404 or 500, also triggers the bundled page.
        if (!request.isForMainFrame()) return;
        // Reload the page from the local assets
        activity.webView.loadUrl("file:///android_asset/html/" + (activity.lightTheme ? "premium_light.html" : "premium_dark.html"));
    }

    private void reloadLocalPageBody() {
        // Every page start queues a timer, so this may run several times; the flag check makes the
        // extra runs harmless once a page has finished.
        if (activity.pageLoading) {
            activity.webView.loadUrl("file:///android_asset/html/" +
                    (activity.lightTheme ? "premium_light.html" : "premium_dark.html"));
        }
    }
}
