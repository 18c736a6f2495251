/*
 * Kotlin Function0 that calls one of two static methods of CreatePublicKeyCredentialController
 * with the stored controller on invoke and returns that result. caseId 0 selects the first, any
 * other value the second.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;

public final class CreatePublicKeyLambda implements Function0 {
    /**
     * Final, so an instance runs the same branch on every invoke.
     */
    public final int caseId;
    public final CreatePublicKeyCredentialController controller;

    public CreatePublicKeyLambda(CreatePublicKeyCredentialController createPublicKeyCredentialController, int i) {
        this.caseId = i;
        this.controller = createPublicKeyCredentialController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                CreatePublicKeyCredentialController createPublicKeyCredentialController = this.controller;
                return CreatePublicKeyCredentialController.$r8$lambda$a_6C8FvoS0_mJrJ_QxqiYGSfhnQ(createPublicKeyCredentialController);
            default:
                CreatePublicKeyCredentialController createPublicKeyCredentialController2 = this.controller;
                return CreatePublicKeyCredentialController.$r8$lambda$Wk2wV1qTJBl56nji4Ebk_U1kGKY(createPublicKeyCredentialController2);
        }
    }
}
