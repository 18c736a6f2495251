/*
 * A single-method callback that delivers a city name as a string.
 */
package com.prirovio.alquran.interfaces;

public interface GetCityViaGeoInterface {
    void onCityViaGeoLoaded(String city);
}
