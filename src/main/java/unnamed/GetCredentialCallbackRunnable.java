/*
 * Kotlin Function0 that holds an executor, a credential callback and a GetCredentialException. On
 * invoke it passes all three to a static helper and returns that helper's result. caseId 0 calls a
 * method of CredentialProviderGetDigitalCredentialController, and any other value calls one
 * through ResponseUtils.Companion. The class does nothing else with the exception or the executor.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class GetCredentialCallbackRunnable implements Function0 {
    /**
     * Final, so each instance keeps to one branch; both branches pass executor, callback and
     * exception in that order.
     */
    public final int caseId;
    public final CredentialManagerCallback cb;
    public final GetCredentialException e;
    public final Executor executor;

    public GetCredentialCallbackRunnable(Executor executor, CredentialManagerCallback credentialManagerCallback, GetCredentialException getCredentialException, int i) {
        this.caseId = i;
        this.executor = executor;
        this.cb = credentialManagerCallback;
        this.e = getCredentialException;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                Executor executor = this.executor;
                CredentialManagerCallback credentialManagerCallback = this.cb;
                GetCredentialException getCredentialException = this.e;
                return CredentialProviderGetDigitalCredentialController.$r8$lambda$VgFJQVU0Mq3s0QE5EFmAIP_MF3Q(executor, credentialManagerCallback, getCredentialException);
            default:
                Executor executor2 = this.executor;
                CredentialManagerCallback credentialManagerCallback2 = this.cb;
                GetCredentialException getCredentialException2 = this.e;
                return ((ResponseUtils.Companion) null).$r8$lambda$udknnXJUkCi6PtqNHxZRjz_MAXc(executor2, credentialManagerCallback2, getCredentialException2);
        }
    }
}
