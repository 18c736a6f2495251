/*
 * Gets the user's ads consent through Google's User Messaging Platform and keeps one shared
 * ConsentInformation for the process. getInstance creates that instance once from the application
 * context, so no activity is held. gatherConsent updates the consent info and, on success, loads
 * and shows a form when one is required, reporting to the listener in either case; updateStatus
 * only refreshes the stored status.
 */
package com.prirovio.alquran;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import unnamed.ConsentDismissListener;

/**
 * Gathers the user's ads consent (UMP) before any ad is requested; consentInformation.canRequestAds
 * tells whether ads may be requested.
 */
public final class GoogleMobileAdsConsentManager {
    /**
     * Guarded by the synchronized getInstance, so concurrent first calls create only one manager.
     */
    private static GoogleMobileAdsConsentManager instance;
    public final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
        return instance;
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError formError);
    }

    /** Updates the consent status, shows the consent form when one is required, then reports. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // On a successful update the form step runs and ConsentDismissListener reports to the
        // listener; on a failed update the error goes straight to consentGatheringComplete without
        // showing a form.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissListener(listener)),
                listener::consentGatheringComplete);
    }

    /** Refreshes the consent status (e.g. before the settings screen), without showing a form. */
    public void updateStatus(Activity activity) {
        // Both callbacks are empty, so the result is not reported and the caller reads
        // consentInformation afterwards.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> {}, formError -> {});
    }
}
