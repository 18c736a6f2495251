// Stand-in for Google Maps' LatLng (maps need Play services, which no machine here has).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Stored unclamped, unlike the library.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
