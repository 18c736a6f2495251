/*
 * RxJava mapping function that turns each CampaignProto.ThickContent into the result of a static
 * InAppMessageStreamManager method, passing along the manager and key captured at construction;
 * kind 0 calls d and every other kind calls p.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.functions.Function;

public final class InAppMessageMapper implements Function {
    public final int kind;
    public final String key;
    public final InAppMessageStreamManager manager;

    public InAppMessageMapper(InAppMessageStreamManager manager, String key, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            default: {
                InAppMessageStreamManager stmgr = manager;
                String notify = key;
                return InAppMessageStreamManager.p(stmgr, notify, ((CampaignProto.ThickContent) o));
            }
            case 0: {
                InAppMessageStreamManager stmgr = manager;
                String notify = key;
                return InAppMessageStreamManager.d(stmgr, notify, ((CampaignProto.ThickContent) o));
            }
        }
    }
}
