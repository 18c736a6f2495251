/*
 * Bridges the asynchronous geocoder back to its task. The shared reference holds the answer, and a
 * CityResultRunnable posted on the task's handler delivers it.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;

import com.prirovio.alquran.tasks.GetCityViaGeoTask;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * API 33+ answer of the city lookup: the city (or "" when nothing is found or the geocoder fails) is
 * posted through the task's handler.
 */
public final class CityGeocodeListener implements Geocoder.GeocodeListener {
    public final GetCityViaGeoTask task;
    public final AtomicReference<String> reference;

    public CityGeocodeListener(GetCityViaGeoTask task, AtomicReference<String> reference) {
        this.task = task;
        this.reference = reference;
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        // An empty list leaves the reference holding whatever the task stored before the lookup.
        if (!addresses.isEmpty()) {
            reference.set(task.getCityName(addresses));
        }
        task.handler.post(new CityResultRunnable(task, reference, 0));
    }

    @Override
    public void onError(String errorMessage) {
        // An error is delivered the same way, with the reference untouched, so each callback posts
        // exactly one answer.
        task.handler.post(new CityResultRunnable(task, reference, 0));
    }
}
