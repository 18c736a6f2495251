/*
 * Adapts the consent form's dismissed callback to the consent manager's completion listener,
 * passing the form error, if any, straight through so the listener sees exactly what the form
 * reported.
 */
package unnamed;

import com.prirovio.alquran.GoogleMobileAdsConsentManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public ConsentDismissListener(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        this.listener = onConsentGatheringCompleteListener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        this.listener.consentGatheringComplete(formError);
    }
}
