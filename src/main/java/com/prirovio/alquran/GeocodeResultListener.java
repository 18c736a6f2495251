/*
 * Adapts Geocoder.GeocodeListener by forwarding each result list, unchanged, to
 * ActivityPTimeMapChooseCitySearchListener.handleGeocodeResults together with the owner.
 */
package com.prirovio.alquran;

import android.location.Geocoder;

import java.util.List;

public final class GeocodeResultListener implements Geocoder.GeocodeListener {

    public final ActivityPTimeMapChooseCitySearchListener owner;

    public GeocodeResultListener(ActivityPTimeMapChooseCitySearchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGeocode(List results) {
        ActivityPTimeMapChooseCitySearchListener.handleGeocodeResults(this.owner, results);
    }
}
