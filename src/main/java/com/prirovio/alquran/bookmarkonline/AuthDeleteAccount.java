/*
 * Posts an account-deletion form (client marker, email, uid, application id) to the deleteaccount
 * sync URL and reports one integer code to a DeleteFailureListener. The request is enqueued, so
 * the listener runs later on an OkHttp worker thread rather than the caller's. The code is 15 when
 * the call fails or the reply is unsuccessful or has no body, 14 when the body is not JSON with an
 * integer result, and otherwise the server's result value.
 */
package com.prirovio.alquran.bookmarkonline;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prirovio.alquran.BuildConfig;
import com.prirovio.alquran.helpers.HttpClientSingleton;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.DeleteFailureListener;

public class AuthDeleteAccount {
    public AuthDeleteAccount() {}

    /**
     * Unlike the folder and item deletes, there is no null check here: a null user throws. An
     * account without an email sends an empty one.
     */
    public final void deleteAccount(final Context context, final FirebaseUser user, final DeleteFailureListener listener) {
        FormBody body = new FormBody.Builder()
                .add("keypost", "fromAndroidClient")
                .add("email", Objects.toString(user.getEmail(), ""))
                .add("uid", user.getUid())
                .add("app_id", BuildConfig.APPLICATION_ID)
                .build();
        OkHttpClient client = HttpClientSingleton.getApiClient(context);
        // FORCE_NETWORK bypasses the HTTP cache, so a cached reply can never stand in for the
        // delete.
        Request request = new Request.Builder()
                .url(HttpClientSingleton.getSyncUrl(context, "deleteaccount"))
                .post(body).cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        Call call = client.newCall(request);
        call.enqueue(
                new Callback() {
                    @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        listener.onDeleteAccountDone(15);
                    }

                    @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        int result;
                        if (response.isSuccessful() && response.body() != null) {
                            // string() reads and consumes the whole body, so it can be read only
                            // once.
                            final String message = response.body().string();
                            // Preset so a body that fails to parse, or lacks an integer result,
                            // still reports 14 after the catch swallows the exception.
                            result = 14;
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                result = jsonObject.getInt("result");

                            } catch (Exception ignored) {}
                        }
                        else result = 15;
                        listener.onDeleteAccountDone(result);
                        // Closed only after the listener returns, which releases the connection.
                        response.close();
                    }
                }
        );
    }
}
