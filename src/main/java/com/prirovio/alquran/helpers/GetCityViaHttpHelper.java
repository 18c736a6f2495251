/*
 * Turns coordinates into a place name with one asynchronous HTTP GET to a reverse-geocoding
 * endpoint taken from a setting. The place is stored through GetCityViaGeoTask.savePlace and the
 * name is reported to the caller. The request goes through the shared client from
 * HttpClientSingleton, so it uses that client's cache and timeouts.
 */
package com.prirovio.alquran.helpers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.prirovio.alquran.interfaces.GetCityVIaHttpInterface;
import com.prirovio.alquran.tasks.GetCityViaGeoTask;
import com.prirovio.alquran.utils.AndiUtil;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class GetCityViaHttpHelper {

    /**
     * Reverse-geocodes the coordinates through the Nominatim-style service at the "cityLookupUrl" setting (unset
     * by default) and saves the place to the prayer prefs. The callback fires once with the city or "" on any
     * failure, at once when no service is set.
     */
    public final void loadCityViaHttp(Context context, double latitude, double longitude, GetCityVIaHttpInterface callback) {
        // HttpUrl.parse gives null for an empty or malformed setting, and that is how an unset
        // service ends the call at once.
        HttpUrl base = HttpUrl.parse(PreferenceManager.getDefaultSharedPreferences(context).getString("cityLookupUrl", ""));
        if (base == null) {
            callback.onCityViaHttpLoaded("");
            return;
        }
        HttpUrl url = base.newBuilder()
                .addQueryParameter("format", "jsonv2")
                .addQueryParameter("zoom", "10")
                .addQueryParameter("accept-language", "id")
                .addQueryParameter("lat", String.valueOf(latitude))
                .addQueryParameter("lon", String.valueOf(longitude))
                .build();
        // The app's package name is sent as the User-Agent.
        Request request = new Request.Builder().url(url).header("User-Agent", context.getPackageName()).get().build();
        // enqueue runs both callbacks on an OkHttp worker thread, so the listener has to move to
        // the UI thread itself before touching views.
        HttpClientSingleton.getApiClient(context).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onCityViaHttpLoaded("");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String city = "";
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // A body without an address object throws here, and the catch turns that
                        // into an empty result.
                        JSONObject address = new JSONObject(response.body().string()).getJSONObject("address");
                        String state = address.optString("state");
                        // Fallback order is city, then town, then county, then state. An address
                        // with only town and state yields the town.
                        city = address.optString("city");
                        if (TextUtils.isEmpty(city)) city = address.optString("town");
                        if (TextUtils.isEmpty(city)) city = address.optString("county");
                        if (TextUtils.isEmpty(city)) city = state;
                        if (!TextUtils.isEmpty(city)) {
                            city = AndiUtil.formatPlaceName(city);
                            // Only a non-empty name is saved. The country code is upper-cased with
                            // the root locale so the result does not change with the device
                            // language.
                            GetCityViaGeoTask.savePlace(context, latitude, longitude, city, state, address.optString("country"),
                                    address.optString("country_code").toUpperCase(java.util.Locale.ROOT));
                        }
                    }
                } catch (Exception e) {
                    city = "";
                } finally {
                    // Closing in finally frees the connection on every path, before the listener
                    // is told.
                    response.close();
                }
                callback.onCityViaHttpLoaded(city);
            }
        });
    }
}
