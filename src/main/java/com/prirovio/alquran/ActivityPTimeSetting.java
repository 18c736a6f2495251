/*
 * Applies the saved config and theme, sets up a toolbar whose up arrow closes the screen, and
 * places FragmentSettingPTime in the content_setting container exactly once.
 */
package com.prirovio.alquran;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import unnamed.ViewListenerDispatcher;

/** Hosts the prayer time settings (FragmentSettingPTime). */
public class ActivityPTimeSetting extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.instance.config.load(this);
        App.instance.config.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and up arrow are set only when an action bar is actually present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.ptime_setting_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), new ViewListenerDispatcher(18));
        // The fragment is added only when none is found, so after a recreation the restored
        // fragment is kept instead of a second one being stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.content_setting) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_setting, new FragmentSettingPTime()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow ends this activity rather than opening a parent; other items go to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
