/*
 * Restores premium flags when the home screen connects to the billing service. After a successful
 * setup it starts two async queries, one for subscriptions and one for in-app items, handled
 * through HomeBillingListener instances. restore then writes one boolean per product into the
 * default preferences: true only for a purchased, signature-verified purchase of that product,
 * false otherwise. Each query handles its own products, so the two queries do not depend on each
 * other's order.
 */
package com.prirovio.alquran;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

import androidx.preference.PreferenceManager;

/**
 * Restores purchases at home: after the billing connection, owned subscriptions and one-time items
 * are queried; a verified purchase keeps its premium flag, none clears it.
 */
public class HomeBillingStateListener implements BillingClientStateListener {
    final ActivityHome activity;

    public HomeBillingStateListener(ActivityHome activity) {
        this.activity = activity;
    }

    public static void handleAllSubsPurchasesQueryResult(HomeBillingStateListener listener, BillingResult billingResult, List<Purchase> list) {
        // Each subscription product maps to its own preference flag, so the monthly and yearly
        // plans are kept apart.
        listener.restore(billingResult, list, "subscriptiononemonth", "arabicOKText");
        listener.restore(billingResult, list, "subscriptiononeyear", "latinOKText");
    }

    public static void handleAllInAppPurchasesQueryResult(HomeBillingStateListener listener, BillingResult billingResult, List<Purchase> list) {
        listener.restore(billingResult, list, "donation_removeads", "translationText");
    }

    private void restore(BillingResult billingResult, List<Purchase> list, String productId, String flag) {
        // On a failed query no flag is written, so the last stored value is kept instead of being
        // cleared by a temporary error.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        boolean owned = false;
        for (Purchase purchase : list) {
            // A purchase counts only when it contains this product, is in the PURCHASED state (so
            // pending purchases do not count) and its JSON matches its signature.
            if (purchase.getProducts().contains(productId) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && ActivityPremium.verifySignature(purchase.getOriginalJson(), purchase.getSignature())) owned = true;
        }
        // Written whether or not a match was found, so an ended subscription or a refunded item
        // sets the flag back to false.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(flag, owned).apply();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Without a working connection nothing is queried and the stored flags stay as they are.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        activity.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build(), new HomeBillingListener(this, 0));
        activity.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), new HomeBillingListener(this, 1));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
