/*
 * Uploads the whole local bookmark store and the recent reading history to the export sync
 * endpoint for the signed-in user. It reads every folder row and, for each, its items from the
 * QueryBookmark database, and turns them into a JSON array with Gson. It then reads the newest
 * last-read rows from the QueryLastRead database the same way and posts both as form fields. A
 * server result of 0 clears the cloudNeedChange flag in the remote_config_by_dev preferences, the
 * flag AuthImport checks before it will download.
 */
package com.prirovio.alquran.bookmarkonline;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkItem;
import com.prirovio.alquran.bookmarkoffline.models.LastReadItem;
import com.prirovio.alquran.BuildConfig;
import com.prirovio.alquran.helpers.HttpClientSingleton;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.GsonBuilder;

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

import unnamed.HtmlBuilder;

public class AuthExport {
    public AuthExport() {}

    /**
     * The database reads run synchronously on the calling thread; only the upload is asynchronous.
     * runNext turns a server result of 0 into 90 for the callback, and runInBackground suppresses
     * the callback on every path.
     */
    public final void exportData(Context context, FirebaseUser user, final boolean runNext, final boolean runInBackground, AuthExportInterface callback) {
        if (context != null && user != null ) {
            SharedPreferences sp = context.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
            QueryBookmark queryBookmark = new QueryBookmark(context);
            SQLiteDatabase db = queryBookmark.dbHelper.getReadableDatabase();

            ArrayList<BookmarkFolder> bFolders = new ArrayList<>();
            // Ascending _id order fixes the folder order in the exported array.
            Cursor cursor2 = db.rawQuery("SELECT * FROM folder ORDER BY _id ASC", null);
            if (cursor2 != null) {
                if (cursor2.moveToFirst()) {
                    do {
                        // These column names must exist in the folder table; getColumnIndex gives
                        // -1 for an unknown name.
                        int rID = cursor2.getInt(cursor2.getColumnIndex("_id"));
                        String rName = cursor2.getString(cursor2.getColumnIndex("name"));
                        int rID2 = cursor2.getInt(cursor2.getColumnIndex("id_online"));
                        int rStatus = cursor2.getInt(cursor2.getColumnIndex("deleted"));

                        SQLiteDatabase db2 = queryBookmark.dbHelper.getReadableDatabase();
                        // Selects this folder's items only, oldest timestamp first, using the
                        // query text HtmlBuilder.concat returns for rID.
                        String sql = HtmlBuilder.concat(rID, "SELECT * FROM item WHERE folder_id=", " ORDER BY timestamp ASC");
                        ArrayList<BookmarkItem> bItems = new ArrayList<>();
                        Cursor cursor = db2.rawQuery(sql, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                    int sura = cursor.getInt(cursor.getColumnIndex("sura"));
                                    int aya = cursor.getInt(cursor.getColumnIndex("aya"));
                                    long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                                    int id_online = cursor.getInt(cursor.getColumnIndex("id_online"));
                                    int folder_id_online = cursor.getInt(cursor.getColumnIndex("folder_id_online"));
                                    int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                                    bItems.add(new BookmarkItem(id,sura,aya,timestamp,id_online, folder_id_online, deleted));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                        db2.close();

                        // Each folder gets its own item list, possibly empty, and the row's
                        // deleted value is carried as is, so folders flagged deleted are exported
                        // too.
                        bFolders.add(new BookmarkFolder(rID, rName, bItems, rID2, rStatus));
                    } while (cursor2.moveToNext());
                }
                cursor2.close();
            }
            db.close();

            // With no folders, or if Gson throws, the bookmark field is the literal {} rather than
            // an empty array.
            String dataBook = "{}";

            if (!bFolders.isEmpty()) {
                try {
                    // Produces an array of objects with keys id, name, items, id_online and
                    // deleted, where items holds each BookmarkItem under its own keys.
                    dataBook = new GsonBuilder().create().toJsonTree(bFolders).getAsJsonArray().toString();
                } catch (Exception ignored) {}
            }

            QueryLastRead queryLastRead = new QueryLastRead(context);
            // Reuses the db variable for the separate last-read database, after the bookmark
            // handle was closed.
            db = queryLastRead.dbHelper.getReadableDatabase();

            ArrayList<LastReadItem> lItems = new ArrayList<>();
            Cursor cursor3;
            // Takes the 100 newest rows by date_timestamp.
            cursor3 = db.rawQuery("SELECT * FROM lastread ORDER BY date_timestamp DESC LIMIT 100", null);
            if (cursor3 != null) {
                if (cursor3.moveToFirst()) {
                    do {
                        int id = cursor3.getInt(cursor3.getColumnIndex("_id"));
                        int sura = cursor3.getInt(cursor3.getColumnIndex("sura"));
                        int aya = cursor3.getInt(cursor3.getColumnIndex("aya"));
                        long date_timestamp = cursor3.getLong(cursor3.getColumnIndex("date_timestamp"));
                        lItems.add(new LastReadItem(id, sura, aya, date_timestamp));
                    } while (cursor3.moveToNext());
                }
                cursor3.close();
            }
            db.close();

            // Same fallback: {} when there are no last-read rows or serialization fails.
            String dataLast = "{}";
            if (!lItems.isEmpty()) {
                try {
                    dataLast = new GsonBuilder().create().toJsonTree(lItems).getAsJsonArray().toString();
                } catch (Exception ignored) {}
            }

            // The editor is created here but used later, from the response callback.
            final SharedPreferences.Editor spE = sp.edit();

            // An account without an email or display name sends an empty one.
            FormBody body = new FormBody.Builder()
                    .add("keypost", "fromAndroidClient")
                    .add("email", Objects.toString(user.getEmail(), ""))
                    .add("name", Objects.toString(user.getDisplayName(), ""))
                    .add("uid", user.getUid())
                    .add("app_id", BuildConfig.APPLICATION_ID)
                    .add("bookmark", dataBook)
                    .add("lastread", dataLast)
                    .build();
            OkHttpClient client = HttpClientSingleton.getApiClient(context);

            // FORCE_NETWORK means the upload never gets a cached reply.
            Request request = new Request.Builder()
                    .url(HttpClientSingleton.getSyncUrl(context, "export"))
                    .post(body).cacheControl(CacheControl.FORCE_NETWORK)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(
                    new Callback() {
                        @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            // A network failure reports 15, or nothing when runInBackground is
                            // set.
                            if (!runInBackground) callback.onExportDone(15);
                        }

                        @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            int result;
                            if (response.isSuccessful() && response.body() != null) {
                                final String message = response.body().string();
                                // 14 remains when the body is not JSON or has no integer result.
                                result = 14;
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    result = jsonObject.getInt("result");
                                    // Only a server result of 0 clears cloudNeedChange; apply()
                                    // writes the preferences asynchronously.
                                    if (result == 0) {
                                        spE.putBoolean("cloudNeedChange",false);
                                        spE.apply();
                                    }
                                } catch (Exception ignored) {}
                            }
                            else result = 15;
                            if (!runInBackground) {
                                // Example: runNext true and result 0 give 90; runNext false and
                                // result 0 give 0; any nonzero result passes through unchanged.
                                callback.onExportDone(runNext && result == 0 ? 90 : result);
                            }
                            response.close();
                        }
                    }
            );
        }
        else {
            // A null context or user reports 15 synchronously, unless running in the background.
            if (!runInBackground) callback.onExportDone(15);
        }
    }
}
