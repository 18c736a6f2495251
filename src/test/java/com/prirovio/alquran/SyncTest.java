package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import standin.SyncServer;

/** Cloud sync of bookmarks and last read on the sign-in, firebase-auth and sync-server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private SyncServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ShadowServiceManager.setServiceAvailability("credential", false);
        ctx = RuntimeEnvironment.getApplication();
        server = new SyncServer(0, BuildConfig.APPLICATION_ID);
        FirebaseAuth.getInstance().signOut();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("privacyConfirmed", true)
                .putString("standinGoogleAccount", "reader@example.com|Reader").putString("syncBaseUrl", server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentBookmark openBookmarkTab() {
        ActivityList list = Robolectric.buildActivity(ActivityList.class, new Intent(ctx, ActivityList.class)).setup().get();
        list.pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentBookmark) return (FragmentBookmark) f;
        }
        throw new AssertionError("no bookmark tab");
    }

    private FragmentBookmark signIn() throws Exception {
        FragmentBookmark tab = openBookmarkTab();
        assertEquals(View.VISIBLE, tab.authButtonSignIn.getVisibility());
        tab.authButtonSignIn.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null && !tab.syncInProgress
                && tab.activityList.reloadImportButton.getAnimation() == null);
        return tab;
    }

    private JSONObject serverCopy(FirebaseUser user) throws Exception {
        FormBody body = new FormBody.Builder().add("keypost", "fromAndroidClient").add("email", user.getEmail())
                .add("uid", user.getUid()).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/bookmark-lastread/android/import").post(body).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    private static JSONObject folderNamed(JSONObject copy, String name) throws Exception {
        JSONArray folders = copy.getJSONObject("datas").getJSONArray("folder");
        for (int i = 0; i < folders.length(); i++) {
            if (folders.getJSONObject(i).getString("name").equals(name)) return folders.getJSONObject(i);
        }
        return null;
    }

    private int position(FragmentBookmark tab, String folderName) {
        for (int i = 0; i < tab.bookmarkAdapter.getCount(); i++) {
            Object o = tab.bookmarkAdapter.getItem(i);
            if (o instanceof BookmarkFolder && ((BookmarkFolder) o).getName().equals(folderName)) return i;
        }
        return -1;
    }

    @Test
    public void signInExportsThenSecondDeviceImportsEditsAndDeletesAccount() throws Exception {
        QueryBookmark bookmarks = new QueryBookmark(ctx);
        SQLiteDatabase db = bookmarks.dbHelper.getWritableDatabase();
        int fav = QueryBookmark.saveFolder(0, 0, db, "Favourites");
        QueryBookmark.saveItem(db, fav, 2, 255, "1700000000000", 0, 0, 0);
        int study = QueryBookmark.saveFolder(0, 0, db, "Study");
        QueryBookmark.saveItem(db, study, 36, 1, "1700000001000", 0, 0, 0);
        db.close();
        new QueryLastRead(ctx).saveLastRead(18, 10, 1700000002000L);

        FragmentBookmark tab = signIn();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("reader@example.com", tab.syncInfoEmail.getText().toString());
        assertEquals("Reader", tab.syncInfoName.getText().toString());
        assertEquals(View.GONE, tab.authButtonSignIn.getVisibility());
        JSONObject copy = serverCopy(user);
        assertEquals(255, folderNamed(copy, "Favourites").getJSONArray("item").getJSONObject(0).getInt("aya"));
        assertEquals(18, copy.getJSONObject("datas").getJSONArray("lastread").getJSONObject(0).getInt("sura"));

        // second device: nothing local, not signed in
        FirebaseAuth.getInstance().signOut();
        ctx.deleteDatabase("bookmark.db");
        ctx.deleteDatabase("lastread.db");
        tab = signIn();
        assertTrue(position(tab, "Favourites") >= 0 && position(tab, "Study") >= 0);
        assertEquals("18", new QueryLastRead(ctx).getLastRead().get(0));

        // rename "Study" online
        ListView list = tab.getListView();
        int at = position(tab, "Study");
        list.performItemClick(null, at, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.folder_name)).setText("Tafsir");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        FragmentBookmark t = tab;
        idleUntil(() -> position(t, "Tafsir") >= 0);
        assertNotNull(folderNamed(serverCopy(user), "Tafsir"));

        // delete "Favourites" online
        at = position(tab, "Favourites");
        list.getOnItemLongClickListener().onItemLongClick(list, null, at, 0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> position(t, "Favourites") < 0);
        assertEquals(1, folderNamed(serverCopy(user), "Favourites").getInt("deleted"));

        // account detail, then delete the account
        tab.getView().findViewById(R.id.layoutSync).performClick();
        Intent detailIntent = shadowOf(tab.activityList).getNextStartedActivity();
        ActivityAccountDetail detail = Robolectric.buildActivity(ActivityAccountDetail.class, detailIntent).setup().get();
        assertEquals("reader@example.com", ((TextView) detail.findViewById(R.id.accountEmail)).getText().toString());
        detail.findViewById(R.id.buttonDeleteAccount).performClick();
        ActivityAccountDelete delete = Robolectric.buildActivity(ActivityAccountDelete.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        delete.findViewById(R.id.buttonDelete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        idleUntil(delete::isFinishing);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("11", serverCopy(user).getString("result"));
    }
}
