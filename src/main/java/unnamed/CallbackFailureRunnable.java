/*
 * Defers delivery of a GetCredentialException to a CredentialManagerCallback. run() passes the
 * stored callback and exception to one of three handlers, chosen by kind, so the caller decides
 * where and when delivery happens.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

public final class CallbackFailureRunnable implements Runnable {

    /**
     * 0 selects the digital-credential controller handler; 1 and any other value select two
     * different ResponseUtils.Companion handlers.
     */
    public final int kind;

    public final CredentialManagerCallback callback;

    public final GetCredentialException exception;

    public CallbackFailureRunnable(CredentialManagerCallback credentialManagerCallback, GetCredentialException getCredentialException, int kind) {
        this.kind = kind;
        this.callback = credentialManagerCallback;
        this.exception = getCredentialException;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CredentialProviderGetDigitalCredentialController.$r8$lambda$dEhfUFOIs3S_6RwWyT9DxgprdBU(this.callback, this.exception);
                return;
            case 1:
                ((ResponseUtils.Companion) null).$r8$lambda$u7ojyQKDmKKfz1_tCnTZEKMpmR8(this.callback, this.exception);
                return;
            default:
                ((ResponseUtils.Companion) null).$r8$lambda$dCdZlrjuJxGw6qcci___6ElYZ7U(this.callback, this.exception);
                return;
        }
    }
}
