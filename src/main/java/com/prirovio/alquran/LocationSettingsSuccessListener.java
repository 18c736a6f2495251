/*
 * Runs after a location settings check succeeds and starts fused location updates using the
 * captured LocationRequest. Kind 0 treats the activity as ActivityPTime and registers an
 * ActivityPTimeLocationCallback. Any other kind treats it as ActivityPTimeQibla and registers an
 * ActivityPTimeQiblaLocationCallback.
 */
package com.prirovio.alquran;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSettingsSuccessListener implements OnSuccessListener {
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * Handed as-is to requestLocationUpdates, so its own settings decide how often the callback
     * fires.
     */
    public final LocationRequest request;

    public LocationSettingsSuccessListener(AppCompatActivity host, LocationRequest request, int kind) {
        this.kind = kind;
        this.activity = host;
        this.request = request;
    }

    @Override
    public void onSuccess(Object resp) {
        AppCompatActivity host;;
        LocationRequest request;

        int kind = this.kind;
        request = this.request;
        host = this.activity;
        switch (kind) {
            case 0:
                LocationSettingsResponse response = (LocationSettingsResponse) resp;
                // Looper.myLooper() is the looper of the thread running onSuccess, so updates are
                // delivered on that thread. Each success registers a new callback object.
                LocationServices
                        .getFusedLocationProviderClient((ActivityPTime) host)
                        .requestLocationUpdates(request,
                                new ActivityPTimeLocationCallback((ActivityPTime) host),
                                Looper.myLooper()
                        );
                return;
            default:
                LocationSettingsResponse res = (LocationSettingsResponse) resp;
                // Same request and looper as kind 0, but bound to the qibla activity and its
                // callback.
                LocationServices
                        .getFusedLocationProviderClient((ActivityPTimeQibla) host)
                        .requestLocationUpdates(request,
                                new ActivityPTimeQiblaLocationCallback((ActivityPTimeQibla) host),
                                Looper.myLooper()
                        );
                return;
        }
    }
}
