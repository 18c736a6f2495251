/*
 * Click handler whose kind picks the plan: 0 is yearly, 1 is lifetime and anything else is
 * monthly. If the activity's billingClient is ready, the click calls the matching launch method on
 * ActivityPremium directly. Otherwise it assigns a newly built client to host.billingClient and
 * starts connecting it with a plan-specific connect listener. In that case the click itself
 * launches nothing, and what follows is up to that listener.
 */
package com.prirovio.alquran;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

public final class PremiumPurchaseClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each plan's button needs its own listener.
     */
    public final int kind;
    public final ActivityPremium activity;

    public PremiumPurchaseClickListener(ActivityPremium host, int kind) {
        this.kind = kind;
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        ActivityPremium host;

        int kind = this.kind;
        host = this.activity;
        switch (kind) {
            case 0:
                // this.activity and host are the same object, so this reads the same client that
                // the else branch replaces.
                if (this.activity.billingClient.isReady()) {
                    host.launchYearlyPurchase();
                } else {
                    /*Make sure pendingPurchase one time is enabled*/
                    PendingPurchasesParams params = PendingPurchasesParams
                            .newBuilder()
                            .enableOneTimeProducts()
                            .enablePrepaidPlans()
                            .build();
                    // enableAutoServiceReconnection lets the library retry a dropped service
                    // connection. setListener(host) sends purchase updates to the activity. The
                    // client is stored on the activity before startConnection, so the connect
                    // listener can reach it through host.billingClient.
                    host.billingClient = BillingClient
                            .newBuilder(host)
                            .enablePendingPurchases(params)
                            .enableAutoServiceReconnection()
                            .setListener(host)
                            .build();
                    /*Try to reconnect again*/
                    host.billingClient.startConnection(new ActivityPremiumYearlyConnectListener(host));
                }
                return;
            case 1:
                // Same readiness check and rebuild as kind 0, with the lifetime launch method and
                // connect listener.
                if (host.billingClient.isReady()) {
                    host.launchLifetimePurchase();
                } else {
                    /*Make sure pendingPurchase one time is enabled*/
                    PendingPurchasesParams params = PendingPurchasesParams
                            .newBuilder()
                            .enableOneTimeProducts()
                            .enablePrepaidPlans()
                            .build();
                    host.billingClient = BillingClient
                            .newBuilder(host)
                            .enablePendingPurchases(params)
                            .enableAutoServiceReconnection()
                            .setListener(host)
                            .build();
                    /*Try to reconnect again*/
                    host.billingClient.startConnection(new ActivityPremiumLifetimeConnectListener(host));
                }
                return;
            default:
                // Same readiness check and rebuild, with the monthly launch method and connect
                // listener.
                if (host.billingClient.isReady()) {
                    host.launchMonthlyPurchase();
                } else {
                    /*Make sure pendingPurchase one time is enabled*/
                    PendingPurchasesParams params = PendingPurchasesParams
                            .newBuilder()
                            .enableOneTimeProducts()
                            .enablePrepaidPlans()
                            .build();
                    host.billingClient = BillingClient
                            .newBuilder(host)
                            .enablePendingPurchases(params)
                            .enableAutoServiceReconnection()
                            .setListener(host)
                            .build();
                    /*Try to reconnect again*/
                    host.billingClient.startConnection(new ActivityPremiumMonthlyConnectListener(host));
                }
                return;
        }
    }
}
