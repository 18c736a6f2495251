/*
 * Turns a Play Services task failure into a call on one of two credential controllers, handing
 * over the cancellation signal, executor and callback captured at construction together with the
 * exception. When type is 0, onFailure calls a static handler of
 * CredentialProviderGetDigitalCredentialController. For any other type it calls a static handler
 * of CredentialProviderPlayServicesImpl.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class CredentialFailureListener2 implements OnFailureListener {

    public final int type;

    /**
     * This is held as Object because its class depends on type. onFailure casts it, so if the
     * controller and type do not match, a ClassCastException is thrown only when a failure
     * arrives.
     */
    public final Object controller;
    public final CancellationSignal signal;
    public final Executor executor;
    public final CredentialManagerCallback callback;

    public CredentialFailureListener2(Object controller_, CancellationSignal signal_, Executor executor_, CredentialManagerCallback callback_, int type_) {
        this.type = type_;
        this.controller = controller_;
        this.signal = signal_;
        this.executor = executor_;
        this.callback = callback_;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                CredentialProviderGetDigitalCredentialController.$r8$lambda$g1NK9BtcsObnn4c8oTppRxi0Lyw((CredentialProviderGetDigitalCredentialController) this.controller, this.signal, this.executor, this.callback, exc);
                return;
            default:
                CredentialProviderPlayServicesImpl.$r8$lambda$KPnyPsbzUo0kEQwputkdgA68I1Y((CredentialProviderPlayServicesImpl) this.controller, this.signal, this.executor, this.callback, exc);
                return;
        }
    }
}
