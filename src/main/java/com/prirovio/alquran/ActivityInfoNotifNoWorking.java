/*
 * Shows help for notifications that do not arrive, loaded from a web page into a WebView. Setup
 * runs as follows: theme before super.onCreate, then the toolbar, insets, fullscreen state, and a
 * WebView hidden behind a progress bar with a page client that receives this activity. Online, the
 * page URL carries the theme and app ID as query parameters. Offline, nothing is loaded and only
 * an error message is shown. Both the back gesture and the Up arrow step back through the
 * WebView's history first and finish the activity only when there is no history left.
 */
package com.prirovio.alquran;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import unnamed.HtmlBuilder;
import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivityInfoNotifNoWorking extends AppCompatActivity {

	public static final int NO_ACTION = Menu.NONE;
	public WebView webView;
	public boolean initialLoad = true;
	public boolean serverDown = false;
	public boolean lightTheme = true;
	public ProgressBar progressBar;
	public RelativeLayout errorContainer;
	public TextView errorText;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so that the layout inflates with it.
		App.instance.config.applyTheme(this);
		lightTheme = App.instance.config.isLightTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_notifnoworking);
		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.activity_title_info_notifnoworking));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		RelativeLayout rootView = findViewById(R.id.rootView);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(10));

		Window window = getWindow();
		// API 30 and up uses the insets controller; older versions fall back to toggling
		// FLAG_FULLSCREEN on the window attributes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController controller = window.getInsetsController();
			if (controller != null) {
				if (App.instance.config.fullscreen) {
					controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
					ResourcesLoaderHelper.setSystemBarsBehavior(controller);
				} else {
					controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
				}
			}
		}
		else {
			WindowManager.LayoutParams attrs = window.getAttributes();
			if (App.instance.config.fullscreen) {
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			} else {
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			window.setAttributes(attrs);
		}

		webView = findViewById(R.id.webview);
		progressBar = findViewById(R.id.progress);
		// The error container and its text replace both the page and the spinner when there is no
		// connection.
		errorContainer = findViewById(R.id.errorContainer);
		errorText = findViewById(R.id.errorText);

		webView.setVisibility(View.GONE);
		// The error view starts hidden, so only the progress bar is visible until something
		// changes the state.
		errorContainer.setVisibility(View.GONE);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		progressBar.setVisibility(View.VISIBLE);

		// Implementasi WebViewClient untuk custom behavior
		webView.setWebViewClient(new ActivityInfoNotifNoWorkingPageClient(this));

		if (App.isOnline(this)) {
			// Builds "?theme=dark&appID=com.prirovio.alquran.id" or the light variant, appended to the
			// help URL.
			String query = HtmlBuilder.concat("?theme=", !lightTheme ? "dark" : "light", "&appID=com.prirovio.alquran.id");
			webView.loadUrl("https://help.app-site.example/alarm/id".concat(query));
		}
		else {
			// Offline, all three views are set explicitly so that only the error message remains
			// visible, and the WebView never loads a page.
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			errorContainer.setVisibility(View.VISIBLE);
			errorText.setText(getString(R.string.msg_info_notif_no_internet));
		}

		// The callback is registered with this activity as lifecycle owner, so it is removed when
		// the activity is destroyed.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// webView.canGoBack() checks if there's history to go back to
				if (webView.canGoBack()) {
					// If yes, go back one page in history
					webView.goBack();
				} else {
					// If no, disable this callback and close the activity
					setEnabled(false);
					// Disabling the callback first means any later back event is no longer
					// intercepted and reaches the default handling.
					finish();
				}
			}
		});
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The toolbar Up arrow does not pass through the back dispatcher, so it repeats the
			// same history-first logic here.
			if (webView.canGoBack()) webView.goBack();
			else finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
