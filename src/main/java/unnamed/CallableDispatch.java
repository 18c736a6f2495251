/*
 * Defers one of two calls behind the Callable interface. The receiver, argument and extra value
 * are stored untyped and cast only when call runs. Type 0 runs the WorkManager Processor helper
 * with a list and a string; any other value calls b on an r23 with a dd2 and a byte array.
 */
package unnamed;

import dramerex.dd2;
import dramerex.r23;

import androidx.work.impl.Processor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CallableDispatch implements Callable {
    public final int type;
    public final Object receiver;
    public final Object argument;
    public final Serializable extra;

    public CallableDispatch(Object obj, Object obj2, Serializable serializable, int i7) {
        this.type = i7;
        this.receiver = obj;
        this.argument = obj2;
        this.extra = serializable;
    }

    @Override
    public final Object call() {
        int i7 = this.type;
        Serializable serializable = this.extra;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i7) {
            case 0:
                return Processor.a((Processor) obj2, (ArrayList) obj, (String) serializable);
            default:
                return ((r23) obj2).b((dd2) obj, (byte[]) serializable);
        }
    }
}
