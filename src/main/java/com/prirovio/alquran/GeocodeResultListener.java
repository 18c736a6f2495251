package com.prirovio.alquran;

import android.location.Geocoder;

import java.util.List;

/**
 * Forwards geocoder results to the city chooser, which handles the list as returned.
 */
public final class GeocodeResultListener implements Geocoder.GeocodeListener {

    public final ActivityPTimeMapChooseCity$1 owner;

    public GeocodeResultListener(ActivityPTimeMapChooseCity$1 owner) {
        this.owner = owner;
    }

    @Override
    public void onGeocode(List results) {
        ActivityPTimeMapChooseCity$1.handleGeocodeResult(this.owner, results);
    }
}
