/*
 * Callable that returns the result of one of two static WorkerWrapper calls on a stored wrapper,
 * chosen by kind.
 */
package unnamed;

import androidx.work.impl.WorkerWrapper;

import java.util.concurrent.Callable;

public final class WorkerWrapperCallable implements Callable {
    public final int kind;
    public final WorkerWrapper wrapper;

    public WorkerWrapperCallable(WorkerWrapper workerWrapper, int kind) {
        this.kind = kind;
        this.wrapper = workerWrapper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WorkerWrapper workerWrapper = this.wrapper;
        // kind 0 returns the result of c and any other value returns the result of b.
        switch (this.kind) {
            case 0:
                return WorkerWrapper.c(workerWrapper);
        }
        return WorkerWrapper.b(workerWrapper);
    }
}
