/*
 * Bundles several Quran screen steps in one runnable, chosen by the type code. Type 0 opens the
 * text, translation, latin and word-by-word databases from the app's database directory, then
 * posts type 3, which redraws mushaf pages and refreshes the list on the UI thread. The other
 * types clear the keep-screen-on flag, highlight the playing item on the mushaf page, or close the
 * loading dialog and show the bookmark folder dialog.
 */
package unnamed;

import android.app.Dialog;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;
import com.prirovio.alquran.FragmentQuranList;
import com.prirovio.alquran.FragmentQuranMushaf;
import com.prirovio.alquran.data.QuranWord;

import java.io.File;

public final class QuranRunnable implements Runnable {
    public final int type;
    public final ActivityQuran activity;

    public QuranRunnable(ActivityQuran activityQuran, int i7) {
        this.type = i7;
        this.activity = activityQuran;
    }

    @Override
    public final void run() {
        int i7 = this.type;
        ActivityQuran activityQuran = this.activity;
        switch (i7) {
            case 0:
                // The databases are opened into objects held on the App instance rather than on
                // the activity.
                App app = App.instance;
                app.arabicTextPrimary.openDatabase(new File(App.getDatabaseDir(activityQuran), "al-quran-indopak.db").toString());
                app.arabicTextSecondary.openDatabase(new File(App.getDatabaseDir(activityQuran), "al-quran-utsmani.db").toString());
                app.translationPrimary.openDatabase(new File(App.getDatabaseDir(activityQuran), "translation-one.db").toString());
                QuranWord quranWord = app.quranWord;
                String file = new File(App.getDatabaseDir(activityQuran), "wbw.db").toString();
                // Reopen the word-by-word database only when the file exists and its path changed
                if (new File(file).exists() && !file.equals(quranWord.databasePath)) {
                    // If the old database fails to close, the error is ignored and the new one is
                    // still opened. A failed open leaves the fields as they were after the close
                    // attempt.
                    try {
                        SQLiteClosable sQLiteClosable = quranWord.database;
                        try {
                            // With no database open there is nothing to close, and the old path
                            // stays until the open below replaces it.
                            if (sQLiteClosable != null) {
                                sQLiteClosable.close();
                                quranWord.database = null;
                                quranWord.databasePath = null;
                            }
                        } catch (Exception unused) {
                        }
                        // 17 = OPEN_READONLY | NO_LOCALIZED_COLLATORS
                        quranWord.database = SQLiteDatabase.openDatabase(file, null, 17);
                        quranWord.databasePath = file;
                    } catch (SQLiteException unused2) {
                    }
                }
                app.translationSecondary.openDatabase(new File(App.getDatabaseDir(activityQuran), "translation-two.db").toString());
                app.latinPrimary.openDatabase(new File(App.getDatabaseDir(activityQuran), "latin.db").toString());
                // Both latin slots open the same latin.db file.
                app.latinSecondary.openDatabase(new File(App.getDatabaseDir(activityQuran), "latin.db").toString());
                // Posted last, so the redraw runs only after every open call above has returned.
                activityQuran.runOnUiThread(new QuranRunnable(activityQuran, 3));
                return;
            case 1:
                // 128 = FLAG_KEEP_SCREEN_ON
                activityQuran.getWindow().clearFlags(128);
                return;
            case 2:
                // If no mushaf fragment is found, there is nothing to highlight.
                FragmentQuranMushaf findMushafFragment = activityQuran.findMushafFragment();
                if (findMushafFragment != null) {
                    findMushafFragment.highlightPlaying();
                    return;
                }
                return;
            case 3:
                // Mushaf pages made before the databases opened are drawn again with their text.
                for (int p = 0; activityQuran.mushafAdapter != null && p < activityQuran.mushafAdapter.getItemCount(); p++) {
                    FragmentQuranMushaf page = activityQuran.mushafAdapter.getFragment(p);
                    if (page != null) page.renderContent();
                }
                // The list view, if present, is refreshed after the mushaf pages.
                FragmentQuranList findViewerFragment = activityQuran.findViewerFragment();
                if (findViewerFragment != null) {
                    findViewerFragment.refreshList();
                    return;
                }
                return;
            // Handles type 4 and any other value not listed above.
            default:
                // Any error while dismissing the loading dialog is ignored, so the bookmark folder
                // dialog still opens for the pending mark.
                try {
                    Dialog dialog = activityQuran.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activityQuran.loadingDialog.dismiss();
                    }
                } catch (Exception unused3) {
                }
                activityQuran.showBookmarkFolderDialog(activityQuran.pendingMark);
                return;
        }
    }
}
