/*
 * Runnable that passes a stored CreateCredentialException and its
 * CredentialProviderCreatePasswordController to one of two static helpers on that controller
 * class. Kind 0 selects the first helper and every other value selects the second.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;

public final class CreatePasswordErrorRunnable implements Runnable {
    public final CredentialProviderCreatePasswordController controller;
    public final CreateCredentialException exception;
    /**
     * Fixed at construction, so a given instance always calls the same helper each time it runs.
     */
    public final int kind;

    public CreatePasswordErrorRunnable(
            final CredentialProviderCreatePasswordController controller,
            final CreateCredentialException                  exception,
            final int                                        kind
    ) {
        this.kind       = kind;
        this.controller = controller;
        this.exception  = exception;
    }

    @Override
    public final void run() {
        // Both helpers receive the same two arguments in the same order; only the target method
        // changes.
        switch (this.kind) {
            case 0:
                CredentialProviderCreatePasswordController.$r8$lambda$F4yvEbzzLNxHmolTubPunqP988U(
                        this.controller,
                        this.exception
                );
                break;
            default:
                CredentialProviderCreatePasswordController.$r8$lambda$rsryYGHbfBdkL822r4J2ES3qDUs(
                        this.controller,
                        this.exception
                );
                break;
        }
    }
}
