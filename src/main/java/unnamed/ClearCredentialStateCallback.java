/*
 * Kotlin function adapter that completes a clear-credential-state request. invoke() casts its
 * argument to ClearCredentialStateResponse. It passes that response, along with the cancellation
 * signal, executor and callback captured at construction, to a static helper of
 * CredentialProviderPlayServicesImpl and returns whatever the helper returns. An argument of
 * another type throws ClassCastException.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class ClearCredentialStateCallback implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final CredentialManagerCallback callback;
    public ClearCredentialStateCallback(
            final CancellationSignal cancellationSignal,
            final Executor executor,
            final CredentialManagerCallback callback
    ) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object obj) {
        return
                CredentialProviderPlayServicesImpl.$r8$lambda$nLqf08e3fIgSrrhjRatjutfw5fE(
                        this.cancellationSignal,
                        this.executor,
                        this.callback,
                        (ClearCredentialStateResponse) obj
                );
    }
}
