/*
 * After the billing client connects, asks the store for the user's owned subscriptions and
 * one-time items, then requests prices for three products. Purchase results come back through
 * PremiumPurchasesListener objects built with this listener. The static dispatch methods are the
 * only outside entry to the two private handlers. Prices go to one price listener per product.
 * Nothing runs unless setup returned OK and the client reports ready, and every result lands on
 * the shared ActivityPremium.
 */
package com.prirovio.alquran;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Runs after the billing connection at start: it restores owned purchases and fetches prices.
 */
class ActivityPremiumBillingSetupListener implements BillingClientStateListener {

    /**
     * The premium screen whose billing client, purchase flags and handlePurchases this listener
     * drives.
     */
    final ActivityPremium activity;

    public ActivityPremiumBillingSetupListener(ActivityPremium activity) {
        this.activity = activity;
    }

    /**
     * Static entry that lets other classes reach the private subscription handler; the result and
     * list pass through unchanged.
     */
    public static void dispatchSubsPurchases(ActivityPremiumBillingSetupListener listener, BillingResult billingResult, List<Purchase> list) {
        listener.onSubsPurchasesQueried(billingResult, list);
    }

    /**
     * Static entry to the private one-time purchase handler, mirroring the subscription one.
     */
    public static void dispatchInappPurchases(ActivityPremiumBillingSetupListener listener, BillingResult billingResult, List<Purchase> list) {
        listener.onInappPurchasesQueried(billingResult, list);
    }

    /**
     * Only an OK response changes state. Any other code leaves both subscription flags as they
     * are, so a failed query never revokes a subscription.
     */
    private void onSubsPurchasesQueried(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // An empty OK result means no active subscription, so both subscription flags are
            // cleared.
            if (list.isEmpty()) {
                activity.setMonthlyPurchased(false);
                activity.setYearlyPurchased(false);
            } else activity.handlePurchases(list);
        }
    }

    /**
     * Same rule as the subscription handler: a non-OK response leaves the lifetime flag untouched,
     * and a non-empty list is passed to handlePurchases.
     */
    private void onInappPurchasesQueried(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // No owned one-time item clears the lifetime flag.
            if (list.isEmpty()) {
                activity.setLifetimePurchased(false);
            } else activity.handlePurchases(list);
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // A failed setup does nothing here: no purchases are restored and no prices are fetched,
        // so the flags and stored prices stay as they were.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // If the client is not ready, none of the five async queries below is sent.
            if (activity.billingClient.isReady()) {
                QueryPurchasesParams subsQueryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build();
                // Subscriptions and one-time items must be queried separately; each result goes to
                // its own handler.
                activity.billingClient.queryPurchasesAsync(subsQueryPurchasesParams, new PremiumPurchasesListener(this, 0));
                QueryPurchasesParams inappQueryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
                // The same listener type is built again, differing from the subscription query
                // only in its second argument.
                activity.billingClient.queryPurchasesAsync(inappQueryPurchasesParams, new PremiumPurchasesListener(this, 1));

                /*
                    Query harga item premium setiap periodenya
                 */
                QueryProductDetailsParams subsMonthParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("subscriptiononemonth")
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()))
                        .build();
                // Each request lists a single product id, so each price listener reads only
                // element 0 of its response.
                QueryProductDetailsParams subsYearParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("subscriptiononeyear")
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()))
                        .build();
                // Queried as INAPP, so its listener reads the one-time offer instead of
                // subscription offers.
                QueryProductDetailsParams inappLifetimeParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("donation_removeads")
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()))
                        .build();
                // Three separate price queries, one per product, each storing its own price key.
                activity.billingClient.queryProductDetailsAsync(subsMonthParams, new ActivityPremiumMonthlyPriceListener(activity));
                activity.billingClient.queryProductDetailsAsync(subsYearParams, new ActivityPremiumYearlyPriceListener(activity));
                // The three answers may arrive in any order; each writes its own preference key,
                // so their order does not matter.
                activity.billingClient.queryProductDetailsAsync(inappLifetimeParams, new ActivityPremiumLifetimePriceListener(activity));

            }
        }
    }


    /**
     * Left empty: a dropped connection changes no flags and starts no reconnect here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
