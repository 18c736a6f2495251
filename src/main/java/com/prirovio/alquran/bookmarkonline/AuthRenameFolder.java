/*
 * Asks the sync server to rename an online bookmark folder for the signed-in user and reports the
 * outcome through onRenameFolderDone. A missing context or user, a network failure and a
 * non-success HTTP response each report failure without parsing anything. Otherwise the status is
 * read from the "result" field of the JSON body. The request is enqueued, so except for the early
 * guard the callback runs on an OkHttp dispatcher thread, not the caller's thread.
 */
package com.prirovio.alquran.bookmarkonline;

import android.content.Context;

import com.prirovio.alquran.BuildConfig;
import com.prirovio.alquran.helpers.HttpClientSingleton;
import com.google.firebase.auth.FirebaseUser;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.BookmarkAuthCallbacks;

public class AuthRenameFolder {
    // Reports a list of status code, online id and new folder name; "15" signals failure.
    public final void renameFolder(final Context context, FirebaseUser currentUser,
                                   final int idOnline, final String folderName, final BookmarkAuthCallbacks callback) {
        // This guard reports synchronously, so the callback can fire before renameFolder returns.
        if (context == null || currentUser == null) {
            ArrayList<String> result = new ArrayList<>();
            result.add("15");
            result.add(String.valueOf(idOnline));
            result.add(folderName);
            callback.onRenameFolderDone(result);
            return;
        }
        // Objects.toString turns a null email into an empty string, so the email field is still
        // sent.
        FormBody formBody = new FormBody.Builder()
                .add("keypost", "fromAndroidClient")
                .add("email", Objects.toString(currentUser.getEmail(), ""))
                .add("uid", currentUser.getUid())
                .add("app_id", BuildConfig.APPLICATION_ID)
                .add("id_online", String.valueOf(idOnline))
                .add("foldername_new", folderName)
                .build();
        OkHttpClient okHttpClient = HttpClientSingleton.getApiClient(context);
        Request request = new Request.Builder()
                .url(HttpClientSingleton.getSyncUrl(context, "renamefolder"))
                .post(formBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        Call call = okHttpClient.newCall(request);
        // Every path below sends a list of the same three entries in the same order, so the
        // receiver can read the entries by position.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ArrayList<String> result = new ArrayList<>();
                result.add("15");
                result.add(String.valueOf(idOnline));
                result.add(folderName);
                callback.onRenameFolderDone(result);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The default 14 survives only when a successful body cannot be parsed or has no
                // "result" key; for example, a 200 response whose body is the text "ok" reports
                // 14.
                String result = "14";
                if (response.isSuccessful() && response.body() != null) {
                    String bodyString = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(bodyString);
                        result = jsonObject.getString("result");
                    } catch (Exception ignored) { }
                } else {
                    result = "15";
                }

                ArrayList<String> listResult = new ArrayList<>();
                listResult.add(result);
                listResult.add(String.valueOf(idOnline));
                listResult.add(folderName);
                callback.onRenameFolderDone(listResult);
                // The response is closed after the callback has run; on the success path string()
                // has already read the body.
                response.close();
            }
        });
    }
}
