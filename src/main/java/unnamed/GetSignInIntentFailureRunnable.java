/*
 * Runnable that passes a stored GetCredentialException to one of three static methods on
 * CredentialProviderGetSignInIntentController. The choice is fixed by kind at construction, so the
 * failure is delivered on whichever thread later runs it.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

public final class GetSignInIntentFailureRunnable implements Runnable {
    public final int kind;
    public final CredentialProviderGetSignInIntentController controller;
    public final GetCredentialException exception;

    /**
     * kind is the last constructor argument here, after controller and exception.
     */
    public GetSignInIntentFailureRunnable(CredentialProviderGetSignInIntentController controller, GetCredentialException exception, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        GetCredentialException exception = this.exception;
        CredentialProviderGetSignInIntentController controller = this.controller;
        // Only kinds 0 and 1 are matched. Any other kind, including out-of-range values, goes to
        // the third method.
        switch (kind) {
            case 0:
                CredentialProviderGetSignInIntentController.$r8$lambda$5RPyhB3CzKio_gnyjjM7_vSpksQ(controller, exception);
                return;
            case 1:
                CredentialProviderGetSignInIntentController.$r8$lambda$kfFPq8IdHBtQMcnAjIoYcEQP6oI(controller, exception);
                return;
            default:
                CredentialProviderGetSignInIntentController.$r8$lambda$75cMnGZobBgp8TqBJX_EmYRaSjg(controller, exception);
                return;
        }
    }
}
