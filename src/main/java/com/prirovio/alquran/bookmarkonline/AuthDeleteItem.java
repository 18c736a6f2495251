/*
 * Asks the deleteitem sync endpoint to delete one bookmark item for the signed-in user, naming
 * both the item and its folder by server id. The outcome goes to
 * BookmarkAuthCallbacks.onDeleteItemDone as one integer. With a null context or user it sends
 * nothing and reports 15 at once on the caller's thread. Otherwise the POST is enqueued and the
 * code arrives later on an OkHttp worker thread: 15 on a failed call or an unsuccessful reply, 14
 * on a body that is not JSON with an integer result, and the server's result otherwise.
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

import unnamed.BookmarkAuthCallbacks;

public class AuthDeleteItem {
    public AuthDeleteItem() { }

    /**
     * serverID and folderServerID go out as id_online and folder_id_online, the keys BookmarkItem
     * serializes its server ids under; for example, 42 and 7 post id_online=42 and
     * folder_id_online=7.
     */
    public final void deleteItem(final Context context, final FirebaseUser user, final int serverID, final int folderServerID, final BookmarkAuthCallbacks callbacks) {
        if (context != null && user != null) {
            // An account without an email sends an empty one.
            FormBody body = new FormBody.Builder()
                    .add("keypost", "fromAndroidClient")
                    .add("email", Objects.toString(user.getEmail(), ""))
                    .add("uid", user.getUid())
                    .add("app_id", BuildConfig.APPLICATION_ID)
                    .add("id_online", String.valueOf(serverID))
                    .add("folder_id_online", String.valueOf(folderServerID))
                    .build();
            OkHttpClient client = HttpClientSingleton.getApiClient(context);
            Request request = new Request.Builder()
                    .url(HttpClientSingleton.getSyncUrl(context, "deleteitem"))
                    .post(body).cacheControl(CacheControl.FORCE_NETWORK)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(
                    new Callback() {
                        @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            callbacks.onDeleteItemDone(15);
                        }

                        @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            int result;
                            if (response.isSuccessful() && response.body() != null) {
                                final String message = response.body().string();
                                // The default 14 survives a parse failure or a missing integer
                                // result.
                                result = 14;
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    result = jsonObject.getInt("result");

                                } catch (Exception ignored) {}
                            }
                            else result = 15;
                            callbacks.onDeleteItemDone(result);
                            response.close();
                        }
                    }
            );
        }
        else callbacks.onDeleteItemDone(15);
    }
}
