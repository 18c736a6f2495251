/*
 * Routes a successful Play services task result back into FirebaseMessaging by kind: kind 0
 * expects a Void result and any other kind a CloudMessage, each passed with the stored
 * FirebaseMessaging instance to a static method on that class.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingListener implements OnSuccessListener {
    public final int kind;
    public final FirebaseMessaging messaging;

    @Override
    public final void onSuccess(Object result) {
        int k = kind;
        FirebaseMessaging fm = messaging;
        switch (k) {
            case 0: {
                FirebaseMessaging.a(fm, (Void) result);
                break;
            }
            default: FirebaseMessaging.j(fm, (CloudMessage) result); break;
        }
    }

    public FirebaseMessagingListener(FirebaseMessaging messaging, int kind) {
        this.kind = kind;
        this.messaging = messaging;
    }
}
