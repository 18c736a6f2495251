/*
 * Dismisses the dialog, launches home as a fresh task that replaces the current one, then finishes
 * this screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.prirovio.alquran.ActivityHome;
import com.prirovio.alquran.ActivityPremium;

/**
 * Restart button of the thanks dialog: starts home afresh so every screen sees the premium state.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final ActivityPremium activity;
    public final int kind;

    public CloseDialogListener(ActivityPremium activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ActivityHome.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so no earlier
        // screen with the old state stays on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
