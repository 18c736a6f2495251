/*
 * Controls how the info screen's WebView loads its page. A timer started on each page start, the
 * two error callbacks and onPageFinished share the activity's initialLoad flag: while it is set,
 * the timer, a main-frame error or a main-frame HTTP error loads the bundled about page in the
 * light or dark version that matches lightTheme. Link clicks go to a browser, the store app or an
 * email composer, and each request of the WebView is tried first through the app's OkHttp client.
 */
package com.prirovio.alquran;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.prirovio.alquran.helpers.HttpClientSingleton;

/**
 * Page client for the info screen: routes links out of the WebView and falls back to the bundled
 * asset on errors or slow loads.
 */
class ActivityInfoAppPageClient extends WebViewClient {
    final ActivityInfoApp activity;

    public ActivityInfoAppPageClient(ActivityInfoApp activity) {
        this.activity = activity;
    }

    // Run by the delayed task posted from onPageStarted
    public static void runCheckInitialLoad(ActivityInfoAppPageClient client) {
        client.checkInitialLoad();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Posted on every page start, including the fallback asset load; after 7000 ms the task
        // falls back only if no page has finished yet.
        new Handler(Looper.getMainLooper()).postDelayed(
            new AdLoadRunnable(this, 2),
            7000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Clearing this flag cancels any fallback still pending from onPageStarted.
        this.activity.initialLoad = false;
        // The WebView and spinner swap here for any finished page, the bundled fallback included.
        this.activity.webView.setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
        android.net.Uri uri = request.getUrl();
        // Always returns true when a URL is present, so the WebView itself never navigates; the
        // string overload handles it.
        if (uri != null) {
            shouldOverrideUrlLoading(view, uri.toString());
            return true;
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web links open in an external browser and never load inside this WebView.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // A missing browser shows a toast instead of an error; the link is consumed either
            // way.
            try {
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
                this.activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException exception) {
                App.showToast(this.activity, this.activity.getString(R.string.msg_browser_not_found));
            }
            return true;
        }
        else if (url.startsWith("market://")) {
            try {
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
                this.activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException exception) {
                App.showToast(this.activity, this.activity.getString(R.string.msg_gp_not_found));
            }
            return true;
        }
        else if (url.startsWith("email://")) {
            App.sendEmail(this.activity);
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
        // Failures of images, scripts and other subresources are ignored; only the page itself
        // triggers the fallback.
        if (!request.isForMainFrame()) return;
        final String assetPath = "html/".concat(this.activity.lightTheme ? "about_app_light.html"
            : "about_app_dark.html");
        this.activity.webView.loadUrl("file:///android_asset/" + assetPath);
    }

    @Override
    public void onReceivedHttpError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse errorResponse) {
        // For example, the remote page answering 404 or 500 brings in the bundled page at once,
        // without waiting for the timer.
        if (!request.isForMainFrame()) return;
        final String assetPath = "html/".concat(this.activity.lightTheme ? "about_app_light.html"
            : "about_app_dark.html");
        this.activity.webView.loadUrl("file:///android_asset/" + assetPath);
    }

    // Falls back to the bundled page if the remote one has not finished loading yet
    private void checkInitialLoad() {
        if (this.activity.initialLoad) {
            final String assetPath = "html/".concat(this.activity.lightTheme ? "about_app_light.html"
                : "about_app_dark.html");
            this.activity.webView.loadUrl("file:///android_asset/" + assetPath);
        }
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
        // The WebView calls this on a background thread, so the blocking execute below does not
        // stall the UI.
        String url = request.getUrl().toString();

        try {
            // Requests are sent through the app's OkHttp client so responses can be cached; any
            // stale cache entry up to one day old is accepted.
            okhttp3.OkHttpClient client = HttpClientSingleton.getApiClient(this.activity);

            okhttp3.Request okRequest = new okhttp3.Request.Builder()
                .url(url)
                .cacheControl(new okhttp3.CacheControl.Builder()
                    .maxAge(1, java.util.concurrent.TimeUnit.DAYS)
                    .build())
                .build();

            // execute blocks until the response headers arrive; a network failure throws
            // IOException and ends in the default loading below.
            okhttp3.Response okResponse = client.newCall(okRequest).execute();

            if (okResponse.isSuccessful() && okResponse.body() != null) {
                // Content-Type is split on ';', so "text/html; charset=ISO-8859-1" yields mime
                // "text/html" and encoding "ISO-8859-1"; without a charset, UTF-8 is used.
                String contentType = okResponse.header("Content-Type", "text/html");
                String mimeType = "text/html";
                String encoding = "UTF-8";

                if (contentType != null) {
                    String[] parts = contentType.split(";");
                    // With no ';' in the header the whole value, trimmed, is the mime type.
                    mimeType = parts.length > 0 ? parts[0].trim() : mimeType;
                    for (String part : parts) {
                        part = part.trim();
                        if (part.toLowerCase().startsWith("charset=")) {
                            // Skips the 8 characters of "charset=".
                            encoding = part.substring(8).trim();
                            break;
                        }
                    }
                }

                // The response body stream is handed to the WebView, which reads it later, so it
                // is not closed here.
                return new android.webkit.WebResourceResponse(
                    mimeType,
                    encoding,
                    okResponse.body().byteStream()
                );
            } else if (okResponse != null) {
                // Unsuccessful responses are closed and the WebView is left to load the URL
                // itself.
                okResponse.close();
            }
        } catch (java.io.IOException | IllegalArgumentException ignore) {}

        // On IOException or failure, falls through to default WebView loading.
        return super.shouldInterceptRequest(view, request);
    }
}
