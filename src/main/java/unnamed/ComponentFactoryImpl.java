/*
 * Firebase ComponentFactory whose create step is chosen by caseId. 0 passes name, target as a
 * Component and the container to ComponentMonitor.a. Any other value passes name, target as a
 * VersionExtractor and the container to LibraryVersionComponent.a. All three fields are fixed at
 * construction, and a target of the wrong type throws ClassCastException on create.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryImpl implements ComponentFactory {
    public final int caseId;
    public final String name;
    public final Object target;

    public ComponentFactoryImpl(int i, Object obj, String str) {
        this.caseId = i;
        this.name = str;
        this.target = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int i = this.caseId;
        Object obj = this.target;
        String str = this.name;
        switch (i) {
            case 0:
                return ComponentMonitor.a(str, (Component) obj, componentContainer);
            default:
                return LibraryVersionComponent.a(str, (LibraryVersionComponent.VersionExtractor) obj, componentContainer);
        }
    }
}
