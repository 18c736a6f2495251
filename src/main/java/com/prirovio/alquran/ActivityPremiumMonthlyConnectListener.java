/*
 * Billing connection callback used before a monthly purchase, so the subscription flow begins only
 * once setup reports OK. It keeps no state beyond the premium screen.
 */
package com.prirovio.alquran;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Connects, then starts the monthly purchase; a failed setup shows the debug message.
 */
class ActivityPremiumMonthlyConnectListener implements BillingClientStateListener {

    /**
     * The premium screen; its activity field is used as the alert's context.
     */
    final ActivityPremium activity;

    public ActivityPremiumMonthlyConnectListener(ActivityPremium activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Any response code other than OK takes the alert branch, which shows the library's debug
        // text.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.launchMonthlyPurchase();
        } else App.showAlertMessage(activity.activity, activity.getString(R.string.premium_error_with_debug, billingResult.getDebugMessage()));
    }

    /**
     * A later disconnect is ignored here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
