/*
 * Plays recited audio aya by aya from downloaded files and runs the repeat logic. All control goes
 * through static methods over a shared static MediaPlayer and the recitation prefs, so the reader
 * screen, the notification buttons and the completion listener act on the same state. play starts
 * the stored aya, onPlaybackCompleted decides what comes next, step moves one aya, and stop tears
 * everything down. Each change is announced with the position broadcast, and the notification is
 * rebuilt from the prefs. The service instance only holds the foreground state and receives the
 * button broadcasts.
 */
package com.prirovio.alquran.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;

import java.io.File;

import unnamed.MurattalCompletionListener;
import unnamed.NotificationChannelFactory;

/**
 * Foreground service of the recitation player. The player itself is static so the reader can
 * start, pause and stop it directly; the service keeps the notification up while it runs. The
 * position and the repeat range live in the recitation prefs (uwnsl/mskdj, nldsk/bisdd to
 * klsdf/nsdkj, ldifj times each aya, dfjnj rounds with 10000 endless, smrmko speed index).
 */
public class MurattalService extends Service {
    public static final String CHANNEL_ID = "play_murattal_quran_v2";
    public static final int NOTIFICATION_ID = 7031;
    /**
     * Indexed by the smrmko setting; its default of 2 is normal speed.
     */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    /**
     * isRunning and state are read by toggle and the notification; state only ever holds "PLAYING"
     * or "PAUSE".
     */
    public static boolean isRunning = false;
    public static String state = "PAUSE";
    public static MediaPlayer mediaPlayer;

    public final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other value, including "toggle" or a missing extra, falls through to toggle.
            String cmd = intent.getStringExtra("cmd");
            if ("stop".equals(cmd)) stop(context);
            else if ("next".equals(cmd)) step(context, 1);
            else if ("prev".equals(cmd)) step(context, -1);
            else toggle(context);
        }
    };

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("murattal_audio_by_dev", Context.MODE_PRIVATE);
    }

    /** Plays the aya stored as the audio position from its start. */
    public static void play(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        int sura = prefs.getInt("uwnsl", 1);
        int aya = prefs.getInt("mskdj", 1);
        // Releasing first keeps a single player alive when play is called again for the next aya.
        releasePlayer();
        File file = new File(App.getQariPath(app), App.audioKey(sura, aya));
        // A missing file for this aya ends playback but still broadcasts the position, so the
        // reader shows where it stopped.
        if (!file.isFile()) {
            stop(app);
            sendPosition(app);
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(new MurattalCompletionListener(app, 0));
            player.prepare();
            // Assigned only after prepare succeeds; the player released above has already left the
            // field null.
            mediaPlayer = player;
            try {
                // The index is clamped: a stored 9 gives 2f and -1 gives 0.5f. Any error here is
                // ignored and the aya plays at normal speed.
                float speed = SPEEDS[Math.max(0, Math.min(SPEEDS.length - 1, prefs.getInt("smrmko", 2)))];
                if (speed != 1f) player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            } catch (Exception ignored) {}
            player.start();
        } catch (Exception e) {
            releasePlayer();
            stop(app);
            App.showToast(app, app.getString(R.string.msg_murattal_play_failed));
            return;
        }
        // These flags change only after start() has succeeded; the failure path has already reset
        // them through stop.
        isRunning = true;
        state = "PLAYING";
        updateNotification(app);
        sendPosition(app);
    }

    /** Pauses a playing recitation or resumes a paused one. */
    public static void toggle(Context context) {
        Context app = context.getApplicationContext();
        // Does nothing unless a recitation is active.
        if (!isRunning) return;
        if (state.equals("PLAYING")) {
            if (mediaPlayer != null) mediaPlayer.pause();
            state = "PAUSE";
        } else {
            if (mediaPlayer != null) mediaPlayer.start();
            else {
                play(app);
                return;
            }
            state = "PLAYING";
        }
        updateNotification(app);
        sendPosition(app);
    }

    /** Moves the audio position one aya back or forward and plays it. */
    public static void step(Context context, int direction) {
        SharedPreferences prefs = prefs(context);
        int sura = prefs.getInt("uwnsl", 1);
        // Example: at sura 3 aya 1, going back lands on the last aya of sura 2. Going back at sura
        // 1 aya 1, or forward at the last aya of sura 114, returns without changing anything.
        int aya = prefs.getInt("mskdj", 1) + direction;
        if (aya < 1) {
            if (sura == 1) return;
            sura--;
            aya = App.instance.metaData.suraInfo(sura).ayas;
        } else if (aya > App.instance.metaData.suraInfo(sura).ayas) {
            if (sura == 114) return;
            sura++;
            aya = 1;
        }
        // Resets ojddl so the repeat count starts over on the new aya; idnfl is left as it is.
        prefs.edit().putInt("uwnsl", sura).putInt("mskdj", aya).putInt("ojddl", 1).apply();
        play(context);
    }

    public static void stop(Context context) {
        Context app = context.getApplicationContext();
        releasePlayer();
        isRunning = false;
        state = "PAUSE";
        // Resets both the per-aya and the round counters, so the next start begins fresh.
        prefs(app).edit().putInt("ojddl", 1).putInt("idnfl", 1).apply();
        app.stopService(new Intent(app, MurattalService.class));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(NOTIFICATION_ID);
        // A package-bound broadcast that tells app screens playback has ended.
        Intent refresh = new Intent("cDScom.andi.alquran.id");
        refresh.setPackage(app.getPackageName());
        app.sendBroadcast(refresh);
    }

    /**
     * Called when an aya has finished: repeats it until it has played ldifj times, then goes to
     * the next aya; past the end of the range it starts the range again for another round while
     * rounds remain (dfjnj, 10000 endless) and otherwise stops.
     */
    public static void onPlaybackCompleted(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        SharedPreferences.Editor editor = prefs.edit();
        int sura = prefs.getInt("uwnsl", 1);
        int aya = prefs.getInt("mskdj", 1);
        int played = prefs.getInt("ojddl", 1);
        // Example with ldifj 3: ojddl goes from 1 to 2 and from 2 to 3, replaying the same aya
        // each time; on the third completion the position moves on.
        if (played < prefs.getInt("ldifj", 1)) {
            editor.putInt("ojddl", played + 1).apply();
            play(app);
            return;
        }
        editor.putInt("ojddl", 1);
        // Uses the aya count of the current sura. Past its last aya the next sura starts at aya 1,
        // and sura 115 is caught below.
        if (aya < App.instance.metaData.suraInfo(sura).ayas) aya++;
        else {
            sura++;
            aya = 1;
        }
        // The range end defaults to klsdf 114 and nsdkj 6.
        int endSura = prefs.getInt("klsdf", 114), endAya = prefs.getInt("nsdkj", 6);
        // Example with nldsk 2, bisdd 1, klsdf 2, nsdkj 5 and dfjnj 2: finishing 2:5 moves past
        // the end. Round 1 is below 2, so idnfl becomes 2 and play resumes at 2:1. At the end of
        // the second pass, round 2 has reached 2 and playback stops.
        if (sura > 114 || sura > endSura || (sura == endSura && aya > endAya)) {
            int round = prefs.getInt("idnfl", 1);
            int rounds = prefs.getInt("dfjnj", 10000);
            if (rounds != 10000 && round >= rounds) {
                // The counter reset is saved before stop, which then resets the counters again.
                editor.apply();
                stop(app);
                sendPosition(app);
                return;
            }
            editor.putInt("idnfl", round + 1);
            sura = prefs.getInt("nldsk", 1);
            aya = prefs.getInt("bisdd", 1);
        }
        // One apply stores the counter, round and position together before the next aya plays.
        editor.putInt("uwnsl", sura).putInt("mskdj", aya).apply();
        play(app);
    }

    public static void updateNotification(Context context) {
        Context app = context.getApplicationContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.notify(NOTIFICATION_ID, buildNotification(app));
    }

    public static Notification buildNotification(Context context) {
        // From Android 8 the channel is created on every build, so a notification can be posted
        // before any other setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = NotificationChannelFactory.createMurattalChannel();
            NotificationChannelFactory.setMurattalDescription(channel);
            NotificationChannelFactory.disableSound(channel);
            nm.createNotificationChannel(channel);
        }
        SharedPreferences prefs = prefs(context);
        int sura = prefs.getInt("uwnsl", 1);
        int aya = prefs.getInt("mskdj", 1);
        Intent open = new Intent(context, ActivityQuran.class);
        open.putExtra("PAGING", 1);
        open.putExtra("SURA", sura);
        open.putExtra("AYA", aya);
        // CLEAR_TOP with SINGLE_TOP brings back a running reader instead of stacking a new one.
        open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent content = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // playing picks the middle button and makes the notification ongoing, so it can be swiped
        // away only while paused.
        boolean playing = state.equals("PLAYING");
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_murattal_play)
                .setContentTitle(App.qariName(context, App.instance.config.qari))
                .setContentText(App.getSuraName(context, sura) + " : " + aya)
                .setContentIntent(content)
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .addAction(R.drawable.ic_action_prev, context.getString(R.string.murattal_prev), command(context, "prev", 1))
                .addAction(playing ? R.drawable.ic_action_pause : R.drawable.ic_action_play,
                        context.getString(playing ? R.string.murattal_pause : R.string.murattal_play), command(context, "toggle", 2))
                .addAction(R.drawable.ic_action_next, context.getString(R.string.murattal_next), command(context, "next", 3))
                .addAction(R.drawable.ic_action_stop, context.getString(R.string.murattal_stop), command(context, "stop", 4))
                .build();
    }

    /**
     * Each button has its own request code, 1 to 4. PendingIntents that differ only in extras
     * would otherwise match, and FLAG_UPDATE_CURRENT would give every button the last command.
     */
    private static PendingIntent command(Context context, String cmd, int requestCode) {
        Intent intent = new Intent("abNcom.andi.alquran.id");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cmd", cmd);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Receivers get the stored position, or 1:1 when nothing is stored.
     */
    private static void sendPosition(Context context) {
        SharedPreferences prefs = prefs(context);
        Intent intent = new Intent("abPcom.andi.alquran.id");
        intent.setPackage(context.getPackageName());
        intent.putExtra("sura", prefs.getInt("uwnsl", 1));
        intent.putExtra("aya", prefs.getInt("mskdj", 1));
        context.sendBroadcast(intent);
    }

    private static void releasePlayer() {
        // The field is cleared before release, so it never points at a released player even if
        // release throws.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Not exported, and command() sets the package, so only this app's broadcasts reach the
        // receiver, and only while the service exists.
        ContextCompat.registerReceiver(this, commandReceiver, new IntentFilter("abNcom.andi.alquran.id"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Enters the foreground with the notification for the current position each time the
        // service is started.
        startForeground(NOTIFICATION_ID, buildNotification(this));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
