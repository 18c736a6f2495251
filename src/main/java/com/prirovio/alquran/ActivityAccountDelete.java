/*
 * Builds the delete-account screen and holds the state its button listeners share: the
 * FirebaseAuth instance and one progress dialog. Both buttons go to DeleteAccountClickListener,
 * code 0 for delete and code 1 for cancel, and the deletion outcome comes back through
 * showProgress, onDeleteSuccess and handleFailure. onDeleteSuccess clears the cloudNeedChange flag
 * that ActivityHome.requestCloudSync reads, so no upload is started for bookmarks whose server
 * copy is gone.
 */
package com.prirovio.alquran;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.prirovio.alquran.databinding.ToolbarAccountBinding;
import com.google.firebase.auth.FirebaseAuth;

import unnamed.DeleteAccountClickListener;
import unnamed.ViewListenerDispatcher;

/**
 * Deletes the sync account: the server data first (DeleteAccountDialogListener), then the signed-in
 * user (AccountDeleteListener), then the screen closes.
 */
public class ActivityAccountDelete extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public static int clinit = 0;
    public FirebaseAuth auth;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses it; applied later, the views keep the manifest theme.
        App.instance.config.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_delete);
        auth = FirebaseAuth.getInstance();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), new ViewListenerDispatcher(0));

        ToolbarAccountBinding toolbar = ToolbarAccountBinding.bind(findViewById(R.id.toolbar));
        setSupportActionBar(toolbar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.account_delete_title));
        }
        findViewById(R.id.buttonDelete).setOnClickListener(new DeleteAccountClickListener(this, 0));
        findViewById(R.id.buttonCancel).setOnClickListener(new DeleteAccountClickListener(this, 1));
    }

    public final void showProgress() {
        // Created on the first call only and reused after that; it ignores back presses, so it
        // stays up until dismissProgress runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.AndiDialogProgress);
            progressDialog.setMessage(getString(R.string.any_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public final void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden, so every outcome
        // path can call it.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** The server copy is gone: nothing is left to upload. */
    public final void onDeleteSuccess() {
        dismissProgress();
        // apply() writes the flag in the background; the same remote_config_by_dev file is read by
        // ActivityHome and ActivityAccountDetail.
        getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE).edit().putBoolean("cloudNeedChange", false).apply();
    }

    /** The user could not be removed; the account stays signed in. */
    public final void handleFailure() {
        // Posted to the UI thread so a failure reported from a background callback can still touch
        // the dialog and show the message.
        runOnUiThread(() -> {
            dismissProgress();
            App.showErrorMessage(this, getString(R.string.auth_delete_account_failed));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without deleting anything, the same as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
