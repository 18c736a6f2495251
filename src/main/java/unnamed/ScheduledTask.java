/*
 * Runnable whose run, chosen by kind, reads one static field from ActivityHome (kind 0),
 * ActivityList (kind 1) or AlarmManagerSchedulerBroadcastReceiver (any other kind) into a local
 * and then returns.
 */
package unnamed;

import com.prirovio.alquran.ActivityHome;
import com.prirovio.alquran.ActivityList;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ScheduledTask implements Runnable {

    public final int kind;

    public ScheduledTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int defaultState = ActivityHome.DEFAULT_STATE;
                return;
            }
            case 1: {
                int defaultIndex = ActivityList.DEFAULT_INDEX;
                return;
            }
            default:
                int receiverFlag = AlarmManagerSchedulerBroadcastReceiver.a;
        }
    }
}
