package unnamed;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;
import androidx.work.ListenableFutureKt;

import com.prirovio.alquran.helpers.GetCityViaHttpHelper;
import com.prirovio.alquran.tasks.GetCityViaGeoTask;
import com.prirovio.alquran.worker.WorkerReloadAlarm_Backup;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

/**
 * One adapter for several library callback interfaces; owner, context and extra hold different
 * types per kind and are cast on use.
 */
public final class MultiTaskAdapter implements SynchronizationGuard.CriticalSection, CancellationSignal.OnCancelListener,
        CallbackToFutureAdapter.Resolver, OnSuccessListener {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object extra;

    public MultiTaskAdapter(Object owner, int kind, Object context, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 2 wraps an executor task; every other kind starts a coroutine, so the argument
        // types must match the kind chosen.
        switch (kind) {
            case 2: {
                Executor dispatcher = (Executor) owner;
                String tag = (String) context;
                Function0 runnable = (Function0) extra;

                return ListenableFutureKt.d(dispatcher, tag, runnable, completer);
            }
            default: {
                CoroutineContext context1 = (CoroutineContext) owner;
                CoroutineStart start = (CoroutineStart) context;
                Function2 block = (Function2) extra;

                return ListenableFutureKt.b(context1, start, block, completer);
            }
        }
    }

    @Override
    public Object execute() {
        DefaultScheduler ds = ((DefaultScheduler) owner);
        TransportContext tc = (TransportContext) context;
        EventInternal ei = (EventInternal) extra;

        // The event is persisted before the upload is scheduled, so the scheduled work finds it
        // stored.
        ds.d.o(tc, ei);
        ds.a.a(tc, 1);
        return null;
    }

    @Override
    public void onCancel() {
        FragmentTransitionSupport.a((Runnable)owner, (Transition)context, (Runnable)extra);
    }

    @Override
    public void onSuccess(Object o) {
        // Kinds 5 and 4 log in-app message dismissals and errors with the string result; all
        // others handle a location from the alarm worker.
        switch (kind) {
            case 5: {
                MetricsLoggerClient mls = (MetricsLoggerClient) owner;
                InAppMessage inAppMessage = (InAppMessage) context;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissType = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) extra;
                MetricsLoggerClient.a(mls, inAppMessage, dismissType, (String) o);
                return;
            }
            case 4: {
                MetricsLoggerClient mls = (MetricsLoggerClient) owner;
                InAppMessage inAppMessage = (InAppMessage) (context);
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason reason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason)(extra);

                MetricsLoggerClient.b(mls, inAppMessage, reason, (String) o);
                return;
            }
            default: {
                WorkerReloadAlarm_Backup backup = (WorkerReloadAlarm_Backup) owner;
                Context context_ = (Context) context;
                CountDownLatch latch = (CountDownLatch) extra;
                Location location = (Location) o;
                // A null location skips the city lookup and reloads the alarms straight away.
                if (location != null) {
                    MoveResultPoster moveResultPoster = new MoveResultPoster(backup, context_, latch);
                    // With a geocoder present the city is resolved on the task's own executor; the
                    // latch is then left to the resolver to release.
                    if (Geocoder.isPresent()) {
                        GetCityViaGeoTask geoTask = new GetCityViaGeoTask(
                                context_,
                                location.getLatitude(),
                                location.getLongitude(),
                                new CityLocationResolver(context_, location, moveResultPoster, 0)
                        );
                        SwitchRunnable switchRunnable = new SwitchRunnable(geoTask, 19);
                        geoTask.executor.execute(switchRunnable);
                        return;
                    }

                    // without a geocoder the city is looked up over HTTP
                    GetCityViaHttpHelper httpLoader = new GetCityViaHttpHelper();
                    httpLoader.loadCityViaHttp(context_, location.getLatitude(), location.getLongitude(), new CityLocationResolver(context_, location, moveResultPoster, 1));
                    return;
                }
                // The latch is counted down only after the reload, so a thread waiting on it sees
                // updated alarms.
                WorkerReloadAlarm_Backup.reloadAlarms(context_);
                latch.countDown();
                return;
            }
        }
    }
}
