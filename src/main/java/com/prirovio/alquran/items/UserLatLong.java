/*
 * Immutable coordinate pair; both values are fixed by the constructor.
 */
package com.prirovio.alquran.items;

public class UserLatLong {
    public final double latitude;
    public final double longitude;

    public UserLatLong(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
