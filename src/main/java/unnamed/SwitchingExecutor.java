package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.webkit.WebStorageCompat;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

/**
 * kind picks where a command runs; case 2 runs it at once on the calling thread, and any kind
 * above 4 goes to WebStorageCompat.a.
 */
public final class SwitchingExecutor implements Executor {
    public final int kind;

    public SwitchingExecutor(int kind) {
        this.kind = kind;
    }

    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                ArchTaskExecutor.a(command);
                return;
            case 1:
                ArchTaskExecutor.b(command);
                return;
            case 2:
                command.run();
                return;
            case 3:
                Proxy.a(command);
                return;
            case 4:
                WebStorageCompat.b(command);
                return;
            default:
                WebStorageCompat.a(command);
                return;
        }
    }
}
