/*
 * Runnable that passes a stored GetCredentialException to one of three static methods on
 * CredentialProviderBeginSignInController, chosen by kind. It holds nothing beyond its three
 * constructor values, so it can be posted and run later on any thread that executes it.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;

public final class BeginSignInFailureRunnable implements Runnable {
    public final int kind;
    public final CredentialProviderBeginSignInController controller;
    public final GetCredentialException exception;

    /**
     * Argument order here is controller, exception, then kind, unlike the forwarders that take
     * kind first.
     */
    public BeginSignInFailureRunnable(CredentialProviderBeginSignInController controller, GetCredentialException exception, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        GetCredentialException exception = this.exception;
        CredentialProviderBeginSignInController controller = this.controller;
        // Only kinds 0 and 1 are matched. Any other value, including out-of-range ones, selects
        // the third method.
        switch (kind) {
            case 0:
                CredentialProviderBeginSignInController.$r8$lambda$hxvlTH6p_6Q13m2wUQfJXWRStzQ(controller, exception);
                return;
            case 1:
                CredentialProviderBeginSignInController.$r8$lambda$_b_lnp2JJ6BeraMH13F3mUAieEk(controller, exception);
                return;
            default:
                CredentialProviderBeginSignInController.$r8$lambda$FSqmH0toWBBnlIPbA1fgpx8SLdQ(controller, exception);
                return;
        }
    }
}
