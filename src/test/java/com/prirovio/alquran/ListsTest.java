/*
 * Robolectric tests that drive the list, bookmark, last-read and search screens through clicks,
 * dialogs and typed text. They check where the app would go by reading the next started intent.
 * setUp marks privacy as accepted and extracts the Quran data before each test. Helpers idle the
 * main looper after every action so posted dialogs and list updates appear. Each test builds on
 * state it creates itself, in order, such as a folder made before it is reused or queries run
 * before the history is read.
 */
package com.prirovio.alquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.items.SearchGroup;
import com.prirovio.alquran.services.SingleDownloadService;
import com.prirovio.alquran.utils.GzipBaseData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.QuickAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.QuickActionClickListener;

/** The list screen (sura, juz, go-to, menu), bookmarks, last read and search, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("privacyConfirmed", true).commit();
        // The extraction must succeed; otherwise every screen would read missing data, so the
        // assert stops the test early.
        assertTrue(GzipBaseData.extractData(ctx));
    }

    /**
     * Advances fake time by 300 ms and runs the main-looper tasks due in it. Anything delayed
     * longer stays pending.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); }

    /**
     * Builds the activity through onResume and idles once, so its posted work is done before the
     * caller reads views.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** The non-empty texts of the visible views under v. */
    static List<String> texts(View v, List<String> out) {
        // Any non-VISIBLE view, GONE or INVISIBLE, hides its whole subtree. Texts are collected
        // depth-first, parent before children.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        // Each row is inflated fresh with getView(i, null, lv), so rows off screen count too. A
        // row's texts are joined by single spaces.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(String.join(" ", texts(lv.getAdapter().getView(i, null, lv), new ArrayList<>())));
        return out;
    }

    /**
     * Idles first so a dialog opened by the previous click exists. The latest dialog must be an
     * androidx AlertDialog or the cast throws.
     */
    static AlertDialog dialog() { idle(); return (AlertDialog) ShadowDialog.getLatestDialog(); }

    /**
     * Clicks the real positive button, so the dialog's own handler runs, including handlers that
     * keep the dialog open on bad input.
     */
    static void ok(AlertDialog d) { d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle(); }

    /**
     * performItemClick with a null view passes pos as both the position and the id.
     */
    static void pick(AlertDialog d, int pos) { d.getListView().performItemClick(null, pos, pos); idle(); }

    /**
     * Appends one character at a time so the field's filters see each key. That is how "300"
     * ending as "30" shows up in the go-to test.
     */
    static void type(EditText e, String s) { for (char c : s.toCharArray()) e.append(String.valueOf(c)); }

    /** Answers the reading-mode dialog with mushaf or list; list then asks to page by sura. */
    static void readingMode(boolean mushaf, boolean viewAsSura) {
        AlertDialog d = dialog();
        d.findViewById(mushaf ? R.id.radioMushaf : R.id.radioList).performClick();
        ok(d);
        if (viewAsSura) dialog().findViewById(R.id.rowViewAsSurah).performClick();
    }

    static void assertReader(Activity from, int paging, int sura, int aya) {
        // getNextStartedActivity removes the intent it returns, so each call checks the newest
        // start not yet consumed.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(ActivityQuran.class.getName(), i.getComponent().getClassName());
        // The three values are compared as one string such as "1 2:255", so a failure shows all of
        // them; a missing extra reads as 0.
        assertEquals(paging + " " + sura + ":" + aya, i.getIntExtra("PAGING", 0) + " " + i.getIntExtra("SURA", 0) + ":" + i.getIntExtra("AYA", 0));
    }

    static void clickRow(RecyclerView rv, int pos) {
        // A fresh holder of view type 0 is created and bound to pos, so the row need not be on
        // screen; its item view's click listener is what runs.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, pos);
        h.itemView.performClick();
    }

    @Test
    public void listSuraJuzGoToAndMenu() {
        ActivityHome home = start(ActivityHome.class, new Intent(ctx, ActivityHome.class));
        home.findViewById(R.id.buttonList).performClick();
        ActivityList list = start(ActivityList.class, shadowOf(home).getNextStartedActivity());
        RecyclerView suras = list.findViewById(R.id.recyclerSura);
        // One row per sura, 114 in all.
        assertEquals(114, suras.getAdapter().getItemCount());
        assertTrue(texts(list.getWindow().getDecorView(), new ArrayList<>()).contains("Al-Baqarah"));
        // Row index 1 is sura 2; answering list mode gives paging 1 at 2:1.
        clickRow(suras, 1);
        readingMode(false, false);
        assertReader(list, 1, 2, 1);
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        RecyclerView juz = list.findViewById(R.id.recyclerJuz);
        assertEquals(30, juz.getAdapter().getItemCount());
        // Row 29 is juz 30; in mushaf mode the intent carries paging 2 and 78:1.
        clickRow(juz, 29);
        readingMode(true, false);
        assertReader(list, 2, 78, 1);

        list.findViewById(R.id.buttonGoToSura).performClick();
        AlertDialog go = dialog();
        AutoCompleteTextView sura = go.findViewById(R.id.input_sura);
        // Typing "baq" and completing with the first suggestion fills "2. Al-Baqarah", and the aya
        // hint becomes its range "1-286".
        sura.setText("baq");
        idle();
        sura.showDropDown();
        idle();
        sura.setListSelection(0);
        sura.performCompletion();
        EditText aya = go.findViewById(R.id.edit_aya);
        assertEquals("2. Al-Baqarah 1-286", sura.getText() + " " + aya.getHint());
        // The third digit of 300 is refused and 30 is left; the valid 255 is then set directly.
        type(aya, "300");
        assertEquals("30", aya.getText().toString());
        aya.setText("255");
        ok(go);
        readingMode(false, false);
        assertReader(list, 1, 2, 255);

        list.findViewById(R.id.buttonGoToSura).performClick();
        go = dialog();
        ((TabLayout) go.findViewById(R.id.tab_goto)).getTabAt(1).select();
        EditText juzNo = go.findViewById(R.id.edit_juz);
        // The juz field behaves the same way: 31 stops at 3, and 30 opens 78:1 with paging 2.
        type(juzNo, "31");
        assertEquals("3", juzNo.getText().toString());
        juzNo.setText("30");
        ok(go);
        readingMode(false, false);
        assertReader(list, 2, 78, 1);
        list.findViewById(R.id.buttonGoToSura).performClick();
        go = dialog();
        ((TabLayout) go.findViewById(R.id.tab_goto)).getTabAt(2).select();
        ((EditText) go.findViewById(R.id.edit_halaman)).setText("604");
        // Page 604 opens 112:1 with paging 3, and this path starts the reader without a
        // reading-mode dialog.
        ok(go);
        assertReader(list, 3, 112, 1);

        View menu = list.findViewById(R.id.buttonMenu);
        menu.performClick();
        // The popup is reached through the target of the menu button's QuickActionClickListener.
        // a.isShowing() is checked before and after the click on track's fourth child, which
        // starts ActivityInfoApp.
        QuickAction qa = (QuickAction) ((QuickActionClickListener) shadowOf(menu).getOnClickListener()).target;
        assertTrue(qa.a.isShowing());
        assertEquals(List.of("Settings", "Last read", "Rate the app", "About"), texts(qa.d, new ArrayList<>()));
        qa.track.getChildAt(3).performClick();
        assertEquals(ActivityInfoApp.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertFalse(qa.a.isShowing());
    }

    /**
     * Registers a SingleDownloadService instance for bindService, so a bind from the reader gets
     * this instance's binder. The reader is then built visible at sura:aya with paging 1 and given
     * about a second of sleeps and idles.
     */
    ActivityQuran reader(int sura, int aya) throws Exception {
        SingleDownloadService download = Robolectric.setupService(SingleDownloadService.class);
        shadowOf((Application) ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, SingleDownloadService.class), download.onBind(null));
        Intent i = new Intent(ctx, ActivityQuran.class).putExtra("PAGING", 1).putExtra("SURA", sura).putExtra("AYA", aya);
        ActivityQuran a = Robolectric.buildActivity(ActivityQuran.class, i).setup().visible().get();
        for (int k = 0; k < 20; k++) { Thread.sleep(50); idle(); }
        return a;
    }

    /** Taps the aya's row in the reader, then an item of the action sheet it opens. */
    static void ayaAction(View v, int sura, int aya, int action) {
        // Searches the whole window for the row bound to sura:aya, and a miss fails with that pair
        // as the message.
        View row = findAyaRow(v, sura, aya);
        assertNotNull(sura + ":" + aya, row);
        row.performClick();
        idle();
        // The action sheet is the latest dialog, and action is the id of the entry to click, such
        // as R.id.actBookmark.
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    static View findAyaRow(View v, int sura, int aya) {
        // Only rows currently attached as RecyclerView children are checked, through their
        // holders' currentMark. A row not attached is not found.
        if (v instanceof RecyclerView) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView.ViewHolder h = ((RecyclerView) v).getChildViewHolder(((ViewGroup) v).getChildAt(i));
            if (h instanceof FragmentQuranList.AyaRowHolder && ((FragmentQuranList.AyaRowHolder) h).currentMark.sura == sura
                    && ((FragmentQuranList.AyaRowHolder) h).currentMark.aya == aya) return h.itemView;
        }
        // Recursion reaches nested views and returns the first match found depth-first.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = findAyaRow(((ViewGroup) v).getChildAt(i), sura, aya);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Tab 2 holds the bookmarks, whose list carries the id android.R.id.list.
     */
    static ListView bookmarkTab(ActivityList list) {
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        return list.findViewById(android.R.id.list);
    }

    static void longPressAndConfirm(ListView lv, int pos) {
        // Calls the long-click listener directly with a null view, then confirms the dialog it
        // opens.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, pos, pos);
        ok(dialog());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bookmarkFromReaderThenBookmarkTab() throws Exception {
        ayaAction(reader(2, 255).getWindow().getDecorView(), 2, 255, R.id.actBookmark);
        // Entry 0 of the folder dialog creates a folder. OK with an empty name shows the
        // empty-name toast and keeps the dialog open.
        pick(dialog(), 0);
        AlertDialog create = dialog();
        ok(create);
        assertEquals(ctx.getString(R.string.msg_bookmark_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isShowing());
        ((EditText) create.findViewById(R.id.folder_name)).setText("Kursi");
        ok(create);
        assertFalse(create.isShowing());
        ayaAction(reader(36, 1).getWindow().getDecorView(), 36, 1, R.id.actBookmark);
        AlertDialog folders = dialog();
        // The title comes first, then entry 0 "Create new folder" and entry 1 the folder made
        // above, so pick 1 saves 36:1 into Kursi.
        assertEquals(List.of("Select folder", "Create new folder", "Kursi"), texts(folders.getWindow().getDecorView(), new ArrayList<>()));
        pick(folders, 1);
        assertEquals("Yasin : 1 saved in folder Kursi", ShadowToast.getTextOfLatestToast());

        ActivityList list = start(ActivityList.class, new Intent(ctx, ActivityList.class));
        ListView lv = bookmarkTab(list);
        List<String> rows = rows(lv);
        // Three rows: the folder first, then its items, with 36:1, saved later, listed above
        // 2:255.
        assertEquals(3, rows.size());
        assertEquals("Kursi", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("Yasin : 1 "));
        assertTrue(rows.get(2), rows.get(2).startsWith("Al-Baqarah : 255 "));
        int[] at = new int[2];
        lv.getChildAt(0).getLocationInWindow(at);
        // The folder row's y in the window must be less than the decor height, that is, on screen.
        assertTrue("folder row at " + at[1], at[1] < list.getWindow().getDecorView().getHeight());
        // Tapping an item row opens the reader at its aya, here in list mode paged by sura.
        lv.performItemClick(null, 1, 1);
        readingMode(false, true);
        assertReader(list, 1, 36, 1);

        // Tapping the folder row opens rename with the current name filled in. A blank name keeps
        // the dialog open, and "Doa" renames the folder.
        lv.performItemClick(null, 0, 0);
        AlertDialog rename = dialog();
        EditText name = rename.findViewById(R.id.folder_name);
        assertEquals("Kursi", name.getText().toString());
        name.setText(" ");
        ok(rename);
        assertTrue(rename.isShowing());
        name.setText("Doa");
        ok(rename);
        assertEquals("Doa", rows(lv).get(0));
        // The long press on row 1 removes the first item. Then row 0, the folder, goes together
        // with its remaining item.
        longPressAndConfirm(lv, 1);
        assertEquals(2, rows(lv).size());
        longPressAndConfirm(lv, 0);
        assertEquals(0, rows(lv).size());
        SQLiteDatabase db = new QueryBookmark(ctx).dbHelper.getReadableDatabase();
        // Deletes are soft: the folder and both items remain as rows with deleted set, giving "1
        // 1" and "2 2".
        assertEquals("1 1", DatabaseUtils.stringForQuery(db, "SELECT COUNT(*) || ' ' || SUM(deleted) FROM folder WHERE name='Doa'", null));
        assertEquals("2 2", DatabaseUtils.stringForQuery(db, "SELECT COUNT(*) || ' ' || SUM(deleted) FROM item", null));
        db.close();
    }

    @Test
    public void bookmarkSortOrdersAndRenameClash() {
        SQLiteDatabase db = new QueryBookmark(ctx).dbHelper.getWritableDatabase();
        // Three folders are inserted straight into the table with sort 0 and no items, so only the
        // chosen order decides the list.
        for (String n : new String[]{"Kursi", "Zikir", "Al"}) db.execSQL("INSERT INTO folder(name, sort, id_online, deleted) VALUES(?, 0, 0, 0)", new Object[]{n});
        db.close();
        ActivityList list = start(ActivityList.class, new Intent(ctx, ActivityList.class));
        ListView lv = bookmarkTab(list);
        // orders[i] is the list after picking sort entry i. Entry 0 is newest first, 1 oldest
        // first, 2 name A to Z and 3 name Z to A, given the insert order Kursi, Zikir, Al. The
        // loop ends on entry 0.
        String[] orders = {"[Al, Zikir, Kursi]", "[Kursi, Zikir, Al]", "[Al, Kursi, Zikir]", "[Zikir, Kursi, Al]"};
        for (int i = 3; i >= 0; i--) {
            list.sortBookmarkButton.performClick();
            pick(dialog(), i);
            assertEquals(orders[i], rows(lv).toString());
        }
        // Under order 0, position 2 is Kursi. Renaming it to Al clashes, shows the toast, keeps
        // the dialog open and leaves the list as it was.
        lv.performItemClick(null, 2, 2);
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.folder_name)).setText("Al");
        ok(rename);
        assertEquals("Folder Al already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        assertEquals(orders[0], rows(lv).toString());
    }

    @Test
    public void lastReadFromReaderContinueAndHistory() throws Exception {
        View page = reader(18, 10).getWindow().getDecorView();
        // Sets 18:11 first without a prior value; setting 18:10 afterwards asks before replacing
        // 18:11.
        ayaAction(page, 18, 11, R.id.actLastRead);
        ok(dialog());
        ayaAction(page, 18, 10, R.id.actLastRead);
        AlertDialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView(), new ArrayList<>()).contains("Last read is QS. Al-Kahf:11. Change it to QS. Al-Kahf:10?"));
        ok(confirm);
        assertEquals("Last read set to QS. Al-Kahf:10", ShadowToast.getTextOfLatestToast());

        ActivityHome home = start(ActivityHome.class, new Intent(ctx, ActivityHome.class));
        // Continue from home opens the last read aya, 18:10.
        home.findViewById(R.id.buttonLastRead).performClick();
        readingMode(false, true);
        assertReader(home, 1, 18, 10);
        ActivityList list = start(ActivityList.class, new Intent(ctx, ActivityList.class));
        bookmarkTab(list);
        list.findViewById(R.id.viewLastReadHistory).performClick();
        ActivityLastReadHistory history = start(ActivityLastReadHistory.class, shadowOf(list).getNextStartedActivity());
        List<String> rows = rows(history.findViewById(R.id.list));
        assertEquals(2, rows.size());
        // History is newest first with a running number: 18:10 is 1 and 18:11 is 2.
        assertTrue(rows.get(0).startsWith("1 Al-Kahf : 10 ") && rows.get(1).startsWith("2 Al-Kahf : 11 "));
    }

    @Test
    public void lastReadPrefsMigrateOnce() {
        // Last-read values in the old form, strings in the default preferences; two home starts
        // follow.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("lastReadSura", "36").putString("lastReadAya", "5").putLong("lastReadDate", 1000L).commit();
        start(ActivityHome.class, new Intent(ctx, ActivityHome.class));
        start(ActivityHome.class, new Intent(ctx, ActivityHome.class));
        QueryLastRead q = new QueryLastRead(ctx);
        assertEquals(List.of("36", "5", "1000"), q.getLastRead());
        SQLiteDatabase db = q.dbHelper.getReadableDatabase();
        // After two starts there is still one lastread row, so the import runs only once.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "lastread"));
        db.close();
    }

    /** Submits a query (null: waits for the one running) and returns the link or message shown. */
    static String search(ActivitySearch s, String q) throws Exception {
        // setQuery with submit true runs the search. The loop then polls up to 300 times at 20 ms
        // while the progress dialog shows.
        if (q != null) s.searchView.setQuery(q, true);
        for (int k = 0; k < 300 && s.progressDialog2 != null && s.progressDialog2.isShowing(); k++) { Thread.sleep(20); idle(); }
        idle();
        // The empty-state text holds either a quick-jump link or a message. Null means the result
        // list is shown instead.
        return s.emptyText.getVisibility() == View.VISIBLE ? s.emptyText.getText().toString() : null;
    }

    static void link(ActivitySearch s, String q, String shown, int paging, int sura, int aya) throws Exception {
        assertEquals(shown, search(s, q));
        // Clicking the link text starts the reader, and its intent is checked against paging, sura
        // and aya.
        s.emptyText.performClick();
        assertReader(s, paging, sura, aya);
    }

    @Test
    public void searchLinksResultsScopeHistory() throws Exception {
        ActivityHome home = start(ActivityHome.class, new Intent(ctx, ActivityHome.class));
        home.findViewById(R.id.buttonSearch).performClick();
        Intent toSearch = shadowOf(home).getNextStartedActivity();
        ActivityController<ActivitySearch> c = Robolectric.buildActivity(ActivitySearch.class, toSearch).setup();
        ActivitySearch s = c.get();
        idle();
        // Two letters are refused with a toast, and the query never reaches the history.
        search(s, "ka");
        assertEquals("Type at least 3 letters", ShadowToast.getTextOfLatestToast());
        // Each quick jump shows a link and opens its target. Juz 30 is paging 2 at 78:1, page 604
        // is paging 3 at 112:1, and the rest open in list paging.
        link(s, "juz 30", "» Open Juz 30: tap here", 2, 78, 1);
        link(s, "page 604", "» Open Page 604: tap here", 3, 112, 1);
        link(s, "2:255", "» Open Sura Al-Baqarah Aya 255: tap here", 1, 2, 255);
        link(s, "surah yasin", "» Did you mean Sura Yasin? tap here", 1, 36, 1);
        link(s, "ayat kursi", "» Open Ayat Kursi: tap here", 1, 2, 255);

        // "sabar" gives a result list: 44 groups, the first being Al-Baqarah with 6 ayas, with
        // group 0 expanded.
        assertNull(search(s, "sabar"));
        assertTrue(s.expandableList.getVisibility() == View.VISIBLE && s.expandableList.isGroupExpanded(0));
        SearchGroup first = s.searchGroups.get(0);
        assertEquals("44 Al-Baqarah 6 ayas", s.searchGroups.size() + " " + first.name + " " + first.countText);
        assertTrue(first.items.get(0).text.toLowerCase().contains("sabar"));
        // Flat position 1 is the first child of the expanded group 0, so it opens that item's aya.
        s.expandableList.performItemClick(null, 1, 1);
        readingMode(false, true);
        assertReader(s, 1, 2, Integer.parseInt(first.items.get(0).aya));
        // The second scope finds nothing for the same query. search(s, null) only waits for the
        // rerun that the radio click started.
        s.findViewById(R.id.radioScopeSecond).performClick();
        assertEquals("No result for \"sabar\"", search(s, null));
        // The activity is destroyed, so the new one must restore the scope choice and the history
        // from storage.
        c.pause().stop().destroy();

        s = start(ActivitySearch.class, toSearch);
        assertTrue(((RadioButton) s.findViewById(R.id.radioScopeSecond)).isChecked());
        ListView history = s.historyList;
        // History is newest first; "ka" never ran, so it is absent.
        assertEquals("[sabar, ayat kursi, surah yasin, 2:255, page 604, juz 30]", rows(history).toString());
        // Item 3 is "2:255", and tapping it reruns that query.
        history.performItemClick(null, 3, 3);
        link(s, null, "» Open Sura Al-Baqarah Aya 255: tap here", 1, 2, 255);
        // Deleting row 0 drops only "sabar". Clear all then empties the list and hides the history
        // area.
        history.getAdapter().getView(0, null, history).findViewById(R.id.btn_delete_history).performClick();
        assertEquals("[ayat kursi, surah yasin, 2:255, page 604, juz 30]", rows(history).toString());
        s.findViewById(R.id.clearAllHistory).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.GONE, s.historyContent.getVisibility());
    }

    @Test
    public void searchQuickJumpBranches() throws Exception {
        ActivitySearch s = start(ActivitySearch.class, new Intent(ctx, ActivitySearch.class));
        link(s, "juz amma", "» Open Juz Amma: tap here", 2, 78, 1);
        // "jus 5" still yields a suggestion. "page 605" is past the last page, and 2:300 is
        // refused with the sura's aya count.
        assertEquals("» Did you mean Juz 5? tap here", search(s, "jus 5"));
        assertEquals("No result for \"page 605\"", search(s, "page 605"));
        assertEquals("Al-Baqarah has only 286 ayas", search(s, "surah 2 ayat 300"));
        link(s, "yasin 12", "» Open Sura Yasin Aya 12: tap here", 1, 36, 12);
        // A bare sura name offers a link and shows forceSearchText. Clicking forceSearchText runs
        // the full-text search, which fills searchGroups.
        assertEquals("» Open Sura Yusuf: tap here", search(s, "yusuf"));
        assertEquals(View.VISIBLE, s.forceSearchText.getVisibility());
        s.forceSearchText.performClick();
        search(s, null);
        assertTrue(s.searchGroups.size() > 0 && s.expandableList.getVisibility() == View.VISIBLE);
    }
}
