/*
 * Splits a server check into a worker step and a dialog cleanup step, picked by the type code.
 * Type 0 runs checkServer, posts its result to the handler in a UiActionRunnable of type 2, then
 * shuts down the executor. Any other type dismisses the dialog if it is showing.
 */
package unnamed;

import android.app.Dialog;

import com.prirovio.alquran.tasks.CheckServerIsOn;

import java.util.concurrent.ExecutorService;

public final class ServerCheckRunnable implements Runnable {
    public final int type;
    public final CheckServerIsOn task;

    public ServerCheckRunnable(CheckServerIsOn checkServerIsOn, int i7) {
        this.type = i7;
        this.task = checkServerIsOn;
    }

    @Override
    public final void run() {
        int i7 = this.type;
        CheckServerIsOn checkServerIsOn = this.task;
        switch (i7) {
            case 0:
                ExecutorService executorService = checkServerIsOn.executor;
                try {
                    checkServerIsOn.handler.post(new UiActionRunnable(checkServerIsOn, checkServerIsOn.checkServer(), 2));
                    return;
                } finally {
                    executorService.shutdown();
                }
            default:
                Dialog dialog = checkServerIsOn.dialog;
                if (dialog != null) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            return;
                        }
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
