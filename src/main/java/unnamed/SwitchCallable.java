/*
 * Callable that runs one of nine operations chosen by kind, with the two stored objects cast per
 * branch. Kind 0 runs an inner Callable under a thread name taken from a Supplier, kinds 1 to 3
 * call static library methods, and kinds 4 and up call a method on first. Any exception from the
 * chosen operation propagates out of call().
 */
package unnamed;

import dramerex.fx2;
import dramerex.gv2;
import dramerex.kv2;
import dramerex.lk0;
import dramerex.ok1;
import dramerex.qz2;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.inappmessaging.internal.ProtoStorageClient;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Parser;

import java.util.concurrent.Callable;

public final class SwitchCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                Supplier supplier = (Supplier) first;
                Callable callable = (Callable) second;
                // The current name is read before any rename so the finally block can put it back.
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                // The supplier's value is cast to String, so a non-String value fails here, before
                // the inner callable runs. renamed decides whether the finally block restores the
                // name.
                boolean renamed = Callables.a((String) supplier.get(), thread);
                try {
                    // The finally block runs whether callable.call() returns or throws.
                    return callable.call();
                } finally {
                    // Restore the thread's original name
                    if (renamed) {
                        Callables.a(oldName, thread);
                    }
                }
            case 1:
                return FcmBroadcastProcessor.b((Context) first, (Intent) second);
            case 2:
                return ProtoStorageClient.a((ProtoStorageClient) first, (AbstractMessageLite) second);
            case 3:
                return ProtoStorageClient.b((ProtoStorageClient) first, (Parser) second);
            case 4:
                // From kind 4 on, first is the receiver and second the argument. In kinds 1 to 3,
                // both were arguments to a static method.
                return ((gv2) first).b((Context) second);
            case 5:
                return ((kv2) first).c((Context) second);
            case 6:
                return ((lk0) first).b(second);
            case 7:
                return ((ok1) first).a((fx2) second);
            default:
                // Any kind above 7 or below 0 ends here, so first must be a qz2 and second a
                // dramerex.u6.
                return ((qz2) first).b((dramerex.u6) second);
        }
    }
}
