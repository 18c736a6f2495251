// Stand-in for Google's UMP consent SDK (not served).
package com.google.android.ump;

public final class ConsentForm {
    private ConsentForm() {}

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
