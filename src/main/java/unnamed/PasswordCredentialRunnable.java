/*
 * Runs one of two static routines on a stored password credential controller when executed, for
 * example after being posted to a thread or executor. Type 0 runs the first routine and any other
 * value the second. The controller is their only argument and is fixed at construction.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class PasswordCredentialRunnable implements Runnable {
    public final int type;
    public final CreatePasswordCredentialController controller;

    public PasswordCredentialRunnable(CreatePasswordCredentialController createPasswordCredentialController, int i7) {
        this.type = i7;
        this.controller = createPasswordCredentialController;
    }

    @Override
    public final void run() {
        int i7 = this.type;
        CreatePasswordCredentialController createPasswordCredentialController = this.controller;
        switch (i7) {
            case 0:
                CreatePasswordCredentialController.$r8$lambda$YR__lKTBH2zm3HC5e7AY2lh5Xr0(createPasswordCredentialController);
                return;
            default:
                CreatePasswordCredentialController.$r8$lambda$naIOWdCKAquvY5mpM041Fb8tbi4(createPasswordCredentialController);
                return;
        }
    }
}
