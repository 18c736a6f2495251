/*
 * A single-method callback that receives a city name as a string.
 */
package com.prirovio.alquran.interfaces;

public interface GetCityAndTimezoneViaHttpIPV6Interface {
    void onCityAndTimezoneViaHttpIPV6Loaded(String city);
}
