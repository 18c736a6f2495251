/*
 * Runs one of two static actions on a CredentialProviderCreatePublicKeyCredentialController when
 * executed, chosen by kind: kind 0 calls the first handler and any other kind the second, each
 * given the controller captured at construction.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class PublicKeyControllerRunnable implements Runnable {
    /**
     * Only 0 is singled out; every nonzero value selects the second action.
     */
    public final int kind;
    public final CredentialProviderCreatePublicKeyCredentialController controller;

    @Override
    public final void run() {
        int k = kind;
        CredentialProviderCreatePublicKeyCredentialController c = controller;
        switch (k) {
            case 0: CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$pPG6tl2TOCJ1aQHZ_L9_lkML7nc(c); break;
            default: CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$h1ZWD_XzS4_A2cK0LC8hIyymuW0(c); break;
        }
    }

    public PublicKeyControllerRunnable(CredentialProviderCreatePublicKeyCredentialController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }
}
