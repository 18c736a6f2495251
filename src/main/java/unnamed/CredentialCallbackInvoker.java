/*
 * Packages an executor and a credential callback as a no-argument Kotlin function whose kind picks
 * which credential helper receives them. The helpers run only when invoke is called, and invoke
 * returns whatever the chosen helper returns. Both stored values reach every branch unchanged;
 * kind decides only the destination.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class CredentialCallbackInvoker implements Function0 {
    /**
     * Selects the helper; every value outside 0 to 9 falls to the last branch.
     */
    public final int kind;
    /**
     * Passed unchanged to whichever helper kind selects.
     */
    public final Executor executor;
    public final CredentialManagerCallback callback;

    /**
     * Only stores the values; nothing runs until invoke, so the function can be created early and
     * invoked later.
     */
    public CredentialCallbackInvoker(Executor executor, CredentialManagerCallback credentialManagerCallback, int callbackId) {
        this.kind = callbackId;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Executor executor = this.executor;
        CredentialManagerCallback credentialManagerCallback = this.callback;
        // Kinds 0 and 1 go to CreatePublicKeyCredentialController helpers, 2 through 8 to
        // CredentialProviderPlayServicesImpl helpers and 9 to GetCredentialController; each
        // receives the same executor and callback pair.
        switch (this.kind) {
            case 0:
                return CreatePublicKeyCredentialController.$r8$lambda$zkGnpDDNsVFwHCJOiX_5XJVtI70(executor, credentialManagerCallback);
            case 1:
                return CreatePublicKeyCredentialController.$r8$lambda$yvnKpwglMNiBQxT4pAHzT8tD_Fs(executor, credentialManagerCallback);
            case 2:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xrkLPQ171M9o_LLsi3Kz8A_1kSE(executor, credentialManagerCallback);
            case 3:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xgrl6ZZEG6yNGAU_HQNbfaxXN8I(executor, credentialManagerCallback);
            case 4:
                return CredentialProviderPlayServicesImpl.$r8$lambda$deaEx7cFJz8WB4dww9fPUSax2YE(executor, credentialManagerCallback);
            case 5:
                return CredentialProviderPlayServicesImpl.$r8$lambda$VsxIaY9CMEklHrOXk5cdkiRsqcE(executor, credentialManagerCallback);
            case 6:
                return CredentialProviderPlayServicesImpl.$r8$lambda$mCecmz7sSDa7vQZdPoDQHAX0H3U(executor, credentialManagerCallback);
            case 7:
                return CredentialProviderPlayServicesImpl.$r8$lambda$o_KQtBV8bzJ_YUpu54q6ta2QxDQ(executor, credentialManagerCallback);
            case 8:
                return CredentialProviderPlayServicesImpl.$r8$lambda$NFvwqGaQl8vK3ul8X_0RI454oIM(executor, credentialManagerCallback);
            case 9:
                return GetCredentialController.$r8$lambda$egT11jQPPywk25a7Okkh__7Vf4U(executor, credentialManagerCallback);
            default:
                return ((ResponseUtils.Companion) null).$r8$lambda$Rj_QcAAEo31zdXJsqOqntcts71A(executor, credentialManagerCallback);
        }
    }
}
