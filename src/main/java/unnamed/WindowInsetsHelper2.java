/*
 * Static wrappers that each forward their arguments to one WindowInsets.Builder or
 * WindowInsetsController setter. The "clear" variants pass Insets.NONE, giving zero insets on
 * every side for the given types.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper2
{
    public static void clearInsets(final WindowInsets.Builder builder, final int typeMask) {
        builder.setInsets(typeMask, Insets.NONE);
    }
    
    /**
     * Sets the insets reported for the given types while those types are visible.
     */
    public static void setInsets(final WindowInsets.Builder builder, final int typeMask, final Insets insets) {
        builder.setInsets(typeMask, insets);
    }
    
    /**
     * Marks the given inset types visible or hidden in the insets being built.
     */
    public static void setVisible(final WindowInsets.Builder builder, final int typeMask, final boolean visible) {
        builder.setVisible(typeMask, visible);
    }
    
    public static void clearSystemBarsAppearance(final WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
    
    /**
     * Unlike clearInsets, this sets the values reported even when the given types are hidden.
     */
    public static void clearInsetsIgnoringVisibility(final WindowInsets.Builder builder, final int typeMask) {
        builder.setInsetsIgnoringVisibility(typeMask, Insets.NONE);
    }
    
    public static void setInsetsIgnoringVisibility(final WindowInsets.Builder builder, final int typeMask, final Insets insets) {
        builder.setInsetsIgnoringVisibility(typeMask, insets);
    }
}
