/*
 * Kotlin Function1 that receives a SignalCredentialStateResponse. It hands the response, with the
 * captured executor, controller and credential callback, to a static helper on
 * SignalCredentialStateController, and returns whatever that helper returns.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class SignalStateCallback implements Function1
{
    public final Executor executor;
    public final SignalCredentialStateController controller;
    public final CredentialManagerCallback callback;
    
    @Override
    public final Object invoke(final Object o) {
        // An argument that is not a SignalCredentialStateResponse throws ClassCastException here.
        return SignalCredentialStateController.$r8$lambda$6KEYjefjbL2D35k9qVaXsXXKNtY(this.executor, this.controller, this.callback, (SignalCredentialStateResponse)o);
    }
    
    /**
     * The three captured values are kept unchanged for each later invoke call.
     */
    public SignalStateCallback(final Executor executor, final SignalCredentialStateController controller, final CredentialManagerCallback callback) {
        this.executor = executor;
        this.controller = controller;
        this.callback = callback;
    }
}
