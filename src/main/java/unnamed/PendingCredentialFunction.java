/*
 * Receives the PendingGetCredentialHandle produced by a get-credential request and passes it, with
 * the cancellation signal, controller, executor and callback captured at construction, to a static
 * handler on GetCredentialController, returning whatever that handler returns.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class PendingCredentialFunction implements Function1 {
    public final CancellationSignal signal;
    public final GetCredentialController controller;
    public final Executor executor;
    public final CredentialManagerCallback callback;

    @Override
    public final Object invoke(Object result) {
        CredentialManagerCallback cb = callback;
        // The result must be a PendingGetCredentialHandle; any other type throws
        // ClassCastException before the handler runs.
        PendingGetCredentialHandle handle = (PendingGetCredentialHandle) result;
        return GetCredentialController.$r8$lambda$GyDDE5ful1wYW65o8QGlZvX14Gk(signal, controller, executor, cb, handle);
    }

    public PendingCredentialFunction(CancellationSignal signal, GetCredentialController controller, Executor executor, CredentialManagerCallback callback) {
        this.signal = signal;
        this.controller = controller;
        this.executor = executor;
        this.callback = callback;
    }
}
