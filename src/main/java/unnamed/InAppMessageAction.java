/*
 * RxJava Action that runs one of five static Firebase In-App Messaging helpers chosen by kind,
 * passing target as the owning object and argument as the single parameter. Kind 0 targets
 * CampaignCacheClient with a campaigns response. Kinds 1 to 3 target DisplayCallbacksImpl with a
 * dismiss type, a model Action or an error reason. All other kinds target RateLimiterClient with a
 * rate limit.
 */
package unnamed;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Action;

public final class InAppMessageAction implements Action {
    public final int      kind;
    public final Object target;
    public final Object argument;

    /**
     * target and argument are stored untyped and cast per kind in run(), so a mismatched pair
     * fails with ClassCastException only when the action runs.
     */
    public InAppMessageAction(
            final int      kind,
            final Object target,
            final Object argument
    ) {
        this.kind     = kind;
        this.target   = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CampaignCacheClient.e(
                        (CampaignCacheClient) this.target,
                        (FetchEligibleCampaignsResponse) this.argument
                );
                break;
            case 1:
                DisplayCallbacksImpl.d(
                        (DisplayCallbacksImpl) this.target,
                        (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) this.argument
                );
                break;
            case 2:
                DisplayCallbacksImpl.f(
                        (DisplayCallbacksImpl) this.target,
                        (com.google.firebase.inappmessaging.model.Action) this.argument
                );
                break;
            case 3:
                DisplayCallbacksImpl.j(
                        (DisplayCallbacksImpl) this.target,
                        (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.argument
                );
                break;
            // Catches every value outside 0 to 3, including negatives.
            default:
                RateLimiterClient.e(
                        (RateLimiterClient) this.target,
                        (RateLimitProto.RateLimit) this.argument
                );
                break;
        }
    }
}
