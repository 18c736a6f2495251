/*
 * Defers reporting a CreateCredentialException to a CreatePublicKeyCredentialController. run()
 * hands the stored controller and exception to one of the controller's two handlers: the first for
 * kind 0, the second for any other kind.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class ControllerFailureRunnable implements Runnable {

    /**
     * Only 0 is told apart, so every nonzero value takes the second handler.
     */
    public final int kind;
    public final CreateCredentialException exception;
    public final CreatePublicKeyCredentialController controller;

    public ControllerFailureRunnable(CreatePublicKeyCredentialController createPublicKeyCredentialController, CreateCredentialException createCredentialException, int kind) {
        this.kind = kind;
        this.controller = createPublicKeyCredentialController;
        this.exception = createCredentialException;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CreatePublicKeyCredentialController.$r8$lambda$bBGaLg_ROEB_WUhoK5OSTerPB8U(this.controller, this.exception);
                return;
            default:
                CreatePublicKeyCredentialController.$r8$lambda$eKqAcBOVoI3C5613LPG_ls3vZIc(this.controller, this.exception);
                return;
        }
    }
}
