/*
 * Shows the premium screen and lets the user buy a monthly subscription, a yearly subscription or
 * a one-time lifetime product through Google Play Billing. Each owned product is recorded as a
 * boolean flag in the default SharedPreferences. onCreate applies the theme and window mode and
 * fills the price texts from stored prices. It then shows either a summary of what is owned, when
 * App.isPremium is true, or a web page with purchase buttons, and last it builds and connects the
 * BillingClient. Button clicks lead to the launch methods, which query product details and start
 * the billing flow; results return through onPurchasesUpdated into handlePurchases, which
 * verifies, acknowledges or sets flags and refreshes the UI.
 */
package com.prirovio.alquran;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.prirovio.alquran.utils.Security;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

import unnamed.AcknowledgeListener;
import unnamed.DispatchingRunnable;
import unnamed.HtmlTextBuilder;
import unnamed.ResourcesLoaderHelper;
import unnamed.SwitchRunnable;
import unnamed.UiActionRunnable;
import unnamed.ViewListenerDispatcher;

public class ActivityPremium extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Same value as the billing library's OK response code, exposed as a public constant.
     */
    public static final int RESPONSE_OK = BillingClient.BillingResponseCode.OK;

    /**
     * Self reference assigned in onCreate and null before it, so callbacks that pass it to message
     * helpers rely on onCreate having run.
     */
    public ActivityPremium activity;
    /**
     * Starts true and is cleared in onCreate when the configured theme is not light; it selects
     * the themed web page or asset and the dark link colour swap.
     */
    public boolean lightTheme = true;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Assigned at the end of onCreate; the launch methods and the acknowledge calls in
     * handlePurchases all call it without a null check.
     */
    public BillingClient billingClient;
    public RelativeLayout infoLayout;
    public RelativeLayout premiumLayout;
    public LinearLayout monthlyButton;
    public LinearLayout yearlyButton;
    public LinearLayout lifetimeButton;

    /**
     * Holds the three ownership flags (arabicOKText, latinOKText, translationText) and the stored
     * display prices; prayerPrefs is a separate named file read only in onDestroy.
     */
    public SharedPreferences defaultPrefs;
    public SharedPreferences prayerPrefs;
    public boolean pageLoading = true;
    public AppCompatTextView monthlyDesc;
    public AppCompatTextView yearlyDesc;
    public AppCompatTextView lifetimeDesc;


    /*
        Listener ini dipanggil setelah melakukan purchase item tertentu baik baru atau sudah pernah
        di beli sebelumnya
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // OK and ITEM_ALREADY_OWNED are treated alike, so an item bought earlier is handed to
        // handlePurchases and re-applied instead of being reported as an error; a null list is
        // ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (list != null) handlePurchases(list);
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            // User cancellation is silent; any other failure shows a message only when the library
            // supplied a non-empty debug message, so a failure with an empty message shows
            // nothing.
            if (billingResult.getDebugMessage() != null && !billingResult.getDebugMessage().isEmpty())
                App.showMessage(activity, getString(R.string.premium_error_with_debug, billingResult.getDebugMessage()));
        }
    }

    /*
        Menghandle hasil aktiviti pembelian
     */
    public final void handlePurchases(List<Purchase> purchases) {
        // Each purchase is matched by product id in else-if order, so a purchase listing several
        // ids is handled only by the first matching branch; ids matching none of the three are
        // skipped.
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains("subscriptiononemonth")) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                    // verifySignature maps any exception to false, so a malformed purchase counts
                    // as unverified here.
                    boolean isVerified = verifySignature(purchase.getOriginalJson(), purchase.getSignature());
                    // A failed check returns from the whole method, so purchases later in the same
                    // list are not processed in this call.
                    if (!isVerified) {
                        final String errorDesc = getResources().getString(R.string.premium_error_desc);
                        runOnUiThread(new DispatchingRunnable(5, this, errorDesc));
                        return;
                    }
                    // A new purchase is acknowledged first, and the flag is not set in this
                    // branch; what happens after acknowledgement is up to monthAckListener.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, monthAckListener);
                    } else {
                        // For an already acknowledged purchase the flag is written and the UI
                        // refreshed only while the flag is still false, so repeated deliveries of
                        // the same purchase update the UI once.
                        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("arabicOKText", false)) {
                            setMonthlyPurchased(true);
                            updatePremiumUi(1);
                        }

                    }

                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    // Pending purchases are neither verified nor acknowledged; only a UI action is
                    // posted to the main thread.
                    runOnUiThread(new SwitchRunnable(this, 2));

                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    // An unspecified state clears the stored monthly flag before the error message
                    // is shown.
                    setMonthlyPurchased(false);
                    App.showMessage(activity, getString(R.string.premium_error_status_unspecified));
                }
            } else if (purchase.getProducts().contains("subscriptiononeyear")) {
                // Same steps as the monthly branch, using the latinOKText flag, yearAckListener
                // and UI code 2.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                    boolean isVerified = verifySignature(purchase.getOriginalJson(), purchase.getSignature());
                    if (!isVerified) {
                        final String errorDesc = getResources().getString(R.string.premium_error_desc);
                        runOnUiThread(new DispatchingRunnable(5, this, errorDesc));
                        return;
                    }
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, yearAckListener);
                    } else {
                        // Reads latinOKText, the key setYearlyPurchased writes, so the yearly
                        // update runs only once per flag.
                        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("latinOKText", false)) {
                            setYearlyPurchased(true);
                            updatePremiumUi(2);
                        }

                    }
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    runOnUiThread(new SwitchRunnable(this, 2));

                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    // Clears the yearly flag for an unspecified state, mirroring the monthly
                    // branch.
                    setYearlyPurchased(false);
                    App.showMessage(activity, getString(R.string.premium_error_status_unspecified));
                }
            } else if (purchase.getProducts().contains("donation_removeads")) {
                // Same steps for the lifetime product, using the translationText flag,
                // lifetimeAckListener and UI code 3.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    boolean isVerified = verifySignature(purchase.getOriginalJson(), purchase.getSignature());
                    if (!isVerified) {
                        final String errorDesc = getResources().getString(R.string.premium_error_desc);
                        runOnUiThread(new DispatchingRunnable(5, this, errorDesc));
                        return;
                    }
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, lifetimeAckListener);
                    } else {
                        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("translationText", false)) {
                            setLifetimePurchased(true);
                            updatePremiumUi(3);
                        }

                    }

                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    runOnUiThread(new SwitchRunnable(this, 2));

                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    // Clears the lifetime flag for an unspecified state, mirroring the other two
                    // branches.
                    setLifetimePurchased(false);
                    App.showMessage(activity, getString(R.string.premium_error_status_unspecified));
                }
            }
        }

    }

    /*
        Update UI untuk menampilkan item yang sudah di beli
     */
    public final void updatePremiumUi(int purchaseType) {
        // Posted with runOnUiThread because it is reached from billing callbacks; purchaseType is
        // 1, 2 or 3 from handlePurchases and the trailing 0 is passed as is.
        runOnUiThread(new UiActionRunnable(this, purchaseType, 0));
    }


    /*
        Verifikasi Signature pada Purchase Item
     */
    public static boolean verifySignature(String signedData, String signature) {
        // Delegates to Security.verifyPurchase with the purchase JSON and its signature; any
        // exception it throws yields false rather than propagating to the caller.
        try {
            return Security.verifyPurchase(signedData, signature);
        } catch (Exception e) {
            return false;
        }
    }

    /*
        Listener untuk acknowledge pembelian masing-masing item
     */
    public final AcknowledgeListener monthAckListener = new AcknowledgeListener(this, 0);
    /**
     * Field initializers run when the activity object is constructed, before onCreate; the indices
     * 0, 1 and 2 pair with the month, year and lifetime branches of handlePurchases.
     */
    public final AcknowledgeListener yearAckListener = new AcknowledgeListener(this, 1);
    public final AcknowledgeListener lifetimeAckListener = new AcknowledgeListener(this, 2);

    /**
     * Stores the monthly flag under arabicOKText, the key read in handlePurchases and onCreate;
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public final void setMonthlyPurchased(boolean purchased) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putBoolean("arabicOKText", purchased);
        editor.apply();
    }

    /**
     * Stores the yearly flag under latinOKText, read back by handlePurchases and onCreate.
     */
    public final void setYearlyPurchased(boolean purchased) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putBoolean("latinOKText", purchased);
        editor.apply();
    }

    /**
     * Stores the lifetime flag under translationText, which onCreate checks first when choosing
     * the premium text.
     */
    public final void setLifetimePurchased(boolean purchased) {
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putBoolean("translationText", purchased);
        editor.apply();
    }


    /*
        Memulai proses pembelian untuk lifetime
     */
    public final void launchLifetimePurchase() {
        // The lifetime product is queried as INAPP, a one-time product, unlike the SUBS queries in
        // the other two launch methods, so its billing flow needs no offer token.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("donation_removeads")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();


        // The query is asynchronous; the result arrives in the listener below, and UI messages
        // there are wrapped in runOnUiThread so they are shown on the main thread whichever thread
        // delivers the callback.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                         @NonNull QueryProductDetailsResult queryProductDetailsResult) {
                        // check billingResult
                        // process returned productDetailsList
                        List<ProductDetails> productDetails = queryProductDetailsResult.getProductDetailsList();
                        // An OK result with a null or empty list means the product id returned no
                        // details, which is reported as item not found.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (productDetails == null || productDetails.isEmpty())
                                runOnUiThread(() -> App.showMessage(activity, getString(R.string.premium_error_item_not_found)));
                            else {
                                // Only the first entry is used; the query asked for a single id.
                                ProductDetails productDetails1 = productDetails.get(0);
                                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                        ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(productDetails1)
                                                        .build()
                                        );

                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();
                                // Launch the billing flow
                                billingClient.launchBillingFlow(ActivityPremium.this, billingFlowParams);
                            }

                        } else {
                            // On a non-OK result an alert is shown only when the debug message is
                            // non-empty; otherwise the failure is silent.
                            if (billingResult.getDebugMessage() != null && !billingResult.getDebugMessage().isEmpty())
                                runOnUiThread(() -> App.showAlertMessage(activity, getString(R.string.premium_error_with_debug, billingResult.getDebugMessage())));
                        }
                    }
                }
        );

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Theme setup runs before super.onCreate and setContentView so the inflated layout uses
        // it; lightTheme is derived from the same config.
        App.instance.config.applyTheme(this);
        if (!App.instance.config.isLightTheme(this)) lightTheme = false;
        super.onCreate(savedInstanceState);
        // Set before any listener or billing callback below can need it.
        activity = this;
        setContentView(R.layout.activity_premium);
        Toolbar toolbar = findViewById(R.id.toolbar);
        RelativeLayout rootView = findViewById(R.id.rootView);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.premium));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Window insets for the root view are handed to ViewListenerDispatcher with the argument
        // 20 as given.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(20));

        Window window = getWindow();
        // From API 30 the insets controller hides or shows status and navigation bars together;
        // older versions toggle FLAG_FULLSCREEN. Both paths set the mode in both directions, so
        // the window always follows the current fullscreen setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            // getInsetsController can return null, in which case the window mode is left as it is.
            if (controller != null) {
                if (App.instance.config.fullscreen) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    ResourcesLoaderHelper.setSystemBarsBehavior(controller);
                } else {
                    controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            }

        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            if (App.instance.config.fullscreen) {
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            // Changes to the copied attributes take effect only once they are set back on the
            // window.
            window.setAttributes(params);
        }

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Separate private preferences file, used here only for the widget flags read in
        // onDestroy.
        prayerPrefs = this.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        infoLayout = findViewById(R.id.layoutInfo);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        premiumLayout = findViewById(R.id.layoutIsPremium);
        AppCompatTextView txtInfoHasPremium = findViewById(R.id.txtInfoHasPremium);
        monthlyButton = findViewById(R.id.btnSubsOneMonth);
        // Each button gets its own index for PremiumPurchaseClickListener (2 monthly, 0 yearly, 1
        // lifetime); changing an index changes which purchase that button starts.
        monthlyButton.setOnClickListener(new PremiumPurchaseClickListener(this, 2));
        yearlyButton = findViewById(R.id.btnSubsOneYear);
        yearlyButton.setOnClickListener(new PremiumPurchaseClickListener(this, 0));
        lifetimeButton = findViewById(R.id.btnLifetime);
        lifetimeButton.setOnClickListener(new PremiumPurchaseClickListener(this, 1));
        monthlyDesc = findViewById(R.id.descSubsOneMonth);
        // Prices come from stored strings, with rupiah defaults, and pass through formatPrice; a
        // stored "Rp 4.000,00" is shown as "Rp 4.000".
        monthlyDesc.setText(getString(R.string.premium_desc_subsonemonth, formatPrice(defaultPrefs.getString("premiumSubsOneMonth", "Rp 4.000"))));
        yearlyDesc = findViewById(R.id.descSubsOneYear);
        yearlyDesc.setText(getString(R.string.premium_desc_subsoneyear, formatPrice(defaultPrefs.getString("premiumSubsOneYear", "Rp 30.000"))));
        lifetimeDesc = findViewById(R.id.descLifetime);
        lifetimeDesc.setText(getString(R.string.premium_desc_lifetime, formatPrice(defaultPrefs.getString("premiumLifetime", "Rp 100.000"))));
        String finalText;
        // App.isPremium chooses between the owned summary and the purchase screen; the text below
        // depends on the individual flags.
        boolean isPremium = App.isPremium(activity);
        if (isPremium) {
            premiumLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            monthlyButton.setVisibility(View.GONE);
            yearlyButton.setVisibility(View.GONE);
            // Lifetime owners get the lifetime text plus one extra paragraph for each subscription
            // flag still set, each joined after two HTML line breaks.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("translationText", false)) {
                lifetimeButton.setVisibility(View.GONE);
                finalText = getResources().getString(R.string.premium_is_lifetime);
                boolean hasMonthly = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("arabicOKText", false);
                boolean hasYearly = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("latinOKText", false);
                if (hasMonthly) {
                    // Appends a line with the product id and package name, for example
                    // "subscriptiononemonth" and "com.prirovio.alquran.id".
                    finalText = HtmlTextBuilder.joinHtml(finalText, "<br><br>")
                            .append(getResources()
                                    .getString(
                                            R.string.premium_is_lifetime_and_onemonth_append,
                                            "subscriptiononemonth",
                                            "com.prirovio.alquran.id")
                            )
                            .toString();
                    // Links become clickable only when a subscription paragraph is appended.
                    txtInfoHasPremium.setMovementMethod(LinkMovementMethod.getInstance());
                }
                if (hasYearly) {
                    finalText = HtmlTextBuilder.joinHtml(finalText, "<br><br>")
                            .append(getResources()
                                    .getString(
                                            R.string.premium_is_lifetime_and_oneyear_append,
                                            "subscriptiononeyear",
                                            "com.prirovio.alquran.id")
                            )
                            .toString();
                    txtInfoHasPremium.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // Warna link untuk tema gelap
                if (!lightTheme) {
                    // In the dark theme one link colour in the HTML is replaced by another as a
                    // plain string replacement, so only that exact hex value in the text changes.
                    finalText = finalText.replace("#1F8E84", "#9C8872");
                }
                txtInfoHasPremium.setText(Html.fromHtml(finalText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                // Without the lifetime flag the yearly text is used when its flag is set;
                // otherwise the monthly text is shown, even when the monthly flag itself is false.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("latinOKText", false))
                    finalText = getResources().getString(R.string.premium_is_subsoneyear, "subscriptiononeyear", "com.prirovio.alquran.id");
                else
                    finalText = getResources().getString(R.string.premium_is_subsonemonth, "subscriptiononemonth", "com.prirovio.alquran.id");
                // Same dark-theme colour swap as in the lifetime branch, applied before the HTML
                // is parsed.
                if (!lightTheme) {
                    finalText = finalText.replace("#1F8E84", "#9C8872");
                }
                txtInfoHasPremium.setText(Html.fromHtml(finalText, Html.FROM_HTML_MODE_LEGACY));
                txtInfoHasPremium.setMovementMethod(LinkMovementMethod.getInstance());
            }

        } else {
            // Non-owners see the info page and all three buttons; the web view starts hidden while
            // the progress bar shows, and the page client receives this activity.
            premiumLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            monthlyButton.setVisibility(View.VISIBLE);
            yearlyButton.setVisibility(View.VISIBLE);
            lifetimeButton.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setWebViewClient(new ActivityPremiumPageClient(this));
            // When online a remote page with a _light or _dark suffix is loaded; offline, a
            // bundled asset for the same theme is used.
            if (App.isOnline(this)) {
                webView.loadUrl("https://api.premium-content.example/html/premium/com.prirovio.alquran.id" + (lightTheme ? "_light" : "_dark"));
            } else {
                webView.loadUrl("file:///android_asset/html/" + (lightTheme ? "premium_light.html" : "premium_dark.html"));
            }


        }

        // Building Billing Client
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .enablePrepaidPlans()
                .build();
        // Pending purchases are enabled for one-time products and prepaid plans so PENDING states
        // can reach handlePurchases; this activity is registered as the purchase listener through
        // setListener.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .enableAutoServiceReconnection()
                .setListener(this)
                .build();
        // startConnection is asynchronous and reports to ActivityPremiumBillingSetupListener;
        // clicks are dispatched only after onCreate returns, so billingClient is already set when
        // a launch method runs.
        billingClient.startConnection(new ActivityPremiumBillingSetupListener(this));
    }

    /**
     * Removes every ",00" only from strings starting with "Rp", so "Rp 30.000,00" becomes "Rp
     * 30.000"; other strings return unchanged, and a null input would throw.
     */
    public static String formatPrice(String s) {
        if (s.startsWith("Rp")) {
            return s.replace(",00", "");
        }
        return s;
    }

    /*
        Mulai untuk pembelian Subs 1 Bulan
     */
    public final void launchMonthlyPurchase() {
        // Queried as a SUBS product, which changes the launch below to need an offer token.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("subscriptiononemonth")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();


        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                         @NonNull QueryProductDetailsResult queryProductDetailsResult) {

                        List<ProductDetails> productDetails = queryProductDetailsResult.getProductDetailsList();
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Null or empty details means the subscription id returned nothing,
                            // reported as item not found.
                            if (productDetails == null || productDetails.isEmpty())
                                runOnUiThread(() -> App.showMessage(activity, getString(R.string.premium_error_item_not_found)));
                            else {
                                ProductDetails productDetails1 = productDetails.get(0);
                                // Throws if the subscription has no offer details; otherwise the
                                // first offer's token is used, and an empty offer list would fail
                                // on get(0).
                                Objects.requireNonNull(productDetails1.getSubscriptionOfferDetails());
                                String offerToken = productDetails1.getSubscriptionOfferDetails().get(0).getOfferToken();
                                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                        ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(productDetails1)
                                                        .setOfferToken(offerToken)
                                                        .build()
                                        );

                                // The offer token set above is required in the flow parameters for
                                // a subscription product.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();
                                // Launch the billing flow
                                billingClient.launchBillingFlow(ActivityPremium.this, billingFlowParams);
                            }
                        } else {
                            // Non-OK results produce an alert only when a non-empty debug message
                            // exists.
                            if (billingResult.getDebugMessage() != null && !billingResult.getDebugMessage().isEmpty())
                                runOnUiThread(() -> App.showAlertMessage(activity, getString(R.string.premium_error_with_debug, billingResult.getDebugMessage())));
                        }
                    }
                }
        );
    }

    /*
        Mulai proses pembelian untuk Subs 1 Tahun
     */
    public final void launchYearlyPurchase() {
        // Same flow as the monthly purchase, with the yearly subscription id.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("subscriptiononeyear")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                         @NonNull QueryProductDetailsResult queryProductDetailsResult) {
                        List<ProductDetails> productDetails = queryProductDetailsResult.getProductDetailsList();
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (productDetails == null || productDetails.isEmpty())
                                runOnUiThread(() -> App.showMessage(activity, getString(R.string.premium_error_item_not_found)));
                            else {
                                ProductDetails productDetails1 = productDetails.get(0);
                                Objects.requireNonNull(productDetails1.getSubscriptionOfferDetails());
                                // Uses the first offer of the yearly subscription; requireNonNull
                                // above throws if the product has no offers.
                                String offerToken = productDetails1.getSubscriptionOfferDetails().get(0).getOfferToken();

                                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                        ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(productDetails1)
                                                        .setOfferToken(offerToken)
                                                        .build()
                                        );

                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();
                                // Launch the billing flow
                                billingClient.launchBillingFlow(ActivityPremium.this, billingFlowParams);
                            }

                        } else {
                            // Same silent-unless-debug-message handling as the other launch
                            // methods.
                            if (billingResult.getDebugMessage() != null && !billingResult.getDebugMessage().isEmpty())
                                runOnUiThread(() -> App.showAlertMessage(activity, getString(R.string.premium_error_with_debug, billingResult.getDebugMessage())));
                        }
                    }
                }
        );
    }

    @Override
    public final void onDestroy() {
        // The connection is ended only when the client exists and is ready.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        // Widget flags come from the prayer preferences file, defaulting to false when the key is
        // missing.
        boolean widgetStat = prayerPrefs.getBoolean("widgetActive", false);
        boolean widgetSmallStat = prayerPrefs.getBoolean("widgetSmallActive", false);
        if (widgetStat) {
            try {
                // Sends an update broadcast carrying every current id of the big widget so each
                // instance redraws.
                Intent completeTime = new Intent(this, WidgetPTimeBig.class);
                completeTime.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetPTimeBig.class));
                completeTime.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(completeTime);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        if (widgetSmallStat) {
            try {
                // Same update broadcast for every instance of the small widget.
                Intent completeTime = new Intent(this, WidgetPTimeSmall.class);
                completeTime.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetPTimeSmall.class));
                completeTime.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(completeTime);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        // The base class runs last, after billing and widget cleanup.
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating elsewhere.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
