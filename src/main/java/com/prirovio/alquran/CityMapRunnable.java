package com.prirovio.alquran;

import com.google.android.gms.maps.model.LatLng;

/**
 * Camera action for the city map; kind 0 moves the camera to latLng, any other kind zooms to it.
 */
public final class CityMapRunnable implements Runnable {
    public final int kind;
    public final ActivityPTimeMapChooseCity$1 owner;
    public final LatLng latLng;

    public CityMapRunnable(ActivityPTimeMapChooseCity$1 owner, LatLng latLng, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        int kind = this.kind;
        LatLng latLng = this.latLng;
        ActivityPTimeMapChooseCity$1 owner = this.owner;
        switch (kind) {
            case 0:
                ActivityPTimeMapChooseCity$1.moveCamera(owner, latLng);
                return;
            default:
                ActivityPTimeMapChooseCity$1.zoomCameraTo(owner, latLng);
                return;
        }
    }
}
