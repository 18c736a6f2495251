/*
 * Adapts a begin-sign-in result to a one-argument function. invoke casts its argument to
 * BeginSignInResult and hands it to a static helper on the controller class, together with the
 * cancellation signal and controller captured at construction, and returns whatever that helper
 * returns.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

import kotlin.jvm.functions.Function1;

public final class BeginSignInCallback implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final CredentialProviderBeginSignInController controller;

    public BeginSignInCallback(CancellationSignal cancellationSignal, CredentialProviderBeginSignInController credentialProviderBeginSignInController) {
        this.cancellationSignal = cancellationSignal;
        this.controller = credentialProviderBeginSignInController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CredentialProviderBeginSignInController controller = this.controller;
        CancellationSignal cancellationSignal = this.cancellationSignal;
        // The argument must be a BeginSignInResult, or the cast throws ClassCastException before
        // the controller is reached.
        return CredentialProviderBeginSignInController.$r8$lambda$1p_ZE_A12pkutKgK_hdgnOulY6Y(cancellationSignal, controller, (BeginSignInResult) obj);
    }
}
