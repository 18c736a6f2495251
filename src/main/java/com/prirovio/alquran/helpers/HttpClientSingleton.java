/*
 * Lazily builds one OkHttpClient that lives for the whole process, and builds sync endpoint URLs
 * from a preference.
 */
package com.prirovio.alquran.helpers;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.prirovio.alquran.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * One OkHttpClient for the app's API calls, with a 10 MB response cache in the cache folder. The
 * sync server's base URL is the default preference "syncBaseUrl" (R.string.sync_base_url when unset).
 */
public class HttpClientSingleton {
    private static OkHttpClient apiClient;

    /**
     * Synchronized so two threads cannot build two clients. Only the first caller's context is
     * used, for the cache folder; later contexts are ignored.
     */
    public static synchronized OkHttpClient getApiClient(Context context) {
        if (apiClient == null) {
            apiClient = new OkHttpClient.Builder()
                    .cache(new Cache(new File(context.getCacheDir(), "http_cache"), 10L * 1024 * 1024))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return apiClient;
    }

    public static String getSyncUrl(Context context, String op) {
        String base = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("syncBaseUrl", context.getString(R.string.sync_base_url));
        // op is appended as the last path segment exactly as given, with no encoding.
        return base + "/bookmark-lastread/android/" + op;
    }
}
