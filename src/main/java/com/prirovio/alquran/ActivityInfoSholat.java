/*
 * Shows prayer-time information in a web view, themed light or dark to match the app settings.
 * onCreate applies the theme before the superclass call, sets up the toolbar title and back arrow,
 * installs an insets listener on the root view, and hides or shows the system bars to follow the
 * fullscreen setting. It then loads the page. When App.isOnline reports a connection, the page
 * comes from the remote API with a "_light" or "_dark" suffix; otherwise the bundled sholat asset
 * of the same theme is loaded. The up arrow finishes the activity, calling the transition helper
 * before and after finish.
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

import com.prirovio.alquran.helpers.AnimCompat;

import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivityInfoSholat extends AppCompatActivity {
    
    public static final int NO_FLAGS = 0;
    
    public boolean pageLoading = true;
    
    /**
     * Defaults to light and is cleared in onCreate when the configured theme is dark; it selects
     * both the remote suffix and the offline asset.
     */
    public boolean lightTheme = true;
    
    public ProgressBar progressBar;
    
    public WebView webView;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    
        // Applying the theme ahead of super.onCreate and setContentView lets the inflated views
        // and toolbar use it.
        App.instance.config.applyTheme(this);
        
        if (!App.instance.config.isLightTheme(this)) {
            
            lightTheme = false;
            
        }
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_sholat);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Make standard actionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.info_app_prayer_times_title));
            actionBar.setDisplayHomeAsUpEnabled(true); //show back button
        }
        
        View rootView = findViewById(R.id.rootView);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(12));
        
        Window window = getWindow();
        // On API 30 and later the insets controller hides or shows the status and navigation bars
        // together; earlier versions use FLAG_FULLSCREEN instead.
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
                // Setting or clearing just the fullscreen bit leaves the window's other flags
                // untouched, and the change takes effect only through setAttributes.
                attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            window.setAttributes(attributes);
        }
        
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        // The web view is hidden and the progress bar shown until loading finishes; page events go
        // to the client constructed with this activity.
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new ActivityInfoSholatPageClient(this));
        
        String url;
        // Connectivity is checked once at creation, so a connection lost or gained later does not
        // switch sources.
        boolean fromApi = App.isOnline(this);
        if (fromApi) {
            url = "https://api.holybook-reader.example/html/info-sholat/com.example.reader.id" + (lightTheme ? "_light" : "_dark");
            webView.loadUrl(url);
        } else {
            // The light asset is the default; a dark theme replaces it with the dark asset before
            // loading.
            url = "file:///android_asset/html/sholat_light.html";
            if (!lightTheme) {
                url = "file:///android_asset/html/sholat_dark.html";
            }
            webView.loadUrl(url);
        }
        
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AnimCompat.suppressEnterTransition(this);
            finish();
            AnimCompat.suppressEnterTransition(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
