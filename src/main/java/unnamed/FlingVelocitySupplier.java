/*
 * Supplies a fling velocity threshold from a ViewConfiguration on each get(): kind 0 gives the
 * scaled maximum, any other kind the scaled minimum, read fresh per call and boxed to Integer.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class FlingVelocitySupplier implements Supplier {
    public final int kind;
    public final ViewConfiguration configuration;

    @Override
    public final Object get() {
        int k = kind;
        ViewConfiguration vc = configuration;
        switch (k) {
            case 0: return vc.getScaledMaximumFlingVelocity();
            default: return vc.getScaledMinimumFlingVelocity();
        }
    }

    public FlingVelocitySupplier(ViewConfiguration configuration, int kind) {
        this.kind = kind;
        this.configuration = configuration;
    }
}
