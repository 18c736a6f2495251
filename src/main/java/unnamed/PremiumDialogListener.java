/*
 * A dialog button handler whose click dismisses the dialog it came from, whatever button index is
 * passed, and keeps the activity and kind it was built with as public final fields.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.ActivityPremium;

/**
 * Close button of the pending-purchase dialog: it closes the dialog.
 */
public final class PremiumDialogListener implements DialogInterface.OnClickListener {
    public final ActivityPremium activity;
    public final int kind;

    public PremiumDialogListener(ActivityPremium activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
