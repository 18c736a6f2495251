/*
 * Critical section, run by a SynchronizationGuard, that makes two calls on the Uploader's
 * EventStore as one guarded unit. It returns null because no result is needed.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventStoreWriteSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final Iterable events;
    public final TransportContext transportContext;
    public final long delayMillis;
    public EventStoreWriteSection(
            final Uploader         uploader,
            final Iterable         events,
            final TransportContext transportContext,
            final long             delayMillis
    ) {
        this.uploader         = uploader;
        this.events           = events;
        this.transportContext = transportContext;
        this.delayMillis      = delayMillis;
    }

    @Override
    public final Object execute() {
        {
            final Uploader uploader = this.uploader;
            // c and g are read from the Uploader each time execute() runs rather than captured at
            // construction.
            final EventStore eventStore = uploader.c;
            eventStore.l(this.events);
            // The long passed is g's getTime() plus delayMillis; with a time of 1,000 and a delay
            // of 500 it is 1,500. This call runs after l, within the same section.
            eventStore.n(uploader.g.getTime() + this.delayMillis, this.transportContext);
        }
        return null;
    }
}
