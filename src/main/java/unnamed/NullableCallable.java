/*
 * Callable whose result depends only on kind: kind 0 returns null, and any other kind returns
 * whatever t23.e() gives at call time.
 */
package unnamed;

import dramerex.t23;

import java.util.concurrent.Callable;

public final class NullableCallable implements Callable {
    public final int kind;

    public NullableCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return null;
            default:
                return t23.e();
        }
    }
}
