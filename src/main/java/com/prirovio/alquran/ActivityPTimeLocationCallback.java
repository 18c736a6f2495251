/*
 * Takes the first fused location result for ActivityPTime, stores its coordinates on the activity
 * and resolves them to a city name. A geocoder task is tried first when the platform has one. An
 * empty answer from it, or no geocoder at all, falls through to the HTTP helper, whose answer goes
 * to PrayerActivityCallbacks. A null fix ends at once with applyLocation and an empty string.
 */
package com.prirovio.alquran;

import android.location.Geocoder;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.prirovio.alquran.helpers.GetCityViaHttpHelper;
import com.prirovio.alquran.interfaces.GetCityViaGeoInterface;
import com.prirovio.alquran.tasks.GetCityViaGeoTask;

import unnamed.PrayerActivityCallbacks;
import unnamed.SwitchRunnable;

/** Receives the device fix, then finds its city: geocoder first, then the HTTP lookups. */
public final class ActivityPTimeLocationCallback extends LocationCallback implements GetCityViaGeoInterface {
    public final ActivityPTime activity;

    public ActivityPTimeLocationCallback(ActivityPTime activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult result) {
        // Updates are removed on the first result, so this callback acts as a one-shot request.
        LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(this);
        Location location = result.getLastLocation();
        if (location == null) {
            activity.applyLocation("");
            return;
        }
        // The coordinates are stored before any lookup starts, because both the geocoder task and
        // the HTTP fallback read them back from the activity.
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        if (Geocoder.isPresent()) {
            GetCityViaGeoTask task = new GetCityViaGeoTask(activity, activity.latitude, activity.longitude, this);
            task.executor.execute(new SwitchRunnable(task, 19));
        } else {
            // Calling the interface method with an empty string reuses its HTTP fallback path.
            onCityViaGeoLoaded("");
        }
    }

    @Override
    public void onCityViaGeoLoaded(String city) {
        // An empty city from the geocoder means no match, which starts the HTTP lookup instead.
        if (city.isEmpty()) {
            new GetCityViaHttpHelper().loadCityViaHttp(activity, activity.latitude, activity.longitude, new PrayerActivityCallbacks(activity, 1));
        } else {
            activity.applyLocation(city);
        }
    }
}
