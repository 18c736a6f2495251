/*
 * Fetches an affiliate record over HTTP and passes its image, target and hit URLs to a listener,
 * and separately sends one-off GET requests to a given URL. Both methods use the client from
 * HttpClientSingleton.getApiClient and enqueue their calls, so they return at once and OkHttp runs
 * the callbacks on a background thread.
 */
package com.prirovio.alquran.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirovio.alquran.interfaces.AffiliateInterface;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAffiliate {
    public void loadAffiliate(Context context, final AffiliateInterface listener)
    {
        // The endpoint comes from the urlAffiliate key in the remote_config_by_dev preferences,
        // falling back to a built-in default when that key is unset.
        SharedPreferences prefs = context.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
        String url = prefs.getString("urlAffiliate", "https://affiliate.example/fetch/app");

        OkHttpClient clientOkHttp = (HttpClientSingleton.getApiClient(context));
        Request.Builder builder = new Request.Builder().url(url).get();
        // Lets a cached response up to one hour old answer the request instead of the network,
        // provided the client has a cache.
        builder.cacheControl(new CacheControl.Builder().maxAge(1, TimeUnit.HOURS).build());
        Request request = builder.build();

        Call call = clientOkHttp.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onAffiliateFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Non-2xx status codes are reported along with the code, and the response is
                // closed here because the finally block below is not reached on this path.
                if (!response.isSuccessful())
                {
                    listener.onAffiliateFailed("Response failed: " + response.code());
                    response.close();
                    return;
                }

                try {
                    final String body = response.body().string();
                    final JSONObject json = new JSONObject(body);
                    // Each getString throws JSONException when its key is missing, so a single
                    // absent field fails the whole load and the listener gets no partial result.
                    final String image_url = json.getString("image_url");
                    final String target_url = json.getString("target_url");
                    final String hit_url = json.getString("hit_url");
                    listener.onAffiliateLoaded(image_url, target_url, hit_url);
                } catch (JSONException e) {
                    listener.onAffiliateFailed("Response jSON failed: " + e.getMessage());
                } catch (Exception e) {
                    listener.onAffiliateFailed("Response exception failed: " + e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    // ping URL
    public void pingUrl(Context context, String url)
    {
        OkHttpClient clientOkHttp = (HttpClientSingleton.getApiClient(context));
        Request.Builder builder = new Request.Builder().url(url).get();
        // Bypasses any cache so that each ping reaches the server.
        builder.cacheControl(CacheControl.FORCE_NETWORK);
        Request request = builder.build();

        Call call = clientOkHttp.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // FAILED
            }

            @Override
            public void onResponse(Call call, Response response) {
                // SUCCESS
                response.close();
            }
        });
    }
}
