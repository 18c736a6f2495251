/*
 * Runnable that passes a shared AtomicBoolean, a future completer and a Function0 to one of two
 * static helpers, picked by kind when it runs. The three values are fixed at construction and
 * passed on unchanged, so one instance always calls the same helper with the same arguments.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableFutureKt;
import androidx.work.WorkerKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class CompleterRunnable implements Runnable {
    public final int kind;
    public final Function0 function;
    public final AtomicBoolean done;
    public final CallbackToFutureAdapter.Completer completer;

    public CompleterRunnable(AtomicBoolean atomicBoolean, CallbackToFutureAdapter.Completer completer, Function0 function0, int kind) {
        this.kind = kind;
        this.done = atomicBoolean;
        this.completer = completer;
        this.function = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Function0 function0 = this.function;
        CallbackToFutureAdapter.Completer completer = this.completer;
        AtomicBoolean atomicBoolean = this.done;
        // kind 0 selects ListenableFutureKt.a; every other value, negative ones included, falls to
        // WorkerKt.a.
        switch (kind) {
            case 0:
                ListenableFutureKt.a(atomicBoolean, completer, function0);
                return;
            default:
                WorkerKt.a(atomicBoolean, completer, function0);
                return;
        }
    }
}
