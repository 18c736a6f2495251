/*
 * Saves the store's yearly subscription price under premiumSubsOneYear and then refreshes the
 * yearly description on the UI thread. On an OK, non-empty result it saves the price. The refresh
 * reads the stored or default value back through ActivityPremium.formatPrice and updates the label
 * only while yearlyButton is visible. The static dispatch method is the only outside way to run
 * that private refresh.
 */
package com.prirovio.alquran;

import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

/**
 * Stores the yearly subscription price from the store and refreshes its label.
 */
class ActivityPremiumYearlyPriceListener implements ProductDetailsResponseListener {

    /**
     * The premium screen holding the preferences, the yearly button and its label.
     */
    final ActivityPremium activity;

    public ActivityPremiumYearlyPriceListener(ActivityPremium activity) {
        this.activity = activity;
    }

    /**
     * Static entry to the private yearly refresh.
     */
    public static void dispatchYearlyPriceRefresh(ActivityPremiumYearlyPriceListener listener) {
        listener.refreshYearlyPriceText();
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult queryProductDetailsResult) {
        List<ProductDetails> productDetails = queryProductDetailsResult.getProductDetailsList();
        // A failed query keeps the stored or default price on screen.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetails.isEmpty()) {
            // Only the first product is used, matching the single yearly id queried.
            ProductDetails productDetails1 = productDetails.get(0);
            try {
                // The first pricing phase of the first offer is used; a missing entry throws and
                // is ignored.
                String price = productDetails1.getSubscriptionOfferDetails()
                                .get(0).getPricingPhases()
                        .getPricingPhaseList()
                        .get(0)
                        .getFormattedPrice();
                SharedPreferences.Editor editor = activity.defaultPrefs.edit();
                // Same key the refresh reads, so a saved price replaces the default on the next
                // refresh.
                editor.putString("premiumSubsOneYear", price);
                // apply updates memory at once, so the refresh posted in finally reads this value.
                editor.apply();
            } catch (Exception ignored) {
                // The stored price is shown instead
            } finally {
                // The label refresh is posted even if reading the price failed, so it shows the
                // last stored value.
                activity.runOnUiThread(new AdLoadRunnable(this, 9));
            }
        }
    }

    private void refreshYearlyPriceText() {
        // The label is only updated while the button is visible, meaning the user is not premium.
        if (activity.yearlyButton.getVisibility() == View.VISIBLE) {
            // The default is used only when no yearly price was ever saved; formatPrice is applied
            // to either value.
            activity.yearlyDesc.setText(activity.getString(R.string.premium_desc_subsoneyear, ActivityPremium.formatPrice(activity.defaultPrefs.getString("premiumSubsOneYear", "Rp 30.000"))));
        }
    }
}
