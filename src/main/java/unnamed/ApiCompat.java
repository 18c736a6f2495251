/*
 * Static wrappers: getNotificationChannel and startForegroundService need API 26, and the listener
 * form of getFromLocation needs API 33.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;

import com.prirovio.alquran.services.MurattalService;

/**
 * Calls of newer platform APIs kept apart from their callers, which check the API level first.
 */
public final class ApiCompat {
    /** The recitation player's notification channel, or null while it has not been created. */
    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel(MurattalService.CHANNEL_ID);
    }

    public static void startForegroundService(Context context, Intent intent) {
        // The started service must call startForeground soon after starting, as Android requires
        // for foreground services.
        context.startForegroundService(intent);
    }

    /** API 33+: the address lookup answers the listener instead of returning. */
    public static void getFromLocation(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener listener) {
        // Asks for at most one address.
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }
}
