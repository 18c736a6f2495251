/*
 * Forwards a Play services task failure to one of four credential failure handlers, chosen by
 * kind, along with the cancellation signal, executor and callback captured at construction. Kind 0
 * goes to the digital credential creation controller, 1 to restore credential creation, 2 to
 * restore credential retrieval, and any other value to the provider implementation's handler.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class CredentialFailureListener implements OnFailureListener {
    /**
     * Selects the handler; every value other than 0, 1 and 2 falls to the default branch.
     */
    public final int kind;
    public final CancellationSignal signal;
    public final Executor executor;
    public final CredentialManagerCallback callback;

    @Override
    public final void onFailure(Exception e) {
        // Fields are read into locals once, then passed unchanged with the exception in the order
        // signal, executor, callback, exception.
        int k = kind;
        CredentialManagerCallback cb = callback;
        Executor ex = executor;
        CancellationSignal cs = signal;
        switch (k) {
            case 0: CreateDigitalCredentialController.$r8$lambda$EDkHaGlP_mHW1RQZYVppmec_1tc(cs, ex, cb, e); break;
            case 1: CredentialProviderCreateRestoreCredentialController.$r8$lambda$ze7d2_rwDYdgQ7CRcUoA7qz8XOk(cs, ex, cb, e); break;
            case 2: CredentialProviderGetRestoreCredentialController.$r8$lambda$tO6y8ElnBXVfZNoZjI_XJpiQLZI(cs, ex, cb, e); break;
            default: CredentialProviderPlayServicesImpl.$r8$lambda$Z8tlc7Lp2cNhbHTy0dCxp0FF7rQ(cs, ex, cb, e); break;
        }
    }

    /**
     * Kind comes last; all four fields are final, so one instance always routes to the same
     * handler with the same arguments.
     */
    public CredentialFailureListener(CancellationSignal signal, Executor executor, CredentialManagerCallback callback, int kind) {
        this.kind = kind;
        this.signal = signal;
        this.executor = executor;
        this.callback = callback;
    }
}
