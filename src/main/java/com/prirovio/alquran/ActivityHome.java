/*
 * Starts the home screen in a fixed order: settings are loaded and the theme applied before
 * super.onCreate, a privacy gate sends unconfirmed users to ActivityConfirm, and then the layout,
 * buttons, data check, billing and ads are set up. The bundled data is checked at once when its
 * marker file exists; otherwise the check is handed to a background extraction first. Numbered
 * HomeActivityRunnable steps carry the follow-up work, and step 4 is reached from three paths: a
 * premium user at start, a return from the premium screen as premium, and a failed banner load.
 */
package com.prirovio.alquran;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.prirovio.alquran.bookmarkonline.AuthExport;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.GzipLoadCallable;
import unnamed.HomeActivityRunnable;
import unnamed.HomeClickListener;
import unnamed.ViewListenerDispatcher;

/**
 * The launcher screen: six buttons, the first-run data extraction and its checks, purchase restore
 * and the ad area.
 */
public class ActivityHome extends ActivityBase {
    public static final int STATIC_FLAG = 0;
    public static final int DEFAULT_STATE = 0;
    public ActivityHome instance;
    public SharedPreferences mainPrefs;
    public SharedPreferences cloudPrefs;
    public SharedPreferences preferences;
    public ActivityResultLauncher<Intent> premiumLauncher;
    public GoogleMobileAdsConsentManager adsHelper;
    public FrameLayout adContainer;
    public View adPlaceholder;
    public AdView adView;
    public BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Config is loaded before applyTheme reads it, and both run before super.onCreate so the
        // first inflation already uses the theme.
        App.instance.config.load(this);
        App.instance.config.applyTheme(this);
        super.onCreate(savedInstanceState);
        instance = this;
        mainPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Without privacyConfirmed the screen hands off and returns early, so every later field
        // stays null; that is why onDestroy checks billingClient.
        if (!mainPrefs.getBoolean("privacyConfirmed", false)) {
            startActivity(new Intent(this, ActivityConfirm.class));
            finish();
            return;
        }
        cloudPrefs = getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
        preferences = getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        // Launchers are registered here because the result API requires registration before the
        // activity is started; this one ignores its result.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});
        // Premium status is checked again on return, so a purchase made on that screen runs step 4
        // right away.
        premiumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (App.isPremium(this)) new HomeActivityRunnable(this, 4).run();
        });
        setContentView(R.layout.activity_home);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.homeTop), new ViewListenerDispatcher(5));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.homeContent), new ViewListenerDispatcher(6));
        adContainer = findViewById(R.id.adContainer);
        adPlaceholder = findViewById(R.id.adPlaceholder);
        int[] buttons = {R.id.buttonSetting, R.id.buttonPremium, R.id.buttonList, R.id.buttonLastRead, R.id.buttonSearch, R.id.buttonPrayer};
        // Each button's index in this array is the kind code passed to HomeClickListener: 0
        // settings, 1 premium, 2 list, 3 last read, 4 search, 5 prayer.
        for (int kind = 0; kind < buttons.length; kind++) {
            findViewById(buttons[kind]).setOnClickListener(new HomeClickListener(this, kind));
        }

        HomeActivityRunnable dataCheck = new HomeActivityRunnable(this, 0);
        // When the marker file is missing, dataCheck is passed to GzipLoadCallable on a
        // single-thread executor, behind a dialog that cannot be dismissed.
        if (new File(App.getDataPath(this), "versi198.txt").exists()) {
            dataCheck.run();
        } else {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.msg_extract_data));
            dialog.setCancelable(false);
            dialog.show();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new GzipLoadCallable(this, dialog, dataCheck, executor, 0));
        }
        // Step 2 runs in both branches above and does not wait for the extraction.
        new HomeActivityRunnable(this, 2).run();

        // Purchase updates are ignored by this listener; the billing client needs pending
        // purchases enabled, here for one-time products, before it can be built.
        billingClient = BillingClient.newBuilder(this).setListener((result, purchases) -> {})
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        billingClient.startConnection(new HomeBillingStateListener(this));

        adsHelper = GoogleMobileAdsConsentManager.getInstance(this);
        // Premium users skip the consent flow and ad request; others get step 1 only when consent
        // allows ads, whatever error the consent flow reported.
        if (App.isPremium(this)) {
            new HomeActivityRunnable(this, 4).run();
        } else {
            adsHelper.gatherConsent(this, error -> {
                if (adsHelper.consentInformation.canRequestAds()) new HomeActivityRunnable(this, 1).run();
            });
        }
    }

    /** Uploads the local bookmarks when a change is pending and a user is signed in. */
    public void requestCloudSync() {
        // Does nothing unless a change is flagged; ActivityAccountDelete clears the flag after
        // removing the server copy.
        if (!cloudPrefs.getBoolean("cloudNeedChange", false)) return;
        if (App.isSignedIn(this) && App.isOnline(this)) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // The result callback is empty, so a failed upload is not reported here.
            if (user != null) new AuthExport().exportData(this, user, false, true, result -> {});
        }
    }

    @Override
    protected void onDestroy() {
        // Null when the privacy gate returned early.
        if (billingClient != null) billingClient.endConnection();
        super.onDestroy();
    }
}
