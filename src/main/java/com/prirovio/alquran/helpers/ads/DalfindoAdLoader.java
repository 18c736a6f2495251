/*
 * Loads the banner for an ad area in two steps: GetAffiliate supplies the URLs, then the image is
 * fetched with the shared HTTP client and decoded into a Bitmap. All view changes are posted to
 * the UI thread and dropped once the activity is finishing. On ActivityHome the placeholder is
 * hidden whether the ad shows or not.
 */
package com.prirovio.alquran.helpers.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirovio.alquran.ActivityHome;
import com.prirovio.alquran.helpers.GetAffiliate;
import com.prirovio.alquran.helpers.HttpClientSingleton;
import com.prirovio.alquran.interfaces.AffiliateInterface;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The house ad: the affiliate banner (image, target link, hit URL from GetAffiliate) shown in an ad
 * area; a tap opens the target and pings the hit URL. When nothing can be loaded the ad area is
 * hidden.
 */
public class DalfindoAdLoader {
    public static void loadDalfindoAd(final Activity activity, final ViewGroup container) {
        // Kept in a final local because the click handler later uses it to ping the hit URL.
        final GetAffiliate affiliate = new GetAffiliate();
        affiliate.loadAffiliate(activity, new AffiliateInterface() {
            @Override
            public void onAffiliateLoaded(String imageUrl, String targetUrl, String hitUrl) {
                Bitmap bitmap = null;
                // execute() blocks, so this callback must not arrive on the main thread.
                // try-with-resources closes the response on every path.
                try (Response response = HttpClientSingleton.getApiClient(activity)
                        .newCall(new Request.Builder().url(imageUrl).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // decodeStream returns null for data that is not an image, and that is
                        // handled like a failed download.
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } catch (Exception ignored) {
                }
                final Bitmap image = bitmap;
                activity.runOnUiThread(() -> {
                    // Skipping a finishing activity keeps the views of a closing screen from being
                    // changed.
                    if (activity.isFinishing()) return;
                    if (image == null) {
                        hide(activity, container);
                        return;
                    }
                    ImageView view = new ImageView(activity);
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(image);
                    // The hit is pinged before the target opens, once per tap.
                    view.setOnClickListener(v -> {
                        affiliate.pingUrl(activity, hitUrl);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
                    });
                    // Clearing first means repeated loads never stack banners.
                    container.removeAllViews();
                    container.addView(view);
                    container.setVisibility(View.VISIBLE);
                    if (activity instanceof ActivityHome) ((ActivityHome) activity).adPlaceholder.setVisibility(View.GONE);
                });
            }

            @Override
            public void onAffiliateFailed(String message) {
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing()) hide(activity, container);
                });
            }
        });
    }

    private static void hide(Activity activity, ViewGroup container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
        if (activity instanceof ActivityHome) ((ActivityHome) activity).adPlaceholder.setVisibility(View.GONE);
    }
}
