/*
 * Forwards the ad inspector closed callback, with its error argument, to one of two static
 * handlers chosen by the type code given at construction.
 */
package unnamed;

import dramerex.a41;
import dramerex.z31;

import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError;
import com.google.android.libraries.ads.mobile.sdk.common.OnAdInspectorClosedListener;

public final class AdInspectorClosedListener implements OnAdInspectorClosedListener {
    public final int type;

    public AdInspectorClosedListener(int i7) {
        this.type = i7;
    }

    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        // Type 0 goes to a41; every other value goes to z31.
        switch (this.type) {
            case 0:
                a41.a(adInspectorError);
                return;
            default:
                z31.a(adInspectorError);
                return;
        }
    }
}
