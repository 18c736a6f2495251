/*
 * Maps a DynamicScheme to one of the MaterialDynamicColors results, chosen by the kind given at
 * construction. Each apply call casts its input to DynamicScheme and passes it to a single static
 * getter. Kinds 0 to 28 each have their own getter, and any other value goes to N1. One instance
 * therefore stands for one fixed color role that can be computed for any scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * The raw Function type means callers receive the result as a plain Object and must cast it
 * themselves.
 */
public final class DynamicColorFunction2 implements Function
{
    /**
     * Fixed for the life of the instance; it selects which getter apply calls.
     */
    public final int kind;
    
    @Override
    public final Object apply(final Object o) {
        // An input that is not a DynamicScheme fails here with a ClassCastException before any
        // getter runs.
        final DynamicScheme scheme = (DynamicScheme)o;
        switch (this.kind) {
            case 0: {
                return MaterialDynamicColors.w1(scheme);
            }
            case 1: {
                return MaterialDynamicColors.f2(scheme);
            }
            case 2: {
                return MaterialDynamicColors.O1(scheme);
            }
            case 3: {
                return MaterialDynamicColors.c1(scheme);
            }
            case 4: {
                return MaterialDynamicColors.H0(scheme);
            }
            case 5: {
                return MaterialDynamicColors.j(scheme);
            }
            case 6: {
                return MaterialDynamicColors.r1(scheme);
            }
            case 7: {
                return MaterialDynamicColors.c2(scheme);
            }
            case 8: {
                return MaterialDynamicColors.u(scheme);
            }
            case 9: {
                return MaterialDynamicColors.Z(scheme);
            }
            case 10: {
                return MaterialDynamicColors.n0(scheme);
            }
            case 11: {
                return MaterialDynamicColors.F1(scheme);
            }
            case 12: {
                return MaterialDynamicColors.q1(scheme);
            }
            case 13: {
                return MaterialDynamicColors.V1(scheme);
            }
            case 14: {
                return MaterialDynamicColors.s(scheme);
            }
            case 15: {
                return MaterialDynamicColors.A1(scheme);
            }
            case 16: {
                return MaterialDynamicColors.b0(scheme);
            }
            case 17: {
                return MaterialDynamicColors.d2(scheme);
            }
            case 18: {
                return MaterialDynamicColors.d1(scheme);
            }
            case 19: {
                return MaterialDynamicColors.x0(scheme);
            }
            case 20: {
                return MaterialDynamicColors.E1(scheme);
            }
            case 21: {
                return MaterialDynamicColors.g(scheme);
            }
            case 22: {
                return MaterialDynamicColors.t1(scheme);
            }
            case 23: {
                return MaterialDynamicColors.L(scheme);
            }
            case 24: {
                return MaterialDynamicColors.d0(scheme);
            }
            case 25: {
                return MaterialDynamicColors.L0(scheme);
            }
            case 26: {
                return MaterialDynamicColors.M0(scheme);
            }
            case 27: {
                return MaterialDynamicColors.U(scheme);
            }
            case 28: {
                return MaterialDynamicColors.a1(scheme);
            }
            // Catches 29 and every other out-of-range kind, negative ones included, so apply
            // always returns a value.
            default: {
                return MaterialDynamicColors.N1(scheme);
            }
        }
    }
    
    /**
     * The kind is not checked; an unexpected number silently maps to the default getter.
     */
    public DynamicColorFunction2(final int kind) {
        this.kind = kind;
    }
}
