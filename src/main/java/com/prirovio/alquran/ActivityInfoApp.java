/*
 * Shows an about-the-app page in a WebView, in light or dark form to match the app's theme, and
 * offers an action to rate the app in the store. onCreate applies the theme, sets up the toolbar,
 * insets and fullscreen state, then hides the WebView behind a progress bar and hands this
 * activity to ActivityInfoAppPageClient. When online it loads a remote page whose name ends in the
 * theme suffix; offline it loads a bundled asset of the same theme.
 */
package com.prirovio.alquran;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.prirovio.alquran.helpers.AnimCompat;
import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivityInfoApp extends AppCompatActivity {

	public static final int NO_ACTION = Menu.NONE;
	public WebView webView;
	public boolean initialLoad = true;
	public boolean lightTheme = true;
	public ProgressBar progressBar;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so that the views inflated
		// afterwards pick up its attributes.
		App.instance.config.applyTheme(this);
		lightTheme = App.instance.config.isLightTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infoapp);
		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.info_app));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		RelativeLayout rootView = findViewById(R.id.rootView);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(9));

		Window window = getWindow();
		// From API 30 (R) the bars are hidden or shown through WindowInsetsController; older
		// versions toggle FLAG_FULLSCREEN on the window attributes instead.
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
				// The flag is cleared explicitly so that a window which already had it set leaves
				// fullscreen.
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			// Changes to the attributes take effect only once they are written back with
			// setAttributes.
			window.setAttributes(attrs);
		}

		webView = findViewById(R.id.webview);
		progressBar = findViewById(R.id.progress);
		// The page starts hidden behind the progress bar, and this class never shows it again. The
		// page client receives this activity and can reach the public webView, progressBar and
		// initialLoad fields.
		webView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new ActivityInfoAppPageClient(this));

		if (App.isOnline(this)) {
			// With the light theme, the URL ends in "com.prirovio.alquran.id_light".
			webView.loadUrl("https://api.app-site.example/html/info-app/com.prirovio.alquran.id"
				.concat(lightTheme ? "_light" : "_dark"));
		}
		else {
			final String assetPath = "html/".concat(lightTheme ? "about_app_light.html"
				: "about_app_dark.html");
			webView.loadUrl("file:///android_asset/" + assetPath);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_info_app, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		// The Up arrow simply finishes this activity rather than navigating to a parent.
		if (item.getItemId() == android.R.id.home) {
			AnimCompat.suppressEnterTransition(ActivityInfoApp.this);
			finish();
			AnimCompat.suppressEnterTransition(ActivityInfoApp.this);
			return true;
		}

		// Provide rating to app by using google play
		if (item.getItemId() == R.id.action_give_rate) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The market: scheme is only handled by a store app. If none is installed,
				// startActivity throws ActivityNotFoundException, which is caught below and turned
				// into a toast.
				intent.setData(Uri.parse("market://details?id=com.prirovio.alquran.id"));
				ActivityInfoApp.this.startActivity(intent);
			} catch (ActivityNotFoundException exception) {
				App.showToast(this, getString(R.string.msg_gp_not_found));
			}

			// The method returns true whether or not the store opened, so the item counts as
			// handled either way.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
