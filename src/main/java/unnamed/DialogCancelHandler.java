/*
 * Reacts to a dialog being cancelled by acting on a target whose type depends on kind: kind 0
 * marks a CheckServerIsOn task cancelled and posts a kind-1 ServerCheckRunnable to its handler,
 * kind 1 forwards to FragmentSettingPTime.onDialogCancel, and other kinds do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.FragmentSettingPTime;
import com.prirovio.alquran.tasks.CheckServerIsOn;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object target;

    public DialogCancelHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        switch (kind) {
            case 0: {
                CheckServerIsOn checkServerIsOnTask = (CheckServerIsOn) target;
                // The flag is set before the post, so it is already true when the posted runnable
                // runs.
                checkServerIsOnTask.cancelled = true;
                checkServerIsOnTask.handler.post(new ServerCheckRunnable(checkServerIsOnTask, 1));
                return;
            }
            case 1: {
                ((FragmentSettingPTime) target).onDialogCancel();
                return;
            }
        }
    }
}
