/*
 * Reads one text column of the quran table from a SQLite file opened read-only. openDatabase must
 * succeed before queries return anything; while no database is open, getText and searchSura return
 * empty results. All methods are synchronized on the instance, so one object can be shared across
 * threads.
 */
package com.prirovio.alquran.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.prirovio.alquran.items.QuranItem;

import java.util.ArrayList;

/**
 * One text of the Quran (an Arabic script, a translation or a transliteration form) read from
 * column `column` of table quran(sura, aya, ...) in a database that the first run extracted.
 */
public class QuranText {
    public final String column;
    public SQLiteDatabase database;
    public String databasePath;

    public QuranText(String column) {
        this.column = column;
    }

    public synchronized void openDatabase(String path) {
        // Reopening the same path is skipped, and a new path closes the old database first. If
        // opening fails, both fields stay null.
        if (path.equals(databasePath) && database != null) return;
        if (database != null) database.close();
        database = null;
        databasePath = null;
        try {
            // 17 = OPEN_READONLY | NO_LOCALIZED_COLLATORS
            database = SQLiteDatabase.openDatabase(path, null, 17);
            databasePath = path;
        } catch (SQLiteException ignored) {
        }
    }

    public synchronized String getText(int sura, int aya) {
        if (database == null) return "";
        // An empty string also comes back when no row matches the sura and aya.
        try (Cursor cursor = database.query("quran", new String[]{column}, "sura=? and aya=?",
                new String[]{"" + sura, "" + aya}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    /** The ayas of one sura whose text holds the query, ignoring case; scope picks the text in SearchTask. */
    public synchronized ArrayList<QuranItem> searchSura(int sura, int scope, String query) {
        ArrayList<QuranItem> found = new ArrayList<>();
        if (database == null) return found;
        try (Cursor cursor = database.query("quran", new String[]{"aya", column}, "sura=? and " + column + " like ?",
                new String[]{"" + sura, "%" + query + "%"}, null, null, "aya")) {
            while (cursor.moveToNext()) found.add(new QuranItem("" + sura, cursor.getString(0), cursor.getString(1)));
        }
        return found;
    }
}
