// Stand-in for the service that credentials-play-services-auth declares (Google Play services is on no
// device here): the manifest's <service> for this class carries the meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY that names CredentialProviderPlayServicesImpl, which is
// how androidx.credentials finds a provider when the device has no credential service of its own.
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
