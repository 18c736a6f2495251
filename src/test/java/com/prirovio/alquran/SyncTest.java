/*
 * Tests bookmark and last-read sync from end to end: local SQLite databases, sign-in from the
 * bookmark tab, a SyncServer reached over HTTP through the syncBaseUrl preference, and
 * FirebaseAuth for the current user. setUp starts a fresh server, signs out, marks the network
 * online and stores the account and server URL before any activity opens; tearDown stops the
 * server. Tests seed the local databases directly, sign in through the UI, then compare the app's
 * list with the server's own copy fetched by serverCopy. Network work runs off the main thread, so
 * idleUntil alternates looper drains with short sleeps until the expected state appears.
 */
package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import standin.SyncServer;

/** Cloud sync of bookmarks and last read on the sign-in, firebase-auth and sync-server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * May be replaced during a test; tearDown stops whichever instance is current.
     */
    private SyncServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Marks the system credential service unavailable before any activity looks it up.
        ShadowServiceManager.setServiceAvailability("credential", false);
        ctx = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port; baseUrl() reports the one chosen.
        server = new SyncServer(0, BuildConfig.APPLICATION_ID);
        // Each test begins signed out, whatever an earlier test left.
        FirebaseAuth.getInstance().signOut();
        online(ctx);
        // The account is stored as an email|name pair; later assertions expect exactly these two
        // parts.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("privacyConfirmed", true)
                .putString("standinGoogleAccount", "reader@example.com|Reader").putString("syncBaseUrl", server.baseUrl()).commit();
    }

    static void online(Context ctx) {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 20 ms (about 12 s); unlike a bare poll, it fails the test itself if
        // the condition never holds.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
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
        // Page 2 is the bookmark tab; switching without animation lets one drain attach it, after
        // which it is found among the attached fragments.
        list.pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentBookmark) return (FragmentBookmark) f;
        }
        throw new AssertionError("no bookmark tab");
    }

    private FragmentBookmark signIn() throws Exception {
        FragmentBookmark tab = openBookmarkTab();
        // Sign-in is only offered while signed out.
        assertEquals(View.VISIBLE, tab.authButtonSignIn.getVisibility());
        tab.authButtonSignIn.performClick();
        // Confirms the dialog that the sign-in button opens.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // done when the import after the export has given the folders their server ids
        idleUntil(() -> !tab.bookmarkAdapter.folders.isEmpty() && tab.bookmarkAdapter.folders.get(0).getIDOnline() != 0);
        return tab;
    }

    private JSONObject serverCopy(FirebaseUser user) throws Exception {
        // Fetches what the server holds for this user, independent of the app's local databases.
        FormBody body = new FormBody.Builder().add("keypost", "fromAndroidClient").add("email", user.getEmail())
                .add("uid", user.getUid()).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/bookmark-lastread/android/import").post(body).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /**
     * Returns the first folder with this name or null; callers that chain on the result throw
     * NullPointerException when it is missing.
     */
    private static JSONObject folderNamed(JSONObject copy, String name) throws Exception {
        JSONArray folders = copy.getJSONObject("datas").getJSONArray("folder");
        for (int i = 0; i < folders.length(); i++) {
            if (folders.getJSONObject(i).getString("name").equals(name)) return folders.getJSONObject(i);
        }
        return null;
    }

    /**
     * Each call inserts a new folder row even if the name exists, plus one item in it stamped with
     * the current millis as text.
     */
    static void addBookmark(SQLiteDatabase db, String folder, int sura, int aya) {
        ContentValues f = new ContentValues();
        f.put("name", folder);
        long id = db.insert("folder", null, f);
        ContentValues i = new ContentValues();
        i.put("folder_id", id);
        i.put("sura", sura);
        i.put("aya", aya);
        i.put("timestamp", String.valueOf(System.currentTimeMillis()));
        db.insert("item", null, i);
    }

    /**
     * The adapter mixes folder rows with the verse rows under them; returns the folder's index or
     * -1.
     */
    private int position(FragmentBookmark tab, String folderName) {
        for (int i = 0; i < tab.bookmarkAdapter.getCount(); i++) {
            Object o = tab.bookmarkAdapter.getItem(i);
            if (o instanceof BookmarkFolder && ((BookmarkFolder) o).getName().equals(folderName)) return i;
        }
        return -1;
    }

    @Test
    public void signInExportsThenSecondDeviceImportsEditsAndDeletesAccount() throws Exception {
        SQLiteDatabase db = new QueryBookmark(ctx).dbHelper.getWritableDatabase();
        addBookmark(db, "Favourites", 2, 255);
        addBookmark(db, "Study", 36, 1);
        db.close();
        // Last read is sura 18, aya 10, with a fixed timestamp.
        new QueryLastRead(ctx).saveLastRead(18, 10, 1700000002000L);

        FragmentBookmark tab = signIn();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("reader@example.com", tab.syncInfoEmail.getText().toString());
        assertEquals("Reader", tab.syncInfoName.getText().toString());
        assertEquals(View.GONE, tab.authButtonSignIn.getVisibility());
        // The server copy proves the export: aya 255 in Favourites and last-read sura 18.
        JSONObject copy = serverCopy(user);
        assertEquals(255, folderNamed(copy, "Favourites").getJSONArray("item").getJSONObject(0).getInt("aya"));
        assertEquals(18, copy.getJSONObject("datas").getJSONArray("lastread").getJSONObject(0).getInt("sura"));

        // second device: nothing local, not signed in
        FirebaseAuth.getInstance().signOut();
        // Removing both databases while signed out makes the next sign-in start from an empty
        // device, so everything must come back from the import.
        ctx.deleteDatabase("bookmark.db");
        ctx.deleteDatabase("lastread.db");
        tab = signIn();
        assertTrue(position(tab, "Favourites") >= 0 && position(tab, "Study") >= 0);
        // The first element of the last-read result is the sura, as text.
        assertEquals("18", new QueryLastRead(ctx).getLastRead().get(0));

        // rename "Study" online
        ListView list = tab.getListView();
        int at = position(tab, "Study");
        // Tapping a folder row opens the rename dialog with its folder_name field.
        list.performItemClick(null, at, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.folder_name)).setText("Tafsir");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // A final copy for the lambdas, since tab itself is reassigned.
        FragmentBookmark t = tab;
        idleUntil(() -> position(t, "Tafsir") >= 0);
        assertNotNull(folderNamed(serverCopy(user), "Tafsir"));

        // delete "Favourites" online
        at = position(tab, "Favourites");
        // The long-click listener is called directly; the server keeps the folder and marks it
        // deleted = 1.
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
        // The delete finishes the activity, signs out, and the server's answer for the old ids
        // then has result "11".
        idleUntil(delete::isFinishing);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("11", serverCopy(user).getString("result"));
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty when there is no dialog, it is dismissed, or it has no message view.
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void serverDownShowsError15AndPendingLocalChangesUploadBeforeImportThenLogOut() throws Exception {
        // With the server stopped, sign-in ends in auth_error_15 and the user stays signed out.
        server.stop();
        FragmentBookmark down = openBookmarkTab();
        down.authButtonSignIn.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> dialogMessage().equals(ctx.getString(R.string.auth_error_15)));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, down.authButtonSignIn.getVisibility());

        // The new server has a new port, so the saved URL must follow it.
        server = new SyncServer(0, BuildConfig.APPLICATION_ID);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("syncBaseUrl", server.baseUrl()).commit();
        SQLiteDatabase db = new QueryBookmark(ctx).dbHelper.getWritableDatabase();
        addBookmark(db, "Favourites", 2, 255);
        db.close();
        FragmentBookmark tab = signIn();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // delete the only verse of a synced folder: online first, then the emptied folder locally
        ListView list = tab.getListView();
        // The row after the folder row is its only verse.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(tab, "Favourites") + 1, 0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Deleting the last verse also removes the emptied folder locally; the server marks the
        // item, and later the folder, deleted = 1.
        idleUntil(() -> position(tab, "Favourites") < 0);
        assertEquals(1, folderNamed(serverCopy(user), "Favourites").getJSONArray("item").getJSONObject(0).getInt("deleted"));

        // a bookmark added meanwhile is uploaded before the import replaces the local folders
        db = new QueryBookmark(ctx).dbHelper.getWritableDatabase();
        addBookmark(db, "Later", 67, 1);
        db.close();
        // Reopening the tab syncs again; the new folder gets an online id only after it is
        // uploaded.
        FragmentBookmark again = openBookmarkTab();
        idleUntil(() -> position(again, "Later") >= 0
                && ((BookmarkFolder) again.bookmarkAdapter.getItem(position(again, "Later"))).getIDOnline() != 0);
        JSONObject copy = serverCopy(user);
        assertEquals(67, folderNamed(copy, "Later").getJSONArray("item").getJSONObject(0).getInt("sura"));
        assertEquals(1, folderNamed(copy, "Favourites").getInt("deleted"));

        again.getView().findViewById(R.id.layoutSync).performClick();
        ActivityAccountDetail detail = Robolectric.buildActivity(ActivityAccountDetail.class,
                shadowOf(again.activityList).getNextStartedActivity()).setup().get();
        assertEquals("Reader", ((TextView) detail.findViewById(R.id.accountName)).getText().toString());
        detail.findViewById(R.id.buttonLogout).performClick();
        // Confirming logout finishes the detail screen at once, signs out and shows
        // auth_logout_success.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(ctx.getString(R.string.auth_logout_success), ShadowToast.getTextOfLatestToast());
    }
}
