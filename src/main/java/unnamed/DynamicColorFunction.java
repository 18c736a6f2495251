/*
 * Gives thirty static color lookups of MaterialDynamicColors a single Function type, so callers
 * can pick one by number and apply it to any scheme. Unlike ColorSchemeFunction, it holds no
 * colors instance; each lookup takes only the scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/** Maps a dynamic scheme to one of the Material dynamic colors, picked by {@code type}. */
public final class DynamicColorFunction implements Function {
    /**
     * Fixed per instance; values 0 to 28 pick distinct lookups, and all other values share the
     * default.
     */
    public final int type;

    /**
     * No range check is made here.
     */
    public DynamicColorFunction(int i7) {
        this.type = i7;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument is cast without a check, so anything other than a DynamicScheme throws
        // ClassCastException.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (this.type) {
            // For example, type 12 calls i with the scheme and returns its result as is.
            case 0:
                return MaterialDynamicColors.m1(dynamicScheme);
            case 1:
                return MaterialDynamicColors.b2(dynamicScheme);
            case 2:
                return MaterialDynamicColors.M(dynamicScheme);
            case 3:
                return MaterialDynamicColors.k(dynamicScheme);
            case 4:
                return MaterialDynamicColors.m(dynamicScheme);
            case 5:
                return MaterialDynamicColors.o0(dynamicScheme);
            case 6:
                return MaterialDynamicColors.r(dynamicScheme);
            case 7:
                return MaterialDynamicColors.e(dynamicScheme);
            case 8:
                return MaterialDynamicColors.F(dynamicScheme);
            case 9:
                return MaterialDynamicColors.c0(dynamicScheme);
            case 10:
                return MaterialDynamicColors.f0(dynamicScheme);
            case 11:
                return MaterialDynamicColors.G0(dynamicScheme);
            case 12:
                return MaterialDynamicColors.i(dynamicScheme);
            case 13:
                return MaterialDynamicColors.F0(dynamicScheme);
            case 14:
                return MaterialDynamicColors.e2(dynamicScheme);
            case 15:
                return MaterialDynamicColors.D0(dynamicScheme);
            case 16:
                return MaterialDynamicColors.V(dynamicScheme);
            case 17:
                return MaterialDynamicColors.a2(dynamicScheme);
            case 18:
                return MaterialDynamicColors.s0(dynamicScheme);
            case 19:
                return MaterialDynamicColors.o(dynamicScheme);
            case 20:
                return MaterialDynamicColors.s1(dynamicScheme);
            case 21:
                return MaterialDynamicColors.T1(dynamicScheme);
            case 22:
                return MaterialDynamicColors.h0(dynamicScheme);
            case 23:
                return MaterialDynamicColors.A0(dynamicScheme);
            case 24:
                return MaterialDynamicColors.Y(dynamicScheme);
            case 25:
                return MaterialDynamicColors.W0(dynamicScheme);
            case 26:
                return MaterialDynamicColors.H(dynamicScheme);
            case 27:
                return MaterialDynamicColors.G(dynamicScheme);
            case 28:
                return MaterialDynamicColors.v(dynamicScheme);
            // Reached by type 29 and by any out-of-range value, so a wrong code quietly yields the
            // I1 color instead of failing.
            default:
                return MaterialDynamicColors.I1(dynamicScheme);
        }
    }
}
