/*
 * Guava AsyncFunction that casts its input to nz2 and returns the future from qz2.a; any other
 * input type throws ClassCastException.
 */
package unnamed;

import dramerex.nz2;
import dramerex.qz2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdFutureFunction implements AsyncFunction {
    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return qz2.a((nz2) obj);
    }
}
