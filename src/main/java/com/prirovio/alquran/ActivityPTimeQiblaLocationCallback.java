/*
 * One-shot location callback for ActivityPTimeQibla. It stops updates on the first result, stores
 * the fix on the activity and asks the HTTP helper for a city name. A null fix keeps the saved
 * coordinates and only shows the saved-place message.
 */
package com.prirovio.alquran;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.prirovio.alquran.helpers.GetCityViaHttpHelper;

import unnamed.QiblaLocationCallbacks;

/** Device fix for the qibla screen; the city is then looked up through QiblaLocationCallbacks. */
public final class ActivityPTimeQiblaLocationCallback extends LocationCallback {
    public final ActivityPTimeQibla activity;

    public ActivityPTimeQiblaLocationCallback(ActivityPTimeQibla activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult result) {
        // Removing updates first means later results never reach this callback.
        LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(this);
        Location location = result.getLastLocation();
        if (location == null) {
            activity.onLocationFailed();
            return;
        }
        // Coordinates are written to the activity before the lookup, so the compass uses the new
        // fix when applyLocation runs.
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        new GetCityViaHttpHelper().loadCityViaHttp(activity, activity.latitude, activity.longitude, new QiblaLocationCallbacks(activity));
    }
}
