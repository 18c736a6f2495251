/*
 * Deferred call that returns Worker.c(worker) for kind 0 and Worker.b(worker) for any other kind.
 */
package unnamed;

import androidx.work.Worker;

import kotlin.jvm.functions.Function0;

public final class WorkerFunction implements Function0 {
    public final int kind;
    public final Worker worker;

    public WorkerFunction(Worker worker, int kind) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Worker worker = this.worker;
        // Any nonzero kind, not only 1, selects b.
        switch (kind) {
            case 0:
                return Worker.c(worker);
            default:
                return Worker.b(worker);
        }
    }
}
