/*
 * Success listener that passes the task's String result, with a stored client and in-app message,
 * to one of two MetricsLoggerClient static methods.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;

public final class MetricsSuccessListener implements OnSuccessListener {
    public final int kind;
    public final MetricsLoggerClient client;
    public final InAppMessage message;

    public MetricsSuccessListener(MetricsLoggerClient metricsLoggerClient, InAppMessage inAppMessage, int callbackId) {
        this.kind = callbackId;
        this.client = metricsLoggerClient;
        this.message = inAppMessage;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // A non-String result throws ClassCastException before either method runs.
        String str = (String) obj;
        // Kind 0 calls d; every other kind calls c.
        switch (this.kind) {
            case 0:
                MetricsLoggerClient.d(this.client, this.message, str);
                return;
            default:
                MetricsLoggerClient.c(this.client, this.message, str);
                return;
        }
    }
}
