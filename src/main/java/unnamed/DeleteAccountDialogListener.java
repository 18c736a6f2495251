/*
 * Checks the preconditions before asking the server to delete the account. Without a signed-in
 * user the screen just closes; while offline only a message is shown. Otherwise progress is shown
 * and AuthDeleteAccount is started.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.ActivityAccountDelete;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkonline.AuthDeleteAccount;
import com.google.firebase.auth.FirebaseUser;

/**
 * The confirmed "delete account" button: asks the sync server to delete the signed-in user's data;
 * the result arrives at DeleteFailureListener.onDeleteAccountDone.
 */
public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    public final ActivityAccountDelete activity;
    public final int kind;

    public DeleteAccountDialogListener(ActivityAccountDelete activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read at click time, since the signed-in user can change while the dialog is open.
        FirebaseUser user = activity.auth.getCurrentUser();
        if (user == null) {
            activity.finish();
        } else if (!App.isOnline(activity)) {
            App.showMessage(activity, activity.getString(R.string.msg_not_online));
        } else {
            activity.showProgress();
            // The same kind travels on to DeleteFailureListener, where kind 0 closes the screen
            // once the user's deletion succeeds.
            new AuthDeleteAccount().deleteAccount(activity, user, new DeleteFailureListener(activity, kind));
        }
    }
}
