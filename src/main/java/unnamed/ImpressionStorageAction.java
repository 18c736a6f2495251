/*
 * RxJava Action that runs one of two static ImpressionStorageClient calls on a stored client and
 * campaign impression list, chosen by kind. An Action runs when the stream holding it runs it, so
 * the call happens then and not at construction.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.functions.Action;

public final class ImpressionStorageAction implements Action {
    public final int kind;
    public final CampaignImpressionList list;
    public final ImpressionStorageClient client;

    public ImpressionStorageAction(ImpressionStorageClient impressionStorageClient,
                                   CampaignImpressionList campaignImpressionList,
                                   int kind) {
        this.kind = kind;
        this.client = impressionStorageClient;
        this.list = campaignImpressionList;
    }

    public final void run() {
        int kind = this.kind;
        CampaignImpressionList list = this.list;
        ImpressionStorageClient client = this.client;
        // kind 0 selects f and every other value selects e, each with the same client and list.
        switch (kind) {
            case 0:
                ImpressionStorageClient.f(client, list);
                break;
            default:
                ImpressionStorageClient.e(client, list);
                break;
        }
    }
}
