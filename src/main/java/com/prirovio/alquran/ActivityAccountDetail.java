/*
 * Builds the account screen from the current FirebaseUser and sends both buttons to
 * AccountDetailClickListener, code 0 for delete account and code 1 for log out. The user is read
 * once in onCreate, but onResume checks it again every time the screen comes to the front, so
 * coming back after a completed deletion or a log-out closes this screen.
 */
package com.prirovio.alquran;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.prirovio.alquran.databinding.ToolbarAccountBinding;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import unnamed.AccountDetailClickListener;
import unnamed.ViewListenerDispatcher;

/**
 * Shows the signed-in sync account (name and email) with a delete-account button and a log-out
 * button; closes itself once no user is signed in.
 */
public class ActivityAccountDetail extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public static int currentState = 0;
    public FirebaseAuth firebaseAuth;
    public SharedPreferences prefs;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.instance.config.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        context = this;
        // Same preferences file that ActivityAccountDelete and ActivityHome use for the
        // cloudNeedChange flag.
        prefs = getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
        firebaseAuth = FirebaseAuth.getInstance();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), new ViewListenerDispatcher(1));

        ToolbarAccountBinding toolbar = ToolbarAccountBinding.bind(findViewById(R.id.toolbar));
        setSupportActionBar(toolbar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.account_detail_title));
        }

        FirebaseUser user = firebaseAuth.getCurrentUser();
        // With no signed-in user both fields keep their layout text; onResume then closes the
        // screen anyway.
        if (user != null) {
            TextView name = findViewById(R.id.accountName);
            TextView email = findViewById(R.id.accountEmail);
            name.setText(user.getDisplayName());
            // A null display name removes the name row instead of leaving an empty line; the email
            // is set in either case.
            name.setVisibility(user.getDisplayName() == null ? View.GONE : View.VISIBLE);
            email.setText(user.getEmail());
        }
        findViewById(R.id.buttonDeleteAccount).setOnClickListener(new AccountDetailClickListener(this, 0));
        findViewById(R.id.buttonLogout).setOnClickListener(new AccountDetailClickListener(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a launch without a signed-in user closes at
        // once.
        if (firebaseAuth.getCurrentUser() == null) finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only closes the screen; nothing is signed out.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
