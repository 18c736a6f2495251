/*
 * Downloads the user's stored bookmarks and last-read history from the import sync endpoint and
 * passes them to QueryBookmark.importFolders and QueryLastRead.importLastReads. Before any request
 * it checks the cloudNeedChange flag that AuthExport clears after a successful upload; while that
 * flag is true it answers "403" without contacting the server. Every outcome goes to
 * AuthImportInterface as a two-element list: the result code as a string, then click echoed back
 * unchanged.
 */
package com.prirovio.alquran.bookmarkonline;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.helpers.HttpClientSingleton;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AuthImport {
    public AuthImport() { }

    /**
     * The early answers (null context or query helpers, or the flag set) are delivered
     * synchronously on the calling thread. Server answers arrive on an OkHttp worker thread, where
     * the imports also run.
     */
    public final void importData(Context context, FirebaseUser user, QueryBookmark queryBookmark, QueryLastRead queryLastRead, final boolean getBookmarks, final boolean getLastReads, final int click, AuthImportInterface callback) {
        String clickS = String.valueOf(click);
        final ArrayList<String> strings = new ArrayList<>();
        if (context !=null && queryBookmark != null && queryLastRead != null) {
            SharedPreferences sp = context.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
            if (sp.getBoolean("cloudNeedChange",false)) {
                strings.add("403");
                strings.add(clickS);
                callback.onImportDone(strings);
                return;
            }

            // Unlike the export form, this one carries no app_id and no data fields.
            FormBody body = new FormBody.Builder()
                    .add("keypost", "fromAndroidClient")
                    .add("email", Objects.toString(user.getEmail(), ""))
                    .add("uid", user.getUid())
                    .build();
            OkHttpClient client = HttpClientSingleton.getApiClient(context);

            Request request = new Request.Builder()
                    .url(HttpClientSingleton.getSyncUrl(context, "import"))
                    .post(body).cacheControl(CacheControl.FORCE_NETWORK)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(
                    new Callback() {
                        // A call failure reports "15" through the outer list, which is still empty
                        // at that point.
                        @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            strings.add("15");
                            strings.add(clickS);
                            callback.onImportDone(strings);
                        }

                        @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            String result = "14";
                            if (response.isSuccessful() && response.body() != null) {
                                final String message = response.body().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    // result keeps "14" if parsing or importing fails part way
                                    String status = jsonObject.getString("result");
                                    // Any status other than "0" is passed on unchanged and nothing
                                    // is imported. For "0", each array in datas is read only when
                                    // its flag is set, and a missing one throws, leaving "14".
                                    if (status.equals("0")) {
                                        JSONObject dataObj = jsonObject.getJSONObject("datas");

                                        // An empty folder array is skipped, so status stays "0".
                                        if (getBookmarks && dataObj.getJSONArray("folder").length() > 0) {
                                            status = queryBookmark.importFolders(dataObj.getJSONArray("folder"));
                                        }
                                        // A failed folder import keeps its code; otherwise the
                                        // last-read result (or "0") is reported.
                                        if (getLastReads && dataObj.getJSONArray("lastread").length() > 0) {
                                            String lastReadStatus = queryLastRead.importLastReads(dataObj.getJSONArray("lastread"));
                                            // Example: folders return "0" and last reads return
                                            // "2", giving "2"; folders return "5", giving "5",
                                            // even though the last-read import still ran.
                                            result = status.equals("0") ? lastReadStatus : status;
                                        }
                                        else result = status;
                                    }
                                    else result = status;
                                } catch (Exception ignored) {}
                            }
                            else result = "15";

                            // A fresh list, separate from the outer one, holds the answer for this
                            // response.
                            final ArrayList<String> strings = new ArrayList<>();
                            strings.add(result);
                            strings.add(clickS);
                            callback.onImportDone(strings);
                            response.close();
                        }
                    }
            );
        }
        else {
            strings.add("15");
            strings.add(clickS);
            callback.onImportDone(strings);
        }
    }
}
