/*
 * One dismiss handler serves two dialogs, told apart by kind. Kind 1 casts target to a Runnable
 * and any other kind casts it to the reader activity, so the kind and target type given to the
 * constructor must agree or the dismiss throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.services.MurattalService;

/**
 * Dismiss of a reader dialog. Kind 0 (repeater dialog): a recitation the dialog paused plays on.
 * Kind 1 (aya action sheet): runs the task the caller handed in.
 */
public final class RepeaterDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public RepeaterDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 1) {
            ((Runnable) target).run();
            return;
        }
        ActivityQuran a = (ActivityQuran) target;
        // Only a running service whose state is "PAUSE" is toggled, so a stopped or playing
        // recitation is left as it is; the play button and repeater info are refreshed in every
        // case.
        if (MurattalService.isRunning && MurattalService.state.equals("PAUSE")) MurattalService.toggle(a);
        a.updatePlayButton();
        a.updateRepeaterInfo();
    }
}
