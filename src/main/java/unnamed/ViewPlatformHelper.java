/*
 * Static wrappers that each forward their parameters to one Android platform call and return its
 * result. Most register a named property with a view-inspection PropertyMapper and return the int
 * id the mapper assigns, which the caller later uses to report that property's value. The others
 * read an accessibility timeout, turn off status-bar contrast enforcement, save styleable
 * attribute data for a CoordinatorLayout and bind a service with an executor. All of these
 * platform methods are recent additions, so callers must reach them only on devices that provide
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.function.IntFunction;

public final class ViewPlatformHelper {
    /**
     * mapObject suits tint properties, whose values are objects such as color state lists or tint
     * modes rather than plain ints.
     */
    public static int mapCheckMarkTint(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapObject(
                "checkMarkTint",
                propertyId
        );
    }

    public static int mapCheckMarkTintMode(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapObject(
                "checkMarkTintMode",
                propertyId
        );
    }

    public static int mapTint(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapObject(
                "tint",
                propertyId
        );
    }

    public static int mapTintMode(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapObject(
                "tintMode",
                propertyId
        );
    }

    /**
     * 10,000 ms is the app's own timeout. The platform returns it unchanged unless the user's
     * accessibility setting calls for a different value.
     */
    public static int getAccessibilityTimeoutMillis(
            final AccessibilityManager accessibilityManager
    ) {
        return accessibilityManager.getRecommendedTimeoutMillis(
                10000,
                6
        );
    }

    /**
     * mapInt is used for plain integer properties such as the autosize sizes and step granularity.
     */
    public static int mapAutoSizeMaxTextSize(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapInt(
                "autoSizeMaxTextSize",
                propertyId
        );
    }

    public static int mapAutoSizeTextType(
            final PropertyMapper    propertyMapper,
            final int                   propertyId,
            final IntFunction autoSizeFunction
    ) {
        // autoSizeFunction turns each int value into the name the inspector shows, so the property
        // reads as an enum.
        return propertyMapper.mapIntEnum(
                "autoSizeTextType",
                propertyId,
                autoSizeFunction
        );
    }

    public static void disableStatusBarContrastEnforced(
            final Window window
    ) {
        // false stops the system from drawing a contrast scrim behind a transparent status bar.
        window.setStatusBarContrastEnforced(
                false
        );
    }

    public static void saveStyleableDataDefaultFirst(
            final CoordinatorLayout coordinatorLayout,
            final Context           context,
            final int[]             stateSet,
            final AttributeSet      attrs,
            final TypedArray        a,
            final int               defStyleAttr
    ) {
        // Here the platform's defStyleAttr slot gets 0, and the parameter named defStyleAttr fills
        // the last slot, which the platform reads as the default style resource. The DefaultLast
        // variant below does the reverse.
        coordinatorLayout.saveAttributeDataForStyleable(
                context,
                stateSet,
                attrs,
                a,
                0,
                defStyleAttr
        );
    }

    /**
     * bindService takes flags and executor before the connection. Connection callbacks then run on
     * executor, and the boolean reports whether binding was started.
     */
    public static boolean bindServiceWithExecutor(
            final Context               context,
            final Intent                service,
            final ServiceConnection conn,
            final int                   flags,
            final Executor              executor
    ) {
        return context.bindService(
                service,
                flags,
                executor,
                conn
        );
    }

    public static boolean bindServiceWithExecutorService(
            final Context               context,
            final Intent                service,
            final ExecutorService       executor,
            final ServiceConnection conn
    ) {
        // Flags are fixed at 1 here. An ExecutorService is an Executor, so the same platform
        // overload applies.
        return context.bindService(
                service,
                1,
                executor,
                conn
        );
    }

    public static int mapAutoSizeMinTextSize(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapInt(
                "autoSizeMinTextSize",
                propertyId
        );
    }

    public static void saveStyleableDataDefaultLast(
            final CoordinatorLayout coordinatorLayout,
            final Context           context,
            final int[]             attrs,
            final AttributeSet      set,
            final TypedArray        typedArray,
            final int               defStyleAttr
    ) {
        // Passes the parameter as defStyleAttr and 0 as the default style resource, the opposite
        // of saveStyleableDataDefaultFirst.
        coordinatorLayout.saveAttributeDataForStyleable(
                context,
                attrs,
                set,
                typedArray,
                defStyleAttr,
                0
        );
    }

    public static int mapAutoSizeStepGranularity(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapInt(
                "autoSizeStepGranularity",
                propertyId
        );
    }

    public static int mapBackgroundTint(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapObject(
                "backgroundTint",
                propertyId
        );
    }

    public static int mapButtonTint(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapObject(
                "buttonTint",
                propertyId
        );
    }

    public static int mapButtonTintMode(
            final PropertyMapper propertyMapper,
            final int                propertyId
    ) {
        return propertyMapper.mapObject(
                "buttonTintMode",
                propertyId
        );
    }
}
