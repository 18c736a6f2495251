/*
 * Wraps a camera call on ActivityPTimeMapChooseCitySearchListener as a Runnable with a captured
 * LatLng. Kind 0 calls moveCamera and any other kind calls zoomCameraTo, each with the same owner
 * and position.
 */
package com.prirovio.alquran;

import com.google.android.gms.maps.model.LatLng;

public final class CityMapRunnable implements Runnable {
    public final int kind;
    public final ActivityPTimeMapChooseCitySearchListener owner;
    /**
     * Captured once and passed unchanged, so a null given here reaches the chosen method as null.
     */
    public final LatLng latLng;

    public CityMapRunnable(ActivityPTimeMapChooseCitySearchListener owner, LatLng latLng, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        int kind = this.kind;
        LatLng latLng = this.latLng;
        ActivityPTimeMapChooseCitySearchListener owner = this.owner;
        switch (kind) {
            case 0:
                ActivityPTimeMapChooseCitySearchListener.moveCamera(owner, latLng);
                return;
            default:
                ActivityPTimeMapChooseCitySearchListener.zoomCameraTo(owner, latLng);
                return;
        }
    }
}
