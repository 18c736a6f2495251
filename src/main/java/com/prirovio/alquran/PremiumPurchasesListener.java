/*
 * Each instance holds only an owner and a fixed kind. It forwards the BillingResult and purchase
 * list exactly as received, doing no check of its own on the response code, a null list or an
 * empty one.
 */
package com.prirovio.alquran;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Passes purchase query results to ActivityPremiumBillingSetupListener; kind 0 handles subscriptions, any other kind
 * in-app products.
 */
public final class PremiumPurchasesListener implements PurchasesResponseListener {
    /**
     * Any value other than 0, negative ones included, reaches dispatchInappPurchases.
     */
    public final int kind;
    public final ActivityPremiumBillingSetupListener owner;

    public PremiumPurchasesListener(ActivityPremiumBillingSetupListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int kind = this.kind;
        // The owner is passed as the first argument because both dispatch methods are static.
        ActivityPremiumBillingSetupListener owner = this.owner;
        switch (kind) {
            case 0:
                ActivityPremiumBillingSetupListener.dispatchSubsPurchases(owner, billingResult, list);
                return;
            default:
                ActivityPremiumBillingSetupListener.dispatchInappPurchases(owner, billingResult, list);
                return;
        }
    }
}
