/*
 * Callback for a purchase acknowledgement. On an OK result it records the plan named by kind on
 * ActivityPremium and redraws the premium screen with that plan's level.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.prirovio.alquran.ActivityPremium;

/**
 * Acknowledged purchase: kind 0 sets the monthly plan, 1 the yearly plan, 2 lifetime, and shows it.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final ActivityPremium activity;
    public final int kind;

    public AcknowledgeListener(ActivityPremium activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any other response code leaves the stored flags and the screen unchanged.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        switch (kind) {
            case 0:
                activity.setMonthlyPurchased(true);
                // updatePremiumUi gets 1 for monthly, 2 for yearly and 3 for lifetime.
                activity.updatePremiumUi(1);
                return;
            case 1:
                activity.setYearlyPurchased(true);
                activity.updatePremiumUi(2);
                return;
            // Kind 2 and any unlisted kind count as lifetime.
            default:
                activity.setLifetimePurchased(true);
                activity.updatePremiumUi(3);
        }
    }
}
