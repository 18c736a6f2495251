package com.prirovio.alquran;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

/**
 * Dispatches on kind to one of several unrelated actions; target must be the type the chosen case
 * casts to, or run throws ClassCastException.
 */
public final class AdLoadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdLoadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        int kind = this.kind;
        int adHeight = 50;
        int adWidth = 320;
        Object obj = this.target;
        // Any kind outside 0 to 13 falls to the default and treats target as an AppCompatActivity.
        switch (kind) {
            case 0: {
                ActivityHome home = (ActivityHome) obj;
                home.adView = new AdView(home);
                DisplayMetrics metrics = home.getResources().getDisplayMetrics();
                // Screen width in dp, truncated; a 1080 px screen at density 3.0 gives 360 dp.
                int widthDp = (int) (metrics.widthPixels / metrics.density);
                // Wider screens get a taller banner spanning the full width
                if (widthDp > 320) {
                    adHeight = 60;
                    adWidth = widthDp;
                }
                AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight);
                BannerAdRequest request = new BannerAdRequest.Builder("YOUR_HOME_BANNER_AD_UNIT_ID", adSize).build();
                // Clearing first keeps repeated loads from stacking banners in the container.
                home.adContainer.removeAllViews();
                home.adContainer.setBackgroundColor(0);
                // -2 is WRAP_CONTENT in both directions, and gravity 1 centres the banner
                // horizontally.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                params.gravity = 1;
                home.adContainer.addView(home.adView, params);
                // The listener gets the activity so the load result can be handled against the
                // same adView.
                home.adView.loadAd(request, new ActivityHome$2(home));
                return;
            }
            case 1:
                ActivityHome$2.handleAdLoadResult((ActivityHome$2) obj);
                return;
            case 2:
                ActivityInfoApp$1.handleOverrideUrl((ActivityInfoApp$1) obj);
                return;
            case 3:
                ActivityInfoNotifNoWorking$1.handleHttpError((ActivityInfoNotifNoWorking$1) obj);
                return;
            case 4:
                ActivityInfoPrivacyPolicy$1.handlePageStarted((ActivityInfoPrivacyPolicy$1) obj);
                return;
            case 5:
                ActivityInfoSholat$1.handlePageStarted((ActivityInfoSholat$1) obj);
                return;
            case 6: {
                // Same banner setup as kind 0, but for the prayer time screen with its own ad unit
                // and listener.
                ActivityPTime time = (ActivityPTime) obj;
                time.adView = new AdView(time);
                DisplayMetrics metrics = time.getResources().getDisplayMetrics();
                int widthDp = (int) (metrics.widthPixels / metrics.density);
                // Wider screens get a taller banner spanning the full width
                if (widthDp > 320) {
                    adHeight = 60;
                    adWidth = widthDp;
                }
                AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight);
                BannerAdRequest request = new BannerAdRequest.Builder("YOUR_PTIME_BANNER_AD_UNIT_ID", adSize).build();
                time.adContainer.removeAllViews();
                time.adContainer.setBackgroundColor(0);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                params.gravity = 1;
                time.adContainer.addView(time.adView, params);
                time.adView.loadAd(request, new ActivityPTime$1(time));
                return;
            }
            case 7:
                ActivityPTime$1.handleAdLoadResult((ActivityPTime$1) obj);
                return;
            case 8:
                ActivityPremium$1.handleNetworkRestored((ActivityPremium$1) obj);
                return;
            case 9:
                ActivityPremium$10.handleYearlyPurchaseLaunch((ActivityPremium$10) obj);
                return;
            case 10:
                ActivityPremium$11.handleLifetimePurchaseLaunch((ActivityPremium$11) obj);
                return;
            case 11:
                ActivityPremium$9.handleMonthlyPurchaseLaunch((ActivityPremium$9) obj);
                return;
            case 12:
                FragmentQuranList.AyaRowHolder.removeHighlight((View) obj);
                return;
            case 13:
                FragmentQuranMushaf$1.clearHighlight((FragmentQuranMushaf$1) obj);
                return;
            default:
                MyInterstitialAd$1.handleAdLoaded((AppCompatActivity) obj);
                return;
        }
    }
}
