/*
 * Adapts a one-argument Kotlin function to CreatePasswordCredentialController. It holds a
 * cancellation signal and a controller, and when invoked with a CreateCredentialHandle it passes
 * all three to the controller's static handler and returns whatever that handler returns.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

import com.google.android.gms.identitycredentials.CreateCredentialHandle;

import kotlin.jvm.functions.Function1;

public final class CreatePasswordInvoker implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final CreatePasswordCredentialController controller;

    public CreatePasswordInvoker(CancellationSignal cancellationSignal, CreatePasswordCredentialController createPasswordCredentialController) {
        this.cancellationSignal = cancellationSignal;
        this.controller = createPasswordCredentialController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return CreatePasswordCredentialController.$r8$lambda$yqDM2zFGm2G5TJdyP0MtKfsCGlQ(this.cancellationSignal, this.controller, (CreateCredentialHandle) obj);
    }
}
