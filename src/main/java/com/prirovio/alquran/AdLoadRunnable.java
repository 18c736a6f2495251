/*
 * Dispatches on an int kind, casting target to whatever type that kind expects. Kinds 0 and 6
 * build an inline adaptive banner for ActivityHome or ActivityPTime. The banner is placed alone in
 * that activity's adContainer and starts loading with a callback bound to the same activity. Kinds
 * 1 to 5 and 7 to 11 pass target to a static method on target's own class. A mismatch between kind
 * and target's runtime type throws ClassCastException when run executes.
 */
package com.prirovio.alquran;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

public final class AdLoadRunnable implements Runnable {
    /**
     * Fixed at construction, so one instance always takes the same branch each time it runs.
     */
    public final int kind;
    /**
     * Its runtime type must be the one the branch for kind casts it to.
     */
    public final Object target;

    public AdLoadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        int kind = this.kind;
        // Fallback banner size in dp, kept when the screen is 320 dp wide or narrower.
        int adHeight = 50;
        int adWidth = 320;
        Object obj = this.target;
        // Any kind outside 0 to 11 falls to the default and treats target as an AppCompatActivity.
        switch (kind) {
            case 0: {
                ActivityHome home = (ActivityHome) obj;
                // The view is stored on the activity before loading, so it stays reachable from
                // the activity after run returns.
                home.adView = new AdView(home);
                DisplayMetrics metrics = home.getResources().getDisplayMetrics();
                // Width in dp, truncated toward zero. For example, 1080 px at density 2.625 gives
                // 411, which requests a 411 by 60 banner. 720 px at density 2.25 gives exactly
                // 320, which keeps 320 by 50.
                int widthDp = (int) (metrics.widthPixels / metrics.density);
                // Wider screens get a taller banner spanning the full width
                if (widthDp > 320) {
                    adHeight = 60;
                    adWidth = widthDp;
                }
                AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight);
                BannerAdRequest request = new BannerAdRequest.Builder("YOUR_HOME_BANNER_AD_UNIT_ID", adSize).build();
                // Clearing first means the container holds only one banner if this branch runs
                // again.
                home.adContainer.removeAllViews();
                home.adContainer.setBackgroundColor(0);
                // -2 is WRAP_CONTENT for both sides and gravity 1 is Gravity.CENTER_HORIZONTAL, so
                // a banner narrower than the container sits centred.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                params.gravity = 1;
                home.adContainer.addView(home.adView, params);
                // Loading starts only after the view is attached. The same
                // ActivityHomeBannerCallback type is what kind 1 expects as its target.
                home.adView.loadAd(request, new ActivityHomeBannerCallback(home));
                return;
            }
            case 1:
                ActivityHomeBannerCallback.handleAdLoadResult((ActivityHomeBannerCallback) obj);
                return;
            case 2:
                ActivityInfoAppPageClient.runCheckInitialLoad((ActivityInfoAppPageClient) obj);
                return;
            case 3:
                ActivityInfoNotifNoWorkingPageClient.runCheckInitialLoad((ActivityInfoNotifNoWorkingPageClient) obj);
                return;
            case 4:
                ActivityInfoPrivacyPolicyPageClient.runPageStartedCheck((ActivityInfoPrivacyPolicyPageClient) obj);
                return;
            case 5:
                ActivityInfoSholatPageClient.runPageStartedCheck((ActivityInfoSholatPageClient) obj);
                return;
            case 6: {
                ActivityPTime time = (ActivityPTime) obj;
                // Same steps as kind 0, using ActivityPTime, its own ad unit string and
                // ActivityPTimeBannerCallback.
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
                time.adView.loadAd(request, new ActivityPTimeBannerCallback(time));
                return;
            }
            case 7:
                ActivityPTimeBannerCallback.handleAdLoadResult((ActivityPTimeBannerCallback) obj);
                return;
            case 8:
                ActivityPremiumPageClient.dispatchLocalPageReload((ActivityPremiumPageClient) obj);
                return;
            case 9:
                ActivityPremiumYearlyPriceListener.dispatchYearlyPriceRefresh((ActivityPremiumYearlyPriceListener) obj);
                return;
            case 10:
                ActivityPremiumLifetimePriceListener.dispatchLifetimePriceRefresh((ActivityPremiumLifetimePriceListener) obj);
                return;
            case 11:
                ActivityPremiumMonthlyPriceListener.dispatchMonthlyPriceRefresh((ActivityPremiumMonthlyPriceListener) obj);
                return;
            default:
                InterstitialLoadCallback.handleAdLoaded((AppCompatActivity) obj);
                return;
        }
    }
}
