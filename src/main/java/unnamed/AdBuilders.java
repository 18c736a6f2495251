/*
 * Static helpers for Android ad-services and activity options, with no shared state: two create
 * empty ad-services builders, one casts an object to AdSelectionManager, and one sets the
 * pending-intent background activity start mode.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.AdSelectionManager;
import android.adservices.common.AdData;
import android.app.ActivityOptions;

public final class AdBuilders {
    /**
     * The cast is the only effect: it throws ClassCastException for any other type and lets null
     * through.
     */
    public static void checkAdSelectionManager(Object obj) {
        AdSelectionManager manager = (AdSelectionManager) obj;
    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    public static void setBackgroundActivityStartMode(ActivityOptions activityOptions, int i) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(i);
    }
}
