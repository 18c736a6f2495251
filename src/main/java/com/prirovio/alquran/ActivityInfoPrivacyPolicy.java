/*
 * Shows the privacy policy in a web view whose light or dark variant matches the app theme.
 * onCreate applies the configured theme before the superclass call, sets up the toolbar with a
 * back arrow, and hides or shows the system bars to follow the fullscreen setting. It then loads
 * the page. When App.isOnline reports a connection, the page comes from the remote API with a
 * theme suffix; otherwise a bundled asset of the matching theme is used. The up arrow simply
 * finishes the activity.
 */
package com.prirovio.alquran;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivityInfoPrivacyPolicy extends AppCompatActivity {
    
    public static final int NO_FLAGS = 0;
    
    public boolean pageLoading = true;
    
    /**
     * Starts as light, and onCreate clears it only when the configured theme is not light; it then
     * decides both the remote suffix and the offline asset.
     */
    public boolean lightTheme = true;
    
    public ProgressBar progressBar;
    
    public WebView webView;
    
    @Override
    public final void onCreate(Bundle bundle) {
        
        // The theme must be applied before super.onCreate and setContentView so the inflated
        // layout and toolbar are built with it.
        App.instance.config.applyTheme(this);
        
        if (!App.instance.config.isLightTheme(this)) {
            
            lightTheme = false;
            
        }
        
        super.onCreate(bundle);
        setContentView(R.layout.activity_info_privacypolicy);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.privacy_policy));
            actionBar.setDisplayHomeAsUpEnabled(true); //show back button
        }
        
        View rootView = findViewById(R.id.rootView);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(11));
        
        Window window = getWindow();
        // API 30 and later control the status and navigation bars through the insets controller;
        // older versions fall back to the window's FLAG_FULLSCREEN bit.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController != null) {
                if (App.instance.config.fullscreen) {
                    windowInsetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    ResourcesLoaderHelper.setSystemBarsBehavior(windowInsetsController);
                } else {
                    windowInsetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            }
        } else {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (App.instance.config.fullscreen) {
                // Only the fullscreen bit is set or cleared, so other window flags survive;
                // setAttributes below is what applies the change.
                attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            window.setAttributes(attributes);
        }
        
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        // The page starts hidden behind a visible progress bar, and the client built with this
        // activity receives the page load events.
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new ActivityInfoPrivacyPolicyPageClient(this));
        
        String url;
        boolean fromApi = App.isOnline(this);
        if (fromApi) {
            // A dark theme, for example, requests the "_dark" variant of the remote page.
            url = "https://api.holybook-reader.example/html/privacy-policy/com.example.reader.id" + (lightTheme ? "_light" : "_dark");
            webView.loadUrl(url);
        } else {
            // Offline, the light asset is the default and is swapped for the dark one only when
            // lightTheme is false.
            url = "file:///android_asset/html/privacy_light.html";
            if (!lightTheme) {
                url = "file:///android_asset/html/privacy_dark.html";
            }
            webView.loadUrl(url);
        }
        
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
