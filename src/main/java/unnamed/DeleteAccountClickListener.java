/*
 * Handles the two buttons of the account deletion screen by type code: 0 opens a confirmation
 * dialog, and any other value closes the activity.
 */
package unnamed;

import android.view.View;

import com.prirovio.alquran.ActivityAccountDelete;
import com.prirovio.alquran.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityAccountDelete activity;

    public DeleteAccountClickListener(ActivityAccountDelete activityAccountDelete, int i7) {
        this.type = i7;
        this.activity = activityAccountDelete;
    }

    @Override
    public final void onClick(View view) {
        int i7 = this.type;
        ActivityAccountDelete activityAccountDelete = this.activity;
        switch (i7) {
            // The dialog can be cancelled. Only the positive button, through
            // DeleteAccountDialogListener type 0, goes on with the deletion; the negative button
            // has no listener and only dismisses.
            case 0:
                // Ask for confirmation before deleting the account
                new MaterialAlertDialogBuilder(activityAccountDelete).setCancelable(true).setTitle(activityAccountDelete.getString(R.string.auth_logout_title)).setMessage(activityAccountDelete.getString(R.string.auth_delete_account_alert_desc)).setPositiveButton(activityAccountDelete.getString(R.string.yes), new DeleteAccountDialogListener(activityAccountDelete, 0)).setNegativeButton(activityAccountDelete.getString(R.string.cancel), null).show();
                return;
            default:
                // Leaves the screen without starting any deletion.
                activityAccountDelete.finish();
                return;
        }
    }
}
