/*
 * Sends the login request to the sync server once a token fetch has finished. If the task that
 * produced a GetTokenResult succeeded, its token goes into a bearer header on a POST of the
 * prepared form body to the sync "login" endpoint, with any cache bypassed. AuthLoginCallback then
 * handles the server response asynchronously, using the same AuthLogin and callback.
 */
package com.prirovio.alquran.bookmarkonline;

import android.content.Context;

import com.prirovio.alquran.helpers.HttpClientSingleton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.BookmarkAuthCallbacks;

public final class AuthLoginTokenListener implements OnCompleteListener {
    public final AuthLogin authLogin;
    public final Context context;
    public final RequestBody body;
    public final BookmarkAuthCallbacks callback;

    public AuthLoginTokenListener(AuthLogin authLogin, Context context, FormBody formBody, BookmarkAuthCallbacks callback) {
        this.authLogin = authLogin;
        this.context = context;
        this.body = formBody;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        // If the token task failed, no request is sent and the caller is told 15 directly from
        // this listener.
        if (task.isSuccessful()) {
            // The cast assumes the task came from a token request; any other result type would
            // throw ClassCastException here.
            String tokenToVerify = ((GetTokenResult) task.getResult()).getToken();
            OkHttpClient okHttpClient = HttpClientSingleton.getApiClient(context);
            Request request = new Request.Builder()
                    .url(HttpClientSingleton.getSyncUrl(context, "login"))
                    .addHeader("Authorization", "Bearer " + tokenToVerify)
                    .post(body)
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
            Call call = okHttpClient.newCall(request);
            // The server response is handled asynchronously by AuthLoginCallback with the same callback.
            call.enqueue(new AuthLoginCallback(authLogin, callback));
        } else callback.onLoginDone(15);
    }
}
