/*
 * Click handler for an AlertDialog choice that closes the dialog and reports which of two options
 * was picked.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.prirovio.alquran.ActivityBase;

public final class DialogChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityBase.ListPagingCallback callback;
    public final AlertDialog dialog;

    public DialogChoiceClickListener(AlertDialog alertDialog, ActivityBase.ListPagingCallback listener, int callbackId) {
        this.kind = callbackId;
        this.dialog = alertDialog;
        this.callback = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityBase.ListPagingCallback listener = this.callback;
        AlertDialog alertDialog = this.dialog;
        // Kind 0 reports option 1 and every other kind reports option 2.
        switch (this.kind) {
            case 0: {
                int index = ActivityBase.defaultIndex;
                // Dismissal comes first, so the dialog is already closing when onSelected runs and
                // reacts to the choice.
                alertDialog.dismiss();
                listener.onSelected(1);
                return;
            }
            default: {
                int index = ActivityBase.defaultIndex;
                alertDialog.dismiss();
                listener.onSelected(2);
                return;
            }
        }
    }
}
