/*
 * Handles the store's answer to the one-time product query. On an OK, non-empty result it saves
 * the formatted price under premiumLifetime in the screen's default preferences. It then posts a
 * runnable to the UI thread whether or not saving worked. refreshLifetimePriceText reads that key
 * back, so the label shows the newest saved price, or the built-in default when none was ever
 * saved.
 */
package com.prirovio.alquran;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

/**
 * Stores the lifetime price from the store and refreshes its label.
 */
class ActivityPremiumLifetimePriceListener implements ProductDetailsResponseListener {

    final ActivityPremium activity;

    public ActivityPremiumLifetimePriceListener(ActivityPremium activity) {
        this.activity = activity;
    }

    /**
     * Static entry to the private refresh, the only way outside code can run it.
     */
    public static void dispatchLifetimePriceRefresh(ActivityPremiumLifetimePriceListener listener) {
        listener.refreshLifetimePriceText();
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult queryProductDetailsResult) {
        List<ProductDetails> productDetails = queryProductDetailsResult.getProductDetailsList();
        // A failed or empty response skips both the save and the UI post, so the label keeps
        // whatever it already shows.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetails.isEmpty()) {
            // Only the first product is read; the query asked for one product id.
            ProductDetails productDetails1 = productDetails.get(0);
            try {
                // A null one-time offer throws here and the catch keeps the previous price.
                String price = productDetails1.getOneTimePurchaseOfferDetails().getFormattedPrice();
                SharedPreferences.Editor editor = activity.defaultPrefs.edit();
                editor.putString("premiumLifetime", price);
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // refresh posted below already reads the new price.
                editor.apply();
            } catch (Exception ignored) {
                // The stored price is shown instead
            } finally {
                // Placed in finally so the post also happens after a failed price read;
                // runOnUiThread moves it to the main thread, where views may be changed.
                activity.runOnUiThread(new AdLoadRunnable(this, 10));
            }
        }
    }

    private void refreshLifetimePriceText() {
        // Unlike the subscription labels, this one is updated even when the button is hidden.
        activity.lifetimeDesc.setText(activity.getString(R.string.premium_desc_lifetime, ActivityPremium.formatPrice(activity.defaultPrefs.getString("premiumLifetime", "Rp 100.000"))));

    }

}
