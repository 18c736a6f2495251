/*
 * Plays the bundled adzan sound once as a foreground service. AlarmSholatReceiver starts it with
 * the prayer name. The stop receiver, the end of the sound or a playback error all call stopSelf,
 * and onDestroy then releases the player and swaps the ongoing notification for a plain one under
 * the same id. isPlaying is a process-wide flag that other code can read.
 */
package com.prirovio.alquran.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.CreateAlarm;
import com.prirovio.alquran.receivers.AlarmSholatReceiver;

/**
 * Plays the adzan in the foreground (channel ntf_type_adzan_v3) at the volumeAdzan setting; the stop
 * broadcast or the end of the sound ends it and leaves a plain notification (ntf_type_adzan_replaced_v3).
 */
public class AdzanService extends Service {
    /**
     * Action of the notification's stop button, matched by the receiver below.
     */
    public static final String ACTION_STOP = "com.prirovio.alquran.id_SRV_ACT_ADZ_STP";
    public static final int NOTIFICATION_ID = 7301;
    /**
     * Set only after playback has started, and cleared in onDestroy.
     */
    public static boolean isPlaying = false;
    public MediaPlayer player;
    public String name = "";

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ContextCompat.registerReceiver(this, stopReceiver, new IntentFilter(ACTION_STOP), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart without the extra keeps the previous name.
        if (intent != null && intent.getStringExtra("name") != null) {
            name = intent.getStringExtra("name");
        }
        // Called on every start, before anything can fail, because a service started with
        // startForegroundService must enter the foreground promptly.
        startForeground(NOTIFICATION_ID, AlarmSholatReceiver.buildNotification(this, AlarmSholatReceiver.CHANNELS[0], name, true));
        // A second start while the sound plays only refreshes the notification; it neither
        // restarts nor overlaps the adzan.
        if (player == null) {
            int volume = App.readIntPreference(CreateAlarm.prefs(this), "volumeAdzan", 100);
            try {
                player = new MediaPlayer();
                player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                player.setDataSource(this, android.net.Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.adzan));
                // The setting is a percentage: 100 plays at full volume, 60 at 0.6 of it.
                player.setVolume(volume / 100f, volume / 100f);
                player.setOnCompletionListener(mp -> stopSelf());
                // prepare() blocks until the bundled resource is ready, so start() can follow
                // directly.
                player.prepare();
                player.start();
                isPlaying = true;
            } catch (Exception e) {
                // Any setup failure ends the service, and onDestroy still leaves the plain
                // notification.
                stopSelf();
            }
        }
        // Not sticky: if the process is killed, the adzan is not replayed later.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        isPlaying = false;
        // Pairs with the registration in onCreate.
        unregisterReceiver(stopReceiver);
        if (player != null) {
            player.release();
            player = null;
        }
        // Removes the ongoing foreground notification so the plain one posted next takes its place
        // under the same id.
        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID,
                AlarmSholatReceiver.buildNotification(this, "ntf_type_adzan_replaced_v3", name, false));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
