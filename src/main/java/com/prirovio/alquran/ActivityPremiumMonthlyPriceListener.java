/*
 * Saves the store's monthly subscription price under premiumSubsOneMonth, then refreshes the
 * monthly description on the UI thread. The price comes from the first pricing phase of the first
 * subscription offer. The refresh reads the key back through ActivityPremium.formatPrice and
 * changes the label only while monthlyButton is visible. The static dispatch method is the outside
 * entry to that private refresh.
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
 * Stores the monthly subscription price from the store and refreshes its label.
 */
class ActivityPremiumMonthlyPriceListener implements ProductDetailsResponseListener {

    /**
     * The premium screen holding the preferences, the button and the label.
     */
    final ActivityPremium activity;

    public ActivityPremiumMonthlyPriceListener(ActivityPremium activity) {
        this.activity = activity;
    }

    /**
     * Static entry to the private monthly refresh.
     */
    public static void dispatchMonthlyPriceRefresh(ActivityPremiumMonthlyPriceListener listener) {
        listener.refreshMonthlyPriceText();
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult queryProductDetailsResult) {
        List<ProductDetails> productDetails = queryProductDetailsResult.getProductDetailsList();
        // A failed query keeps the stored or default price on screen.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetails.isEmpty()) {
            // Only the first product is used, matching the single id queried.
            ProductDetails productDetails1 = productDetails.get(0);
            try {
                // A null or empty offer list or phase list throws here and lands in the catch,
                // leaving the previously stored price.
                String price = productDetails1.getSubscriptionOfferDetails()
                                .get(0).getPricingPhases()
                        .getPricingPhaseList()
                        .get(0)
                        .getFormattedPrice();
                SharedPreferences.Editor editor = activity.defaultPrefs.edit();
                editor.putString("premiumSubsOneMonth", price);
                // apply updates the in-memory values immediately, so the refresh posted in finally
                // sees this price.
                editor.apply();
            } catch (Exception ignored) {
                // The stored price is shown instead
            } finally {
                // Posted even if reading the price failed, so the label shows the last stored
                // value.
                activity.runOnUiThread(new AdLoadRunnable(this, 11));
            }
        }
    }


    /**
     * While monthlyButton is hidden the label keeps its current text, even if a new price was
     * saved.
     */
    private void refreshMonthlyPriceText() {
        if (activity.monthlyButton.getVisibility() == View.VISIBLE) {
            // The default applies only when the key was never written; either value passes through
            // formatPrice into the premium_desc_subsonemonth text.
            activity.monthlyDesc.setText(activity.getString(R.string.premium_desc_subsonemonth, ActivityPremium.formatPrice(activity.defaultPrefs.getString("premiumSubsOneMonth", "Rp 4.000"))));
        }
    }
}
