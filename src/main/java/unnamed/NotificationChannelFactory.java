/*
 * Static helpers that create notification channels with fixed ids, names and importance levels,
 * give them descriptions, or remove their sound. Two thin wrappers over java.nio.file.Files sit
 * alongside them. Each creator returns a new unregistered channel, and each setter makes one
 * platform call on the channel it is given.
 */
package unnamed;

import android.app.NotificationChannel;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final class NotificationChannelFactory {
    public static void setSilentDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notif Type Silent");
    }

    public static NotificationChannel createAlarmChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, also used for the notification and
        // silent channels. The system keys users' channel settings to the id string, so changing
        // an id yields a separate channel.
        return new NotificationChannel("ntf_type_alarm_v3", "Notif Type Alarm", 4);
    }

    public static void disableSound(NotificationChannel notificationChannel) {
        // Passing null for both the sound URI and its attributes leaves the channel with no sound.
        notificationChannel.setSound(null, null);
    }

    public static NotificationChannel createNotificationChannel() {
        return new NotificationChannel("ntf_type_notification_v3", "Notif Type Notification", 4);
    }

    public static NotificationChannel createDownloadChannel() {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, shared with the murattal channel, so
        // these channels do not make a sound.
        return new NotificationChannel("download_surah_quran_v2", "Download Multi Surah", 2);
    }

    public static void setDownloadDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Download Multi Surah");
    }

    public static void move(Path path, Path path2, CopyOption[] copyOptionArr) throws IOException {
        // Pure pass-through: any IOException from Files.move reaches the caller unchanged.
        Files.move(path, path2, copyOptionArr);
    }

    public static void createSymbolicLink(Path path, Path path2, FileAttribute[] fileAttributeArr) throws IOException {
        Files.createSymbolicLink(path, path2, fileAttributeArr);
    }

    public static NotificationChannel createMurattalChannel() {
        return new NotificationChannel("play_murattal_quran_v2", "Play Murattal", 2);
    }

    public static void setMurattalDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Play Murattal");
    }

    public static NotificationChannel createSilentChannel() {
        // The silent channel is created with importance 4, like the alarm channel. disableSound is
        // the helper here that strips a channel's sound.
        return new NotificationChannel("ntf_type_silent_v3", "Notif Type Silent", 4);
    }
}
