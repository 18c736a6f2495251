/*
 * Firebase Provider whose kind chooses what get returns; the value is fetched anew on each call,
 * with no caching here.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;

public final class ServiceProvider implements Provider {
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 gives the shared immutable empty set, which callers cannot add to.
                return Collections.EMPTY_SET;
            case 1:
                // Kinds 1 to 4 use four distinct ExecutorsRegistrar factories; kind 5 uses
                // FirebaseMessaging.k and any other value, negative ones included,
                // FirebaseMessaging.h.
                return ExecutorsRegistrar.f();
            case 2:
                return ExecutorsRegistrar.c();
            case 3:
                return ExecutorsRegistrar.h();
            case 4:
                return ExecutorsRegistrar.b();
            case 5:
                return FirebaseMessaging.k();
            default:
                return FirebaseMessaging.h();
        }
    }
}
