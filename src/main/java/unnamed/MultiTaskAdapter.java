/*
 * Turns a location result from the alarm worker into a city lookup. A non-null location is
 * resolved through GetCityViaGeoTask when the platform Geocoder is present, or through
 * GetCityViaHttpHelper otherwise, with a CityLocationResolver of kind 0 or 1 carrying the result
 * to a BackgroundTaskRunner built from the worker, context and latch. A null location skips the
 * lookup, reloads alarms at once and releases the latch.
 */
package unnamed;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;

import com.prirovio.alquran.helpers.GetCityViaHttpHelper;
import com.prirovio.alquran.tasks.GetCityViaGeoTask;
import com.prirovio.alquran.worker.WorkerReloadAlarm_Backup;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

/**
 * Success listener for the alarm worker's location request; owner, context and extra are cast on
 * use.
 */
public final class MultiTaskAdapter implements OnSuccessListener {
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
    public void onSuccess(Object o) {
        // Every kind handles a location from the alarm worker.
        switch (kind) {
            default: {
                WorkerReloadAlarm_Backup backup = (WorkerReloadAlarm_Backup) owner;
                Context context_ = (Context) context;
                // owner, context and extra must be a WorkerReloadAlarm_Backup, a Context and a
                // CountDownLatch, or these casts throw.
                CountDownLatch latch = (CountDownLatch) extra;
                Location location = (Location) o;
                // The location API can deliver null when no fix is known, so that case takes the
                // direct reload path below.
                if (location != null) {
                    BackgroundTaskRunner moveResultPoster = new BackgroundTaskRunner(backup, context_, latch);
                    if (Geocoder.isPresent()) {
                        GetCityViaGeoTask geoTask = new GetCityViaGeoTask(
                                context_,
                                location.getLatitude(),
                                location.getLongitude(),
                                new CityLocationResolver(context_, location, moveResultPoster, 0)
                        );
                        SwitchRunnable switchRunnable = new SwitchRunnable(geoTask, 19);
                        geoTask.executor.execute(switchRunnable);
                        // Returning here keeps the HTTP path from also running.
                        return;
                    }

                    // without a geocoder the city is looked up over HTTP
                    GetCityViaHttpHelper httpLoader = new GetCityViaHttpHelper();
                    httpLoader.loadCityViaHttp(context_, location.getLatitude(), location.getLongitude(), new CityLocationResolver(context_, location, moveResultPoster, 1));
                    return;
                }
                // Alarms are reloaded before countDown, so a thread waiting on the latch resumes
                // only after the reload call has returned.
                WorkerReloadAlarm_Backup.reloadAlarms(context_);
                latch.countDown();
                return;
            }
        }
    }
}
