/*
 * Zero-argument function that holds an executor, a credential callback and a credential response,
 * and on invoke passes all three to one of two helpers chosen by the id fixed at construction. Id
 * 0 uses the static helper on the restore-credential controller; any other id uses the helper
 * reached through ResponseUtils.Companion. invoke returns whatever the chosen helper returns.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class ResponseSupplier implements Function0 {
    public final int id;
    public final Executor executor;
    public final CredentialManagerCallback callback;
    public final GetCredentialResponse response;

    public ResponseSupplier(Executor executor, CredentialManagerCallback credentialManagerCallback, GetCredentialResponse getCredentialResponse, int i) {
        this.id = i;
        this.executor = executor;
        this.callback = credentialManagerCallback;
        this.response = getCredentialResponse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        GetCredentialResponse getCredentialResponse = this.response;
        CredentialManagerCallback credentialManagerCallback = this.callback;
        Executor executor = this.executor;
        switch (i) {
            case 0:
                // Both helpers get the captured values in the same order: executor, callback,
                // response.
                return CredentialProviderGetRestoreCredentialController.$r8$lambda$YCaZPEfABwcobKMf_mdYs5IJGpc(executor, credentialManagerCallback, getCredentialResponse);
            default:
                return ((ResponseUtils.Companion) null).$r8$lambda$oiqC25vkrJEjP1b7huHgFi11C9A(executor, credentialManagerCallback, getCredentialResponse);
        }
    }
}
