/*
 * Resolves a latitude and longitude to a place name, region, country and UTC offset through an
 * asynchronous OkHttp GET, and stores the results in the "prayer_time_by_sample" preferences.
 * fetchCityAndTimezone builds and enqueues the request, then returns. The Callback parses the JSON
 * reply, queues the values on one shared editor, applies it, and passes the chosen city to the
 * listener. A network error, a bad address, a missing or unreadable body, or a missing or
 * unparsable offset sets usingTimezoneFromAPIV2 to false. A change of country code triggers
 * App.updateHijriAdjustment.
 */
package com.prirovio.alquran.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirovio.alquran.App;
import com.prirovio.alquran.interfaces.GetCityAndTimezoneViaHttpIPV6Interface;
import com.prirovio.alquran.utils.AndiUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCityAndTimezoneViaHttpIPV6Helper {

    /**
     * Reverse-geocodes the coordinates into city, region, country and UTC offset, and saves them
     * to "prayer_time_by_sample". The callback always fires exactly once with the city name, or ""
     * on any failure.
     */
    public final void fetchCityAndTimezone(Context context, double latitude, double longitude, GetCityAndTimezoneViaHttpIPV6Interface getCityAndTimezoneViaHttpIPV6Interface) {
        // A null context gets the empty result at once, and nothing is read or written.
        if (context == null) {
            getCityAndTimezoneViaHttpIPV6Interface.onCityAndTimezoneViaHttpIPV6Loaded("");
            return;
        }

        // The previous country code is read here, before anything is overwritten, so the response
        // handler can tell whether the country changed.
        SharedPreferences sharedPreferencesNew = context.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        final String countryCodeOld = sharedPreferencesNew.getString("countryCode", "");
        final SharedPreferences.Editor editor = sharedPreferencesNew.edit();

        // The URL is stored encoded and decoded before the request is built
        final String url = "tppas!jspan!/data/rgwt!?lltyLang!=id&ltd!=" + latitude + "&lngt!=" + longitude
                + "&knc!=f802891efc724982aa46903143ca8041";
        final OkHttpClient client = HttpClientSingleton.getApiClient(context);
        // FORCE_NETWORK skips the HTTP cache, so stale location data is never returned. An address
        // that does not parse fails the lookup the same way a network error does.
        final Request request;
        try {
            request = new Request.Builder()
                    .url(AndiUtil.decodeUrl(url))
                    .get()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
        } catch (IllegalArgumentException e) {
            editor.putBoolean("usingTimezoneFromAPIV2", false);
            editor.apply();
            getCityAndTimezoneViaHttpIPV6Interface.onCityAndTimezoneViaHttpIPV6Loaded("");
            return;
        }

        // enqueue returns immediately. Either onFailure or onResponse then runs on an OkHttp
        // worker thread, not the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                editor.putBoolean("usingTimezoneFromAPIV2", false);
                editor.apply();
                getCityAndTimezoneViaHttpIPV6Interface.onCityAndTimezoneViaHttpIPV6Loaded("");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // city is what the listener finally receives, and it stays empty unless parsing
                // reaches the name-choosing step.
                String city = "";
                try {
                    // A non-2xx status skips parsing and writes nothing, so the stored values and
                    // the flag stay as they were.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            editor.putBoolean("usingTimezoneFromAPIV2", false);
                            editor.apply();
                        } else {
                            // string() reads the whole body and can throw IOException, which the
                            // outer catch turns into a false flag.
                            final String myResponse = response.body().string();
                            try {
                                // Parse the response as JSON
                                JSONObject jsonResponse = new JSONObject(myResponse);
                                String cityLocality = jsonResponse.optString("locality");
                                String cityCity = jsonResponse.optString("city");
                                String cityState = jsonResponse.optString("principalSubdivision");

                                // When localityInfo.administrative has three or more entries, the
                                // third entry's name replaces principalSubdivision as the state. A
                                // missing object or array only leaves principalSubdivision in
                                // place.
                                try {
                                    JSONArray jsonArrayAdministrative = jsonResponse.getJSONObject("localityInfo").getJSONArray("administrative");
                                    if (jsonArrayAdministrative.length() > 2) {
                                        cityState = jsonArrayAdministrative.getJSONObject(2).optString("name");
                                    }
                                } catch (JSONException ignored) {
                                }

                                String country = jsonResponse.optString("countryName");
                                String countryCode = jsonResponse.optString("countryCode");

                                if (TextUtils.isEmpty(cityCity)) cityCity = "";
                                if (TextUtils.isEmpty(cityLocality)) cityLocality = cityCity;

                                // The name is chosen as locality, then city, then state. For
                                // example, locality "", city "" and state "West Java" gives "West
                                // Java", while locality "" and city "Bandung" gives "Bandung".
                                if (!TextUtils.isEmpty(cityLocality) || TextUtils.isEmpty(cityState))
                                    city = cityLocality;
                                else city = cityState;

                                String subState = "";
                                if (!TextUtils.isEmpty(cityState)) subState = cityState;

                                if (TextUtils.isEmpty(country)) country = "";
                                if (TextUtils.isEmpty(countryCode)) countryCode = "";

                                if (!TextUtils.isEmpty(city)) city = AndiUtil.formatPlaceName(city);
                                if (!TextUtils.isEmpty(subState)) subState = AndiUtil.formatPlaceName(subState);

                                // These puts are only written by the apply further down, together
                                // with the timezone result.
                                editor.putString("latitude", String.valueOf(latitude));
                                editor.putString("longitude", String.valueOf(longitude));
                                editor.putString("cityName", city);
                                editor.putString("subStateName", subState);
                                editor.putString("countryName", country);
                                editor.putString("countryCode", countryCode);
                                editor.putLong("lastUpdateLocation", System.currentTimeMillis());

                                // A missing timeZone object or an empty utcOffset marks the API
                                // offset as unused instead of failing the whole lookup.
                                JSONObject timeZone = jsonResponse.optJSONObject("timeZone");
                                if (timeZone == null) {
                                    editor.putBoolean("usingTimezoneFromAPIV2", false);
                                } else {
                                    String utcOffset = timeZone.optString("utcOffset");
                                    if (TextUtils.isEmpty(utcOffset)) {
                                        editor.putBoolean("usingTimezoneFromAPIV2", false);
                                    } else {
                                        try {
                                            // Turn an offset like "+05:30" into decimal hours
                                            utcOffset = utcOffset.replace("+", "");
                                            utcOffset = utcOffset.replace(":", ".");
                                            utcOffset = utcOffset.replace(";", ".");
                                            utcOffset = utcOffset.replace(",", ".");
                                            utcOffset = utcOffset.replace(".30", ".50");
                                            utcOffset = utcOffset.replace(".3", ".5");
                                            utcOffset = utcOffset.replace(".45", ".75");

                                            double offset = Double.parseDouble(utcOffset);
                                            editor.putBoolean("usingTimezoneFromAPIV2", true);
                                            // The offset is stored as the double's string form,
                                            // for example "5.5".
                                            editor.putString("timezoneFromAPIV2", String.valueOf(offset));
                                        } catch (Exception ignored) {
                                            editor.putBoolean("usingTimezoneFromAPIV2", false);
                                        }
                                    }
                                }
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background.
                                editor.apply();
                                // The Hijri adjustment runs only when the new country code is
                                // non-empty and differs from the one read before the request. A
                                // first lookup with nothing stored counts as a change.
                                if (!countryCode.isEmpty() && !countryCode.equals(countryCodeOld))
                                    App.updateHijriAdjustment(context);
                            } catch (Exception ignored) {
                                editor.putBoolean("usingTimezoneFromAPIV2", false);
                                editor.apply();
                            }
                        }
                    }
                } catch (IOException e) {
                    editor.putBoolean("usingTimezoneFromAPIV2", false);
                    editor.apply();
                } finally {
                    // The response is closed on every path, exceptions included, before the
                    // listener runs.
                    response.close();
                }

                // Reached after every branch of onResponse, so the listener is called once per
                // response.
                getCityAndTimezoneViaHttpIPV6Interface.onCityAndTimezoneViaHttpIPV6Loaded(city);
            }
        });
    }
}
