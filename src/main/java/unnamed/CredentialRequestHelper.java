/*
 * Static pass-throughs over the platform credential-service builders. One creates an empty
 * BeginGetCredentialRequest.Builder. The other two add an authentication action or a credential
 * entry to a BeginGetCredentialResponse.Builder that the caller owns, changing it in place.
 */
package unnamed;

import android.service.credentials.Action;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CredentialEntry;

public final class CredentialRequestHelper {

    public static BeginGetCredentialRequest.Builder createBeginGetCredentialRequestBuilder() {
        return new BeginGetCredentialRequest.Builder();
    }

    public static void addAuthenticationAction(BeginGetCredentialResponse.Builder builder, Action action) {
        builder.addAuthenticationAction(action);
    }

    public static void addCredentialEntry(BeginGetCredentialResponse.Builder builder, CredentialEntry credentialEntry) {
        builder.addCredentialEntry(credentialEntry);
    }
}
