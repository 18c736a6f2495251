/*
 * Wraps a gc2 as a Guava AsyncFunction that forwards each input to one of its methods.
 */
package unnamed;

import dramerex.gc2;
import dramerex.gd3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureApplyFunction implements AsyncFunction {
    public final int kind;

    public FutureApplyFunction(gc2 source, int callbackId) {
        this.kind = callbackId;
        this.source = source;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // Kind 0 expects a gd3 input for source.a, kind 1 a Boolean for source.a, any other kind a
        // Boolean for source.b; a wrong input type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return this.source.a((gd3) obj);
            case 1:
                return this.source.a((Boolean) obj);
            default:
                return this.source.b((Boolean) obj);
        }
    }

    public final gc2 source;
}
