/*
 * Groups one-line static wrappers around platform calls: clearing or setting decode options on
 * BitmapFactory.Options, building and looking up notification channels, converting an Instant to a
 * UTC OffsetDateTime, registering a broadcast receiver, enabling a StrictMode check and setting
 * text justification. The methods share no state and need no call order.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

import androidx.appcompat.widget.AppCompatTextView;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public final class ApiLevelHelper {
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, and the id and label are fixed, so
     * repeated calls build equal channels.
     */
    public static NotificationChannel createFcmNotificationChannel() {
        return new NotificationChannel("FCMService", "FCM Cloud", 3);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    /**
     * NotificationManager returns null here when no channel with this id has been created.
     */
    public static NotificationChannel getAvailabilityNotificationChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Uses the id that getAvailabilityNotificationChannel looks up, with importance 4,
     * NotificationManager.IMPORTANCE_HIGH.
     */
    public static NotificationChannel createAvailabilityNotificationChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static OffsetDateTime toOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    /**
     * Flag 2 is Context.RECEIVER_EXPORTED, so broadcasts from other apps can reach the receiver.
     */
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 2);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    /**
     * Mode 1 is Layout.JUSTIFICATION_MODE_INTER_WORD.
     */
    public static void enableInterWordJustification(AppCompatTextView textView) {
        textView.setJustificationMode(1);
    }
}
