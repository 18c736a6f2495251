/*
 * Runnable that passes a stored target and boolean to one static call chosen by kind: one of two
 * calls on FirebaseInstallations, or a call on ViewUtils for any other kind.
 */
package unnamed;

import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.firebase.installations.FirebaseInstallations;

public final class DeferredCallRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * target must match kind: a FirebaseInstallations for 0 and 1, and a View for any other value.
     * Otherwise run throws ClassCastException.
     */
    public DeferredCallRunnable(Object obj, int kind, boolean z) {
        this.kind = kind;
        this.target = obj;
        this.flag = z;
    }

    public final void run() {
        int method = this.kind;
        boolean force = this.flag;
        Object obj = this.target;

        switch (method) {
            case 0:
                FirebaseInstallations.c((FirebaseInstallations) obj, force);
                return;
            case 1:
                FirebaseInstallations.b((FirebaseInstallations) obj, force);
                return;
        }
        ViewUtils.a((View) obj, force);
    }
}
