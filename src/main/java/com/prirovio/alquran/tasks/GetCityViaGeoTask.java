/*
 * Does no work when built: it stores the coordinates and listener and leaves the lookup to a
 * runnable on executor. getCityName turns the first address into a display city. Only when a city
 * is found does it persist it through savePlace, which writes coordinates, names and a timestamp
 * into the prayer_time_by_sample preferences.
 */
package com.prirovio.alquran.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.prirovio.alquran.interfaces.GetCityViaGeoInterface;
import com.prirovio.alquran.utils.AndiUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds the city of a place with the platform Geocoder. The caller runs SwitchRunnable 19 on executor;
 * the result reaches listener on the main thread.
 */
public class GetCityViaGeoTask {
    public final Context context;
    public final double latitude;
    public final double longitude;
    public final GetCityViaGeoInterface listener;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public GetCityViaGeoTask(Context context, double latitude, double longitude, GetCityViaGeoInterface listener) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listener = listener;
    }

    /** The city of the first address (locality, else sub-admin area, else admin area), saved with the place to the prayer prefs. */
    public String getCityName(List<Address> addresses) {
        // The list must hold at least one address; an empty one throws here.
        Address address = addresses.get(0);
        String state = address.getAdminArea();
        String city = address.getLocality();
        if (TextUtils.isEmpty(city)) city = address.getSubAdminArea();
        // Fallback chain: with no locality and a sub-admin area of "KOTA BANDUNG", the city
        // becomes "Kota Bandung". If all three are empty, "" is returned and nothing is saved.
        if (TextUtils.isEmpty(city)) city = state;
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        city = AndiUtil.formatPlaceName(city);
        // The raw admin area goes in as state, and savePlace formats it; missing country fields
        // are stored as empty strings.
        savePlace(context, latitude, longitude, city, state,
                address.getCountryName() == null ? "" : address.getCountryName(),
                address.getCountryCode() == null ? "" : address.getCountryCode());
        return city;
    }

    /** Saves a found place (city already formatted) to the prayer prefs; the HTTP lookup saves through here too. */
    public static void savePlace(Context context, double latitude, double longitude, String city, String state, String countryName, String countryCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE).edit();
        editor.putString("latitude", String.valueOf(latitude));
        editor.putString("longitude", String.valueOf(longitude));
        editor.putString("cityName", city);
        editor.putString("subStateName", TextUtils.isEmpty(state) ? "" : AndiUtil.formatPlaceName(state));
        editor.putString("countryName", countryName);
        editor.putString("countryCode", countryCode);
        // Stamps the save time in milliseconds, and every save resets usingTimezoneFromAPIV2 to
        // false.
        editor.putLong("lastUpdateLocation", System.currentTimeMillis());
        editor.putBoolean("usingTimezoneFromAPIV2", false);
        // apply() writes asynchronously, so reads in this process see the new values at once while
        // the disk write finishes later.
        editor.apply();
    }
}
