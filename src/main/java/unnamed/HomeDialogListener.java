/*
 * Acts only for kind 6, closing every activity in this task's stack. For other kinds the button
 * just closes the dialog, as alert buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.ActivityHome;

/**
 * Dialog button on home: kind 6 quits the app.
 */
public final class HomeDialogListener implements DialogInterface.OnClickListener {
    public final ActivityHome activity;
    public final int kind;

    public HomeDialogListener(ActivityHome activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 6) {
            activity.finishAffinity();
        }
    }
}
