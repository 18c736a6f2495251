/*
 * Lets one class stand in for thirty different color lookups, each taking the stored
 * MaterialDynamicColors instance and a scheme, so any of them can be passed where a
 * java.util.function.Function is expected. The type is fixed at construction, and the scheme
 * argument is cast on every apply call.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/** Maps a dynamic scheme to a color of the given {@link MaterialDynamicColors}, picked by {@code type}. */
public final class ColorSchemeFunction implements Function {
    /**
     * Selects the lookup: values 0 to 28 each have their own method, and any other value,
     * including negatives, uses w.
     */
    public final int type;
    /**
     * Passed as the first argument to every lookup, alongside the scheme.
     */
    public final MaterialDynamicColors colors;

    /**
     * No range check is made on the type here; see the default branch.
     */
    public ColorSchemeFunction(MaterialDynamicColors materialDynamicColors, int i7) {
        this.type = i7;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        MaterialDynamicColors materialDynamicColors = this.colors;
        // A non-DynamicScheme argument throws ClassCastException here, before the switch.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (this.type) {
            // For example, type 5 calls g1 with the colors instance and the scheme and returns its
            // result unchanged.
            case 0:
                return MaterialDynamicColors.Z1(materialDynamicColors, dynamicScheme);
            case 1:
                return MaterialDynamicColors.B(materialDynamicColors, dynamicScheme);
            case 2:
                return MaterialDynamicColors.z1(materialDynamicColors, dynamicScheme);
            case 3:
                return MaterialDynamicColors.Q1(materialDynamicColors, dynamicScheme);
            case 4:
                return MaterialDynamicColors.L1(materialDynamicColors, dynamicScheme);
            case 5:
                return MaterialDynamicColors.g1(materialDynamicColors, dynamicScheme);
            case 6:
                return MaterialDynamicColors.j0(materialDynamicColors, dynamicScheme);
            case 7:
                return MaterialDynamicColors.l(materialDynamicColors, dynamicScheme);
            case 8:
                return MaterialDynamicColors.K1(materialDynamicColors, dynamicScheme);
            case 9:
                return MaterialDynamicColors.C0(materialDynamicColors, dynamicScheme);
            case 10:
                return MaterialDynamicColors.V0(materialDynamicColors, dynamicScheme);
            case 11:
                return MaterialDynamicColors.C(materialDynamicColors, dynamicScheme);
            case 12:
                return MaterialDynamicColors.A(materialDynamicColors, dynamicScheme);
            case 13:
                return MaterialDynamicColors.p0(materialDynamicColors, dynamicScheme);
            case 14:
                return MaterialDynamicColors.X1(materialDynamicColors, dynamicScheme);
            case 15:
                return MaterialDynamicColors.l1(materialDynamicColors, dynamicScheme);
            case 16:
                return MaterialDynamicColors.I0(materialDynamicColors, dynamicScheme);
            case 17:
                return MaterialDynamicColors.x(materialDynamicColors, dynamicScheme);
            case 18:
                return MaterialDynamicColors.y1(materialDynamicColors, dynamicScheme);
            case 19:
                return MaterialDynamicColors.S(materialDynamicColors, dynamicScheme);
            case 20:
                return MaterialDynamicColors.n(materialDynamicColors, dynamicScheme);
            case 21:
                return MaterialDynamicColors.a0(materialDynamicColors, dynamicScheme);
            case 22:
                return MaterialDynamicColors.Z0(materialDynamicColors, dynamicScheme);
            case 23:
                return MaterialDynamicColors.D1(materialDynamicColors, dynamicScheme);
            case 24:
                return MaterialDynamicColors.P(materialDynamicColors, dynamicScheme);
            case 25:
                return MaterialDynamicColors.G1(materialDynamicColors, dynamicScheme);
            case 26:
                return MaterialDynamicColors.t(materialDynamicColors, dynamicScheme);
            case 27:
                return MaterialDynamicColors.S1(materialDynamicColors, dynamicScheme);
            case 28:
                return MaterialDynamicColors.g0(materialDynamicColors, dynamicScheme);
            // Catches type 29 and every value outside 0 to 28, so an out-of-range type never fails
            // but quietly returns the w color.
            default:
                return MaterialDynamicColors.w(materialDynamicColors, dynamicScheme);
        }
    }
}
