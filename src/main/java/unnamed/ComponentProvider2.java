/*
 * Supplies a value lazily through the Provider interface: get() passes the stored source as a
 * String to ComponentDiscovery.a when type is 0, and as a FirebaseApp to FirebaseInstallations.e
 * for any other type.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ComponentProvider2 implements Provider {

    public final int type;

    public final Object source;

    public ComponentProvider2(Object source_, int type_) {
        this.type = type_;
        this.source = source_;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return ComponentDiscovery.a((String) this.source);
            default:
                return FirebaseInstallations.e((FirebaseApp) this.source);
        }
    }
}
