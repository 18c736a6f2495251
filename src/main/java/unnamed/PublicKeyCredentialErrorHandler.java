/*
 * Runnable that carries a create-public-key controller and a Throwable and, when run, hands both
 * to one of two static controller methods: kind 0 selects the first and any other kind the second.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class PublicKeyCredentialErrorHandler implements Runnable {
    public final int kind;
    /**
     * Passed through unchanged; it is not inspected or rethrown here.
     */
    public final Throwable error;
    public final CredentialProviderCreatePublicKeyCredentialController controller;

    public PublicKeyCredentialErrorHandler(CredentialProviderCreatePublicKeyCredentialController controller, Throwable throwable, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.error = throwable;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$VUqNJAznfCJ24r3aYgFf05ZDxj0(controller, error);
                return;
            }
            default: {
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$AeGo3nOtF54WcYicQlEAv_rOAcg(controller, error);
            }
        }
    }
}
