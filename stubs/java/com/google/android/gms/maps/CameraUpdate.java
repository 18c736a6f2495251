// Stand-in for Google Maps' CameraUpdate: a target (and zoom, when given) for the placeholder map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final float bearing;

    CameraUpdate(LatLng target, Float zoom, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
    }
}
