package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * kind picks where a command runs; case 2 runs it at once on the calling thread, and other kinds
 * reject it.
 */
public final class SwitchingExecutor implements Executor {
    public final int kind;

    public SwitchingExecutor(int kind) {
        this.kind = kind;
    }

    public final void execute(Runnable command) {
        switch (this.kind) {
            case 2:
                command.run();
                return;
            default:
                throw new RejectedExecutionException("kind " + this.kind);
        }
    }
}
