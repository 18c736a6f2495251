/*
 * Guava AsyncFunction that sends a future's outcome to a kv2 handler. Kind 0 treats the input as a
 * dd2 and returns handler.a, and any other kind treats it as a Throwable and returns handler.b.
 */
package unnamed;

import dramerex.dd2;
import dramerex.kv2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureResultMapper implements AsyncFunction
{
    public final int kind;
    public final kv2 handler;
    
    @Override
    public final ListenableFuture apply(final Object o) {
        switch (this.kind) {
            case 0: {
                return this.handler.a((dd2)o);
            }
            default: {
                // Every non-zero kind lands here, and the input must be a Throwable or the cast
                // throws.
                return this.handler.b((Throwable)o);
            }
        }
    }
    
    public FutureResultMapper(final kv2 handler, final int kind) {
        this.kind = kind;
        this.handler = handler;
    }
}
