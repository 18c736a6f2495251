/*
 * Packages one call on a JavaUploadDataSinkBase as a CheckedRunnable, with the sink and the
 * boolean fixed at construction. When it runs, it passes them to the static f when type is 0 and
 * to b for any other type.
 */
package unnamed;

import org.chromium.net.impl.JavaUploadDataSinkBase;
import org.chromium.net.impl.JavaUrlRequestUtils;

public final class UploadSinkRunnable implements JavaUrlRequestUtils.CheckedRunnable {
    public final int type;
    public final JavaUploadDataSinkBase sink;
    public final boolean flag;

    public UploadSinkRunnable(JavaUploadDataSinkBase sinkBase, boolean x, int y) {
        this.type = y;
        this.sink = sinkBase;
        this.flag = x;
    }

    @Override // org.chromium.net.impl.JavaUrlRequestUtils.CheckedRunnable
    public final void run() {
        int type = this.type;
        JavaUploadDataSinkBase sink = this.sink;
        boolean flag = this.flag;
        switch (type) {
            case 0:
                JavaUploadDataSinkBase.f(sink, flag);
                return;
            default:
                JavaUploadDataSinkBase.b(sink, flag);
                return;
        }
    }
}
