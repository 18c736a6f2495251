/*
 * A WorkManager job that wakes the screen and holds a dim wake lock for up to 300000 ms, then
 * schedules AlarmTimerTask on a new java.util.Timer to run after 360000 ms. It reports success at
 * once, without waiting for the task to run.
 */
package com.prirovio.alquran.worker;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Timer;
import java.util.TimerTask;

public class WorkerAlarmSholat extends Worker {
    PowerManager.WakeLock wakeLock;

    public WorkerAlarmSholat(@NonNull Context context,
                             @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The timeout given to acquire releases the lock on its own; if getSystemService returns
        // null, no lock is taken and the timer is still scheduled.
        if (wakeLock == null) {
            PowerManager mgr = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (mgr != null) {
                wakeLock = mgr.newWakeLock(
                        PowerManager.SCREEN_DIM_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "com.prirovio.alquran.id:WakeSholat");
                wakeLock.acquire(300000);
            }
        }

        Timer timer = new Timer();
        TimerTask timerTask = new AlarmTimerTask(this);
        timer.schedule(timerTask, 360000);
        return Result.success();
    }
}
