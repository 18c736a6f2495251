/*
 * Passes each activity result to one of two static ActivityResultCallerKt handlers, together with
 * the stored Function1. The kind fixed at construction chooses which handler gets it.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

import kotlin.jvm.functions.Function1;

public final class ActivityResultForwarder implements ActivityResultCallback {
    public final int kind;
    public final Function1 callback;

    public ActivityResultForwarder(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kind 0 goes to a. Every other value, not only 1, falls through to b.
        switch (kind) {
            case 0:
                ActivityResultCallerKt.a(obj, callback);
                return;
            default:
                ActivityResultCallerKt.b(obj, callback);
                return;
        }
    }
}
