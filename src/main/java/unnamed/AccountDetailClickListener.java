/*
 * Handles taps on the account detail screen, choosing the action by kind. Kind 0 opens the account
 * deletion screen. Any other kind shows a cancelable logout confirmation dialog. That dialog's
 * confirm button hands the choice to an ActionClickListener built with code 0, and its cancel
 * button just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.prirovio.alquran.ActionClickListener;
import com.prirovio.alquran.ActivityAccountDelete;
import com.prirovio.alquran.ActivityAccountDetail;
import com.prirovio.alquran.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class AccountDetailClickListener implements View.OnClickListener
{
    /**
     * 0 means open account deletion; every other value means ask to log out.
     */
    public final int kind;
    public final ActivityAccountDetail activity;
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final int state = ActivityAccountDetail.currentState;
                // The intent is built from the activity's context field, while the activity itself
                // starts it.
                this.activity.startActivity(new Intent(this.activity.context, ActivityAccountDelete.class));
                return;
            }
            default: {
                final int state = ActivityAccountDetail.currentState;
                // Code 0 tells ActionClickListener which action to run when logout is confirmed.
                final DialogInterface.OnClickListener logoutListener = new ActionClickListener(this.activity, 0);
                // The negative button has a null listener, so Cancel only dismisses the dialog.
                new MaterialAlertDialogBuilder(this.activity).setCancelable(true).setTitle(this.activity.getString(R.string.auth_logout_title)).setMessage(this.activity.getString(R.string.auth_logout_desc)).setPositiveButton(this.activity.getString(R.string.auth_logout), logoutListener).setNegativeButton(this.activity.getString(R.string.cancel), null).show();
            }
        }
    }
    
    public AccountDetailClickListener(final ActivityAccountDetail activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
