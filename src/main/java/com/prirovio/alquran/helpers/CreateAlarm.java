/*
 * Keeps a single prayer alarm pending in AlarmManager. scheduleAlarms clears that alarm, refreshes
 * the notification channels, and starts or cancels the six-hourly backup worker. scheduleNextAlarm
 * asks findNextAlarm for the soonest prayer after now whose alert is on, then arms the broadcast
 * to AlarmSholatReceiver. Alert types, coordinates and calculation choices all come from the prefs
 * returned by prefs(). Cancelling works because alarmIntent always builds the same request code
 * and target, so the cancel matches the earlier alarm whatever its extras.
 */
package com.prirovio.alquran.helpers;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.os.Build;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.prirovio.alquran.App;
import com.prirovio.alquran.items.Prayer;
import com.prirovio.alquran.receivers.AlarmSholatReceiver;
import com.prirovio.alquran.utils.PrayTime;
import com.prirovio.alquran.worker.WorkerReloadAlarm_Backup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.NotificationChannelFactory;
import unnamed.NotificationChannelHelper;

/**
 * Prayer alerts. Each prayer has an alert type typeNotification<Name>: 0 adzan, 1 alarm, 2 notification,
 * 3 silent notification, 4 off. One exact alarm is kept for the soonest prayer whose alert is on.
 */
public class CreateAlarm {
    /**
     * Indexed by prayer offset minus one, so the order must match Prayer.offset: Imsak is index 0
     * and Isya index 6. A missing key is read as 4, off.
     */
    public static final String[] KEYS = {"typeNotificationImsak", "typeNotificationSubuh", "typeNotificationTerbit",
            "typeNotificationDzuhur", "typeNotificationAshar", "typeNotificationMaghrib", "typeNotificationIsya"};

    /**
     * The same file is also read by AdzanService for the adzan volume.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
    }

    /**
     * An empty prefs file gives false, since every missing key defaults to 4.
     */
    public static boolean hasActiveAlarm(Context context) {
        SharedPreferences prefs = prefs(context);
        for (String key : KEYS) {
            if (prefs.getInt(key, 4) != 4) {
                return true;
            }
        }
        return false;
    }

    /** Cancels the pending alarm and keeps the backup reload worker only while an alert is on. */
    public static void scheduleAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The cancel must come first, because the old alarm may point at a prayer whose alert has
        // just been switched off.
        alarmManager.cancel(alarmIntent(context, null));
        createChannels(context);
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            // KEEP leaves an already enqueued worker and its schedule untouched, so calling this
            // often does not push the next run back.
            if (hasActiveAlarm(context)) {
                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(WorkerReloadAlarm_Backup.class, 6, TimeUnit.HOURS).build();
                workManager.enqueueUniquePeriodicWork("w_reload_alarm_backup", ExistingPeriodicWorkPolicy.KEEP, request);
            } else {
                workManager.cancelUniqueWork("w_reload_alarm_backup");
            }
        } catch (Exception ignored) {
        }
    }

    /** Sets an exact alarm for the soonest prayer after now whose alert is on, if there is one. */
    public static void scheduleNextAlarm(Context context) {
        // Calendar.getInstance() gives the device's current zone and time, so the search starts
        // from the real present.
        long[] next = findNextAlarm(context, Calendar.getInstance());
        if (next == null) {
            return;
        }
        Intent intent = new Intent(context, AlarmSholatReceiver.class);
        // The receiver reads these extras; type is 0 to 3 here because findNextAlarm never returns
        // a prayer whose alert is off.
        intent.putExtra("offset", (int) next[1]);
        intent.putExtra("type", (int) next[2]);
        PendingIntent pendingIntent = alarmIntent(context, intent);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android 12 exact alarms need the user's permission; without it the inexact call may
        // fire later than the prayer time.
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next[0], pendingIntent);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next[0], pendingIntent);
        }
    }

    /** {time in millis, prayer offset (1-7), alert type} of the soonest active prayer after now, or null. */
    public static long[] findNextAlarm(Context context, Calendar now) {
        SharedPreferences prefs = prefs(context);
        if (!hasActiveAlarm(context)) {
            return null;
        }
        double latitude = App.getDoublePref(prefs, "latitude", 0.0);
        double longitude = App.getDoublePref(prefs, "longitude", 0.0);
        PrayTime prayTime = new PrayTime(App.readIntPreference(prefs, "typeCalcNew", 0),
                App.readIntPreference(prefs, "typeJuristic", 0), App.readIntPreference(prefs, "typeAdjustHighLat", 3));
        // Only today and tomorrow are scanned. Example: at 19:30, with Isya at 19:10 set to
        // notification (2) and Subuh at 04:30 set to adzan (0), today has nothing after now, so
        // tomorrow's Subuh is returned as {its millis, 2, 0}.
        for (int dayOffset = 0; dayOffset < 2; dayOffset++) {
            Calendar day = (Calendar) now.clone();
            day.add(Calendar.DAY_OF_MONTH, dayOffset);
            ArrayList<Prayer> prayers = prayTime.getPrayerTimes(context, prefs, day, latitude, longitude);
            for (Prayer prayer : prayers) {
                // prayer.offset must be 1 to 7, or this index falls outside KEYS.
                int type = prefs.getInt(KEYS[prayer.offset - 1], 4);
                Calendar time = (Calendar) day.clone();
                // Prayer keeps the hour in day and the minute in month. Seconds and millis are
                // zeroed so the alarm lands on the whole minute.
                time.set(Calendar.HOUR_OF_DAY, prayer.day);
                time.set(Calendar.MINUTE, prayer.month);
                time.set(Calendar.SECOND, 0);
                time.set(Calendar.MILLISECOND, 0);
                // The test is strictly after now, so a prayer at the current instant is skipped
                // and the search moves on to the next one.
                if (type != 4 && time.after(now)) {
                    return new long[]{time.getTimeInMillis(), prayer.offset, type};
                }
            }
        }
        return null;
    }

    /**
     * Channels exist only from Android 8. This runs before every alert and reschedule; creating a
     * channel that already exists leaves the user's sound and importance choices in place.
     */
    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AudioAttributes alarmAudio = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build();
        AudioAttributes notificationAudio = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        // The alarm and notification channels get sounds with alarm and notification usage. The
        // silent, adzan and ongoing adzan channels get none, because AdzanService plays the adzan
        // itself through MediaPlayer.
        NotificationChannel alarm = NotificationChannelFactory.createAlarmChannel();
        NotificationChannelHelper.setAlarmDescription(alarm);
        NotificationChannelHelper.setAlarmSound(alarm, alarmAudio);
        NotificationChannel notification = NotificationChannelFactory.createNotificationChannel();
        NotificationChannelHelper.setNotificationDescription(notification);
        NotificationChannelHelper.setNotificationSound(notification, notificationAudio);
        NotificationChannel silent = NotificationChannelFactory.createSilentChannel();
        NotificationChannelFactory.setSilentDescription(silent);
        NotificationChannelFactory.disableSound(silent);
        NotificationChannelHelper.disableVibration(silent);
        NotificationChannel adzan = NotificationChannelHelper.createAdzanChannel();
        NotificationChannelHelper.setAdzanDescription(adzan);
        NotificationChannelFactory.disableSound(adzan);
        NotificationChannel adzanReplaced = NotificationChannelHelper.createAdzanOngoingChannel();
        NotificationChannelHelper.setAdzanOngoingDescription(adzanReplaced);
        NotificationChannelFactory.disableSound(adzanReplaced);
        for (NotificationChannel channel : new NotificationChannel[]{alarm, notification, silent, adzan, adzanReplaced}) {
            NotificationChannelHelper.enableLights(channel);
            NotificationChannelHelper.setGreenLightColor(channel);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Request code 0 and the receiver class are fixed, and extras are ignored when PendingIntents
     * are matched. So FLAG_UPDATE_CURRENT replaces this one PendingIntent and cancel finds it.
     */
    private static PendingIntent alarmIntent(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, AlarmSholatReceiver.class);
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
