/*
 * Handles the broadcast armed by CreateAlarm.scheduleNextAlarm, which carries the prayer offset
 * and alert type as extras. It always ends by arming the next alarm, so the chain continues even
 * when the extras are invalid. buildNotification is shared with AdzanService, which uses its
 * ongoing form while the adzan plays.
 */
package com.prirovio.alquran.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.CreateAlarm;
import com.prirovio.alquran.services.AdzanService;
import com.prirovio.alquran.worker.WorkerAlarmSholat;

/**
 * Fires at a prayer time: the adzan type starts AdzanService, the other types post a notification on
 * their channel. Then the next alarm is set.
 */
public class AlarmSholatReceiver extends BroadcastReceiver {
    /**
     * Indexed by alert type 0 to 3; type 4, off, has no channel.
     */
    public static final String[] CHANNELS = {"ntf_type_adzan_v3", "ntf_type_alarm_v3", "ntf_type_notification_v3", "ntf_type_silent_v3"};

    @Override
    public void onReceive(Context context, Intent intent) {
        int offset = intent.getIntExtra("offset", 0);
        int type = intent.getIntExtra("type", 4);
        // The defaults 0 and 4 fail this check, so a broadcast without extras posts nothing.
        if (offset >= 1 && offset <= 7 && type >= 0 && type < 4) {
            // Channels are created again here so that posting works even if they do not exist yet.
            CreateAlarm.createChannels(context);
            String name = context.getResources().getStringArray(R.array.prayer_names)[offset - 1];
            if (type == 0) {
                Intent service = new Intent(context, AdzanService.class).putExtra("name", name);
                if (Build.VERSION.SDK_INT >= 26) {
                    // From Android 8 a background start needs startForegroundService; AdzanService
                    // then calls startForeground.
                    context.startForegroundService(service);
                } else {
                    context.startService(service);
                }
            } else {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Uses the same id as AdzanService, so a new alert replaces whatever prayer
                // notification is showing.
                manager.notify(AdzanService.NOTIFICATION_ID, buildNotification(context, CHANNELS[type], name, false));
            }
            // Only adzan (0) and alarm (1) enqueue WorkerAlarmSholat; a WorkManager failure is
            // ignored.
            if (type <= 1) {
                try {
                    WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WorkerAlarmSholat.class));
                } catch (Exception ignored) {
                }
            }
        }
        CreateAlarm.scheduleNextAlarm(context);
    }

    public static android.app.Notification buildNotification(Context context, String channel, String name, boolean ongoing) {
        // Request code 0 for the open action and 1 for the stop action keep the two PendingIntents
        // apart.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, ActivityPTime.class), PendingIntent.FLAG_IMMUTABLE);
        // Ongoing notifications cannot be swiped away and stay after a tap; plain ones are
        // cancelled when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_ptime_alert_on)
                .setContentTitle(context.getString(R.string.ptime_notification_title, name))
                .setContentText(context.getString(R.string.ptime_notification_desc, name))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(open)
                .setAutoCancel(!ongoing)
                .setOngoing(ongoing);
        if (ongoing) {
            // setPackage makes the stop broadcast explicit to this app, matching AdzanService's
            // receiver, which is registered as not exported.
            Intent stop = new Intent(AdzanService.ACTION_STOP).setPackage(context.getPackageName());
            builder.addAction(0, context.getString(R.string.ptime_stop_adzan),
                    PendingIntent.getBroadcast(context, 1, stop, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
