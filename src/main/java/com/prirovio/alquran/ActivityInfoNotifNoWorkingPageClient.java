/*
 * Runs the WebView on the notification-troubleshooting screen and decides whether the page or a
 * server-down panel is shown. Every link is loaded in the same WebView, and each request is
 * fetched through the shared OkHttp client and handed back as a stream. A main-frame network or
 * HTTP error, or a page that has not finished 7 seconds after a start, calls showErrorManually.
 * The client shares two flags with the activity: onPageFinished clears initialLoad, which the
 * delayed check reads, and showErrorManually sets serverDown, which onPageFinished obeys for every
 * later page.
 */
package com.prirovio.alquran;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.prirovio.alquran.helpers.HttpClientSingleton;

/**
 * Page client for the help screen: keeps all navigation inside the WebView and switches to an
 * error panel on failure.
 */
class ActivityInfoNotifNoWorkingPageClient extends WebViewClient {
    /**
     * The activity whose initialLoad and serverDown flags and views are read and written from
     * several of these callbacks.
     */
    final ActivityInfoNotifNoWorking activity;

    public ActivityInfoNotifNoWorkingPageClient(ActivityInfoNotifNoWorking activity) {
        this.activity = activity;
    }

    // Run by the delayed task posted from onPageStarted
    public static void runCheckInitialLoad(ActivityInfoNotifNoWorkingPageClient client) {
        // This method is static so the delayed task needs only the client instance; the
        // initialLoad test happens in checkInitialLoad.
        client.checkInitialLoad();
    }

    // Shows the server error if the page has not finished loading yet
    private void checkInitialLoad() {
        // Once any page has finished, initialLoad stays false, so checks posted by later page
        // starts never show the error. Only a first load that runs past 7 seconds reaches the
        // error.
        if (this.activity.initialLoad) {
            showErrorManually();
        }
    }

    /**
     * Sets serverDown so that a later onPageFinished cannot show the WebView again.
     */
    private void showErrorManually() {
        this.activity.serverDown = true;
        // The page and the spinner are hidden together, so only the error container stays on
        // screen; the serverDown branch of onPageFinished repeats these same four view changes.
        this.activity.webView.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.errorContainer.setVisibility(View.VISIBLE);
        this.activity.errorText.setText(this.activity.getString(R.string.msg_info_notif_server_down));
    }

    /**
     * A check is posted for every page start, including navigations after the first page, but
     * those checks find initialLoad false and do nothing.
     */
    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        // If no page has finished within 7000 ms of any page start, the server-down error is
        // shown.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
            new AdLoadRunnable(this, 3),
            7000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // initialLoad is cleared before the serverDown test, so a pending 7-second check does
        // nothing even when the error branch runs below.
        this.activity.initialLoad = false;
        // serverDown is never cleared, so once an error has happened, later pages are hidden as
        // well.
        if (this.activity.serverDown) {
            this.activity.webView.setVisibility(View.GONE);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.errorContainer.setVisibility(View.VISIBLE);
            this.activity.errorText.setText(this.activity.getString(R.string.msg_info_notif_server_down));
        } else {
            this.activity.webView.setVisibility(View.VISIBLE);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.errorContainer.setVisibility(View.GONE);
            // Pages reached by navigation show their own title; the first page restores the screen
            // title.
            if (this.activity.webView.canGoBack()) {
                // Both the action bar and the page title are null-checked, so a page without a
                // title keeps the previous title.
                if (this.activity.getSupportActionBar() != null && view.getTitle() != null)
                    this.activity.getSupportActionBar().setTitle(view.getTitle());
            }
            else if (this.activity.getSupportActionBar() != null)
                this.activity.getSupportActionBar().setTitle(this.activity.getString(R.string.activity_title_info_notifnoworking));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
        // Loads the link in this WebView explicitly; returning false also lets the WebView
        // continue, so links never leave the app.
        view.loadUrl(request.getUrl().toString());
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This form is used on API levels below N, where the request overload is not called, and
        // it routes links the same way.
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
        // A failed main-frame request switches to the server-down panel.
        if (request.isForMainFrame()) showErrorManually();
    }

    @Override
    public void onReceivedHttpError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse errorResponse) {
        // HTTP error statuses on the main document, such as a 404 or 500 page, also count as the
        // server being down.
        if (request.isForMainFrame()) showErrorManually();
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
        String url = request.getUrl().toString();

        try {
            // Same cached OkHttp proxy as the info screen: cache entries up to one day old are
            // accepted, and the charset is parsed out of Content-Type.
            okhttp3.OkHttpClient client = HttpClientSingleton.getApiClient(this.activity);

            // OkHttp's url() throws IllegalArgumentException for addresses that are not http or
            // https, such as file: or data: URLs, and the catch then leaves those to the WebView.
            okhttp3.Request okRequest = new okhttp3.Request.Builder()
                .url(url)
                .cacheControl(new okhttp3.CacheControl.Builder()
                    .maxAge(1, java.util.concurrent.TimeUnit.DAYS)
                    .build())
                .build();

            // execute() blocks. WebView calls shouldInterceptRequest on a background thread, so
            // this call does not block the UI thread.
            okhttp3.Response okResponse = client.newCall(okRequest).execute();

            if (okResponse.isSuccessful() && okResponse.body() != null) {
                // The header defaults to text/html, so the parser below always receives a string.
                String contentType = okResponse.header("Content-Type", "text/html");
                String mimeType = "text/html";
                String encoding = "UTF-8";

                if (contentType != null) {
                    String[] parts = contentType.split(";");
                    // split returns at least one element, so the first part becomes the MIME type;
                    // for example, "text/html; charset=utf-8" gives "text/html".
                    mimeType = parts.length > 0 ? parts[0].trim() : mimeType;
                    for (String part : parts) {
                        part = part.trim();
                        // The parameter name is matched case-insensitively, and only the first
                        // charset part counts; 8 is the length of "charset=".
                        if (part.toLowerCase().startsWith("charset=")) {
                            encoding = part.substring(8).trim();
                            break;
                        }
                    }
                }

                // The body stream stays open for the WebView to read.
                return new android.webkit.WebResourceResponse(
                    mimeType,
                    encoding,
                    okResponse.body().byteStream()
                );
            } else if (okResponse != null) {
                // No stream is handed to the WebView on this path, so the response is closed here.
                okResponse.close();
            }
        } catch (java.io.IOException | IllegalArgumentException ignore) {}

        // Failures fall back to the WebView's own loading, whose errors then reach
        // onReceivedError.
        return super.shouldInterceptRequest(view, request);
    }
}
