/*
 * Runnable that passes a stored WorkDatabase, work name and WorkManagerImpl to one of two static
 * CancelWorkRunnable calls, chosen by kind. All three values are fixed at construction, so every
 * run of one instance makes the same call with the same arguments.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

public final class WorkCancelTask implements Runnable {
    public final int kind;
    public final WorkDatabase database;
    public final String workName;
    public final WorkManagerImpl workManager;

    public WorkCancelTask(WorkDatabase database, String workName, WorkManagerImpl workManager, int kind) {
        this.kind = kind;
        this.database = database;
        this.workName = workName;
        this.workManager = workManager;
    }

    public final void run() {
        int i = this.kind;
        WorkManagerImpl workManager = this.workManager;
        String workName = this.workName;
        WorkDatabase database = this.database;
        // kind 0 selects b and every other value selects e.
        switch (i) {
            case 0:
                CancelWorkRunnable.b(database, workName, workManager);
                return;
            default:
                CancelWorkRunnable.e(database, workName, workManager);
                return;
        }
    }
}
