/*
 * Receives the looked-up city; GetCityViaHttpHelper sends an empty string when nothing was found.
 */
package com.prirovio.alquran.interfaces;

public interface GetCityVIaHttpInterface {
    void onCityViaHttpLoaded(String city);
}
