/*
 * Wraps one deferred zero-argument call as a Kotlin Function0. The constructor stores an integer
 * kind and up to three objects. invoke() casts those objects to the types that kind expects,
 * passes them to one static helper on a Room, OkHttp, credential-manager or WorkManager class, and
 * returns the helper's result.
 */
package unnamed;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.room.BaseRoomConnectionManager;
import androidx.work.Data;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class LazyInvoker implements Function0 {
    // Selects which call is made.
    public final int kind;
    /**
     * Hold the arguments in the positional order that each kind's helper casts them to; nothing
     * checks their types at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 7, so invoke() reaches the default branch. The parameters arrive as request,
     * manager, name but are stored as first = manager, second = request, third = name, which is
     * the layout that branch reads.
     */
    public LazyInvoker(WorkRequest workRequest, WorkManagerImpl workManagerImpl, String str) {
        this.kind = 7;
        this.first = workManagerImpl;
        this.third = str;
        this.second = workRequest;
    }

    public LazyInvoker(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values 0 to 6 choose a case, while 7 and every other value, including negatives, fall to
        // the WorkerUpdater call. Mismatched objects surface as ClassCastException here, not when
        // the instance is built.
        switch (this.kind) {
            case 0:
                return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager) this.first, (BaseRoomConnectionManager.DriverWrapper) this.second, (String) this.third);
            case 1:
                return CertificatePinner.a((CertificatePinner) this.first, (List) this.second, (String) this.third);
            case 2:
                return ConnectPlan.a((CertificatePinner) this.first, (Handshake) this.second, (Address) this.third);
            case 3:
                return CreatePublicKeyCredentialController.$r8$lambda$DBCHD8NI2Uy6ofqKR01l45B4FoY((Executor) this.first, (CredentialManagerCallback) this.second, (CreatePublicKeyCredentialResponse) this.third);
            case 4:
                return CredentialProviderController.$r8$lambda$79ayB0QihD1PtURqqgQNUCNY1mI((Executor) this.first, (CredentialManagerCallback) this.second, this.third);
            case 5:
                return CredentialProviderCreateRestoreCredentialController.$r8$lambda$V4druqlY_hhCgN7H_7gBE_CCd2E((Executor) this.first, (CredentialManagerCallback) this.second, (CreateCredentialResponse) this.third);
            case 6:
                return WorkProgressUpdater.a((WorkProgressUpdater) this.first, (UUID) this.second, (Data) this.third);
            default:
                // The fields are read back in the order WorkerUpdater.a takes them: request first,
                // then manager, then the name string.
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.first;
                String str = (String) this.third;
                return WorkerUpdater.a((WorkRequest) this.second, workManagerImpl, str);
        }
    }
}
