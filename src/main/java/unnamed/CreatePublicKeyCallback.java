/*
 * Function0 that defers one of two static calls on the public-key credential controller, each
 * given the controller and the JSONException captured at construction. kind picks which call runs
 * when invoke is called, and invoke returns that call's result unchanged.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;

public final class CreatePublicKeyCallback implements Function0 {
    public final int kind;
    public final JSONException exception;
    public final CredentialProviderCreatePublicKeyCredentialController controller;

    public CreatePublicKeyCallback(CredentialProviderCreatePublicKeyCredentialController credentialProviderCreatePublicKeyCredentialController, JSONException jSONException, int i) {
        this.kind = i;
        this.controller = credentialProviderCreatePublicKeyCredentialController;
        this.exception = jSONException;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        JSONException jSONException = this.exception;
        CredentialProviderCreatePublicKeyCredentialController credentialProviderCreatePublicKeyCredentialController = this.controller;
        // kind 0 picks the first helper and any other value picks the second. Both get the same
        // controller and exception, so two instances with equal fields differ only in kind.
        switch (i) {
            case 0:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$zIoiRx81t3DKhQPivKDCKHlmFUk(credentialProviderCreatePublicKeyCredentialController, jSONException);
            default:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$p2ejyZfFzISnqWGB5xuk0Ww1tK8(credentialProviderCreatePublicKeyCredentialController, jSONException);
        }
    }
}
