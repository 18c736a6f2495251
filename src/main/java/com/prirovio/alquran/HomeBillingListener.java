/*
 * One object serves two callback interfaces, and each reads target as a different type. Purchase
 * query responses treat target as HomeBillingStateListener: kind 0 goes to its subscription
 * handler and any other kind to its in-app handler. onSelected treats target as
 * ActivityBase.ReaderPagingLauncher. An instance can therefore only be used in the role its target
 * type fits.
 */
package com.prirovio.alquran;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class HomeBillingListener implements PurchasesResponseListener, ActivityBase.ListPagingCallback {
    public final int kind;
    public final Object target;

    public HomeBillingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int kind = this.kind;
        // The cast runs for every response, so target must be a HomeBillingStateListener here.
        HomeBillingStateListener target = (HomeBillingStateListener) this.target;
        switch (kind) {
            case 0:
                HomeBillingStateListener.handleAllSubsPurchasesQueryResult(target, billingResult, list);
                return;
            default:
                HomeBillingStateListener.handleAllInAppPurchasesQueryResult(target, billingResult, list);
                return;
        }
    }

    /**
     * kind is ignored here, and the index is passed through unchanged.
     */
    @Override
    public void onSelected(int i) {
        ((ActivityBase.ReaderPagingLauncher) target).launch(i);
    }
}
