package com.prirovio.alquran;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Passes purchase query results to ActivityPremium$2; kind 0 handles subscriptions, any other kind
 * in-app products.
 */
public final class PremiumPurchasesListener implements PurchasesResponseListener {
    public final int kind;
    public final ActivityPremium$2 owner;

    public PremiumPurchasesListener(ActivityPremium$2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int kind = this.kind;
        ActivityPremium$2 owner = this.owner;
        switch (kind) {
            case 0:
                ActivityPremium$2.handleAllSubsPurchasesQueryResult(owner, billingResult, list);
                return;
            default:
                ActivityPremium$2.handleAllInAppPurchasesQueryResult(owner, billingResult, list);
                return;
        }
    }
}
