/*
 * Runs one deferred call as a Kotlin Function0 and returns whatever the target returns. The four
 * stored values are untyped and are read according to type. For 0 they are a
 * CreatePublicKeyCredentialController, an Exception, an Executor and a CredentialManagerCallback.
 * For any other type they are a WorkForegroundUpdater, a UUID, a ForegroundInfo and a Context,
 * passed to WorkForegroundUpdater.a.
 */
package unnamed;

import android.content.Context;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.work.ForegroundInfo;
import androidx.work.impl.utils.WorkForegroundUpdater;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class DeferredTaskInvoker implements Function0 {

    public final int type;

    public final Object worker;
    /**
     * Serializable covers both an Exception and a UUID, the two kinds of value stored here. The
     * casts in invoke only work if type matches the values that were passed.
     */
    public final Serializable id;
    public final Object info;
    public final Object context;

    public DeferredTaskInvoker(Object worker_, Serializable id_, Object info_, Object context_, int type_) {
        this.type = type_;
        this.worker = worker_;
        this.id = id_;
        this.info = info_;
        this.context = context_;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return CreatePublicKeyCredentialController.$r8$lambda$M0vMk2hb_HCwjo7bcMkaBfxRMpo((CreatePublicKeyCredentialController) this.worker, (Exception) this.id, (Executor) this.info, (CredentialManagerCallback) this.context);
            default:
                return WorkForegroundUpdater.a((WorkForegroundUpdater) this.worker, (UUID) this.id, (ForegroundInfo) this.info, (Context) this.context);
        }
    }
}
