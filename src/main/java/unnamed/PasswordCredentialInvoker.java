/*
 * Kotlin no-argument function that, when invoked, calls one of two static helper methods on
 * CreatePasswordCredentialController with the stored controller and returns its result; kind 0
 * selects the first helper and any other kind the second.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

import kotlin.jvm.functions.Function0;

public final class PasswordCredentialInvoker implements Function0 {

    public final int kind;
    public final CreatePasswordCredentialController controller;

    public PasswordCredentialInvoker(CreatePasswordCredentialController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return CreatePasswordCredentialController.$r8$lambda$0jRwbJBqQnMvA0jbhiCLiy9nLpI(controller);
            }
            default: {
                return CreatePasswordCredentialController.$r8$lambda$RYYU7unT04J82y_G6JL9ut_wHGE(controller);
            }
        }
    }
}
