/*
 * One callback object for two interfaces. onImportDone refreshes an ActivityBase target, and
 * consentGatheringComplete loads an interstitial on the image-share or search target once ads may
 * be requested. target must have the type its kind implies, or the casts fail.
 */
package unnamed;

import com.prirovio.alquran.ActivityBase;
import com.prirovio.alquran.ActivityImageShareGrid;
import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.GoogleMobileAdsConsentManager;
import com.prirovio.alquran.MyInterstitialAd;
import com.prirovio.alquran.bookmarkonline.AuthImportInterface;
import com.google.android.ump.FormError;

import java.util.ArrayList;

/**
 * Kind 1: the cloud import before "continue reading" is done, so ActivityBase opens the last read.
 * Kind 3 (image share) and 4 (search): consent is gathered, so the interstitial may be loaded.
 */
public final class AdsConsentCallback implements AuthImportInterface, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
    public final Object target;
    public final int kind;

    public AdsConsentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The import results are ignored; only the refresh matters.
     */
    @Override
    public void onImportDone(ArrayList<String> results) {
        ((ActivityBase) target).refreshOnUiThread();
    }

    @Override
    public void consentGatheringComplete(FormError formError) {
        if (kind == 3) {
            ActivityImageShareGrid activity = (ActivityImageShareGrid) target;
            // getAndSet(true) lets only the first completed gathering on this activity start a
            // load.
            if (activity.consentManager.consentInformation.canRequestAds() && !activity.adsRequested.getAndSet(true)) {
                MyInterstitialAd.loadInterstitial(activity);
            }
        } else {
            // Kind 4 and any other kind take the search branch, which keeps no once-only flag.
            ActivitySearch activity = (ActivitySearch) target;
            if (activity.consentManager.consentInformation.canRequestAds()) {
                MyInterstitialAd.loadInterstitial(activity);
            }
        }
    }
}
