/*
 * Work for a SynchronizationGuard critical section. For the stored TransportContext, it calls k
 * (kind 0) or m (any other kind) on the uploader's c field and returns that call's result.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Uploader uploader;
    public final TransportContext context;

    public UploadCriticalSection(Uploader uploader, TransportContext context, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.context = context;
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        TransportContext context = this.context;
        Uploader uploader = this.uploader;
        switch (kind) {
            case 0:
                // uploader.c is read at execute time, not at construction, so whatever that field
                // holds when the section runs is used.
                return uploader.c.k(context);
            default:
                return uploader.c.m(context);
        }
    }
}
