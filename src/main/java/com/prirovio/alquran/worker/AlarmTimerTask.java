/*
 * Timer task that reads the wakeLock field of the WorkerAlarmSholat it was given.
 */
package com.prirovio.alquran.worker;

import java.util.TimerTask;

/** Releases the screen wake lock WorkerAlarmSholat took, if it is still held. */
public class AlarmTimerTask extends TimerTask {
    public final WorkerAlarmSholat worker;

    public AlarmTimerTask(WorkerAlarmSholat worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // Releasing a lock that is not held throws, so the null and isHeld checks come first.
        if (worker.wakeLock != null && worker.wakeLock.isHeld()) {
            worker.wakeLock.release();
        }
    }
}
