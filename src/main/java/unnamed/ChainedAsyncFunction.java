/*
 * Adapts two stored objects into a Guava AsyncFunction whose kind chooses the forwarding call.
 */
package unnamed;

import dramerex.dd2;
import dramerex.t23;

import android.content.Context;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ChainedAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChainedAsyncFunction(int callbackId, Object obj, Object obj2) {
        this.kind = callbackId;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // Kinds 0 and 1 call t23.a with the dd2 from second, casting the input to Void or List;
        // any other kind calls y5.a with a Context from second, so first and second must match the
        // kind chosen at construction.
        switch (this.kind) {
            case 0:
                return ((t23) this.first).a((dd2) this.second, (Void) obj);
            case 1:
                return ((t23) this.first).a((dd2) this.second, (List) obj);
            default:
                return ((dramerex.y5) this.first).a((Context) this.second, (Void) obj);
        }
    }
}
