/*
 * Hosts the settings screen. It applies the toolbar, the insets listener and the fullscreen choice
 * from config, then places one FragmentSetting into content_setting. Back presses and the toolbar
 * home button both go through backCallback, which pops the fragment back stack while it has
 * entries and otherwise lets the default back handling run.
 */
package com.prirovio.alquran;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivitySetting extends AppCompatActivity {

	public static final int DEFAULT_INDEX = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Loaded first so the fullscreen value used below reflects saved settings.
		App.instance.config.load(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// Toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.setting));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Handle window insets
		ViewCompat.setOnApplyWindowInsetsListener((RelativeLayout) findViewById(R.id.rootView), new ViewListenerDispatcher(24));

		final Window window = getWindow();
		final int targetSDK = 30;

		// Same fullscreen rule as the search screen, but applied only once in onCreate and not
		// again on resume.
		if (Build.VERSION.SDK_INT >= targetSDK) {
			final WindowInsetsController insetsController = window.getInsetsController();
			if (insetsController != null) {
				if (App.instance.config.fullscreen) {
					insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
					ResourcesLoaderHelper.setSystemBarsBehavior(insetsController);
				} else {
					insetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
				}
			}
		} else {
			// Fullscreen flag for API levels below 30
			final WindowManager.LayoutParams attrs = window.getAttributes();
			if (App.instance.config.fullscreen) {
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			} else {
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			window.setAttributes(attrs);
		}

		// On recreation the fragment manager restores the existing fragment, so adding only when
		// the container is empty avoids a second FragmentSetting.
		if (getSupportFragmentManager().findFragmentById(R.id.content_setting) == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_setting, new FragmentSetting())
					.commit();
		}
		getOnBackPressedDispatcher().addCallback(this, backCallback);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// menangani klik pada action bar items
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Home runs exactly the same logic as a system back press.
			backCallback.handleOnBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// Pops the fragment back stack, otherwise hands back to the dispatcher
	public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // With nothing to pop, the callback disables itself before re-dispatching; otherwise
            // onBackPressed would reach this same callback again and loop. The dispatcher then
            // falls through to its default, which finishes the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.setEnabled(false);
				getOnBackPressedDispatcher().onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    };
}
