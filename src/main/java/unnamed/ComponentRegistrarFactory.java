/*
 * Firebase ComponentFactory whose create() picks one of ten static registrar methods by kind and
 * returns what that method builds from the given container. Kind 0 uses AbtRegistrar and 1 uses
 * DefaultUserAgentPublisher. Kinds 2 to 5 use four ExecutorsRegistrar methods, 6 uses
 * FirebaseInstallationsRegistrar, and 7 to 9 use TransportRegistrar.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class ComponentRegistrarFactory implements ComponentFactory {
    public final int kind;
    public ComponentRegistrarFactory(
            final int kind
    ) {
        this.kind = kind;
    }

    @Override
    public final Object create(
            final ComponentContainer container
    ) {
        // No value is rejected: 9, any larger kind and any negative kind all reach
        // TransportRegistrar.a.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return DefaultUserAgentPublisher.a(container);
            case 2:
                return ExecutorsRegistrar.g(container);
            case 3:
                return ExecutorsRegistrar.e(container);
            case 4:
                return ExecutorsRegistrar.a(container);
            case 5:
                return ExecutorsRegistrar.d(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                return TransportRegistrar.c(container);
            case 8:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }
}
