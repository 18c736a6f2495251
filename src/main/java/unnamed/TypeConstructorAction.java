/*
 * Gson ObjectConstructor bound to one Type. Each construct() call returns the result of a static
 * ConstructorConstructor method given that type: d when kind is 0 and b for any other kind.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class TypeConstructorAction implements ObjectConstructor {
    public final Type type;
    public final int  kind;

    public TypeConstructorAction(
            final Type type,
            final int  kind
    ) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 0:
                return ConstructorConstructor.d(this.type);
            default:
                return ConstructorConstructor.b(this.type);
        }
    }
}
