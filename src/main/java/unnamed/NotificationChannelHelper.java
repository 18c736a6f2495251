/*
 * Further static factories and setters for notification channels: an adzan and an ongoing-adzan
 * channel, a caller-named channel, sound, light and vibration settings, and descriptions. Two Path
 * builders sit alongside them. Each method makes one platform call on the object given. Call order
 * matters only where two calls set the same property, such as the two sound setters, where the
 * later call wins.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.provider.Settings;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class NotificationChannelHelper {
    public static void setAlarmDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notif Type Alarm");
    }

    public static void setNotificationDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notif Type Notification");
    }

    public static void setAdzanDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notif Type Adzan");
    }

    public static void setAdzanOngoingDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notif Type Adzan Ongoing");
    }

    public static NotificationChannel createAdzanChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, the same as the ongoing adzan
        // channel below.
        return new NotificationChannel("ntf_type_adzan_v3", "Notif Type Adzan", 4);
    }

    public static NotificationChannel createChannel(String str, String str2) {
        // A caller-supplied id and name get importance 3, IMPORTANCE_DEFAULT, one step below the
        // fixed channels in these helpers.
        return new NotificationChannel(str, str2, 3);
    }

    public static Path relativePath(String[] strArr) {
        // The empty first element adds nothing, so the path is built from strArr alone. For
        // example, ("a", "b") gives a/b.
        return Paths.get("", strArr);
    }

    public static void setChannelId(Notification.Builder builder, String str) {
        builder.setChannelId(str);
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }

    public static void setAlarmSound(NotificationChannel notificationChannel, AudioAttributes audioAttributes) {
        // Uses the system default alarm sound, with the caller's AudioAttributes describing how it
        // plays. A later setNotificationSound on the same channel replaces it.
        notificationChannel.setSound(Settings.System.DEFAULT_ALARM_ALERT_URI, audioAttributes);
    }

    public static NotificationChannel createAdzanOngoingChannel() {
        return new NotificationChannel("ntf_type_adzan_replaced_v3", "Notif Type Adzan Ongoing", 4);
    }

    public static Path parentPath(String[] strArr) {
        // Prefixes "..", so ("a", "b") gives ../a/b relative to the working directory.
        return Paths.get("..", strArr);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setNotificationSound(NotificationChannel notificationChannel, AudioAttributes audioAttributes) {
        notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);
    }

    public static void setGreenLightColor(NotificationChannel notificationChannel) {
        // -16711936 is 0xFF00FF00, the value of android.graphics.Color.GREEN. The colour shows
        // only when lights are enabled on the channel, as enableLights does.
        notificationChannel.setLightColor(-16711936);
    }
}
