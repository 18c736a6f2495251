/*
 * Runs on the task handler's thread as the last step of a geocoding task.
 */
package unnamed;

import com.prirovio.alquran.tasks.GetCityViaGeoTask;

import java.util.concurrent.atomic.AtomicReference;

/** Hands the geocoded city to the task's listener and ends the task's executor. */
public final class CityResultRunnable implements Runnable {
    public final int kind;
    public final GetCityViaGeoTask task;
    public final AtomicReference<String> reference;

    public CityResultRunnable(GetCityViaGeoTask task, AtomicReference<String> reference, int kind) {
        this.kind = kind;
        this.task = task;
        this.reference = reference;
    }

    @Override
    public void run() {
        // Shut down first, so the executor accepts no new work once the answer is out; work
        // already running is not interrupted.
        task.executor.shutdown();
        // The reference is read at run time, so any value set before posting is seen.
        task.listener.onCityViaGeoLoaded(reference.get());
    }
}
