/*
 * Records the positions the user has read in the lastread table and returns the latest one.
 * saveLastRead adds a single entry, skipping exact repeats and trimming the table once it passes
 * 100 rows. importLastReads replaces the whole table with entries from a JSON array through
 * insertLastRead. getLastRead picks the row with the largest date_timestamp and falls back to sura
 * 1, aya 1 when no row can be read.
 */
package com.prirovio.alquran.bookmarkoffline;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HtmlBuilder;

public class QueryLastRead {
    public final DBLastRead dbHelper;

    public QueryLastRead(Context context) {
        // Version 1 matches DBLastRead's schema, whose onUpgrade does nothing.
        this.dbHelper = new DBLastRead(context, "lastread.db", null, 1);
    }

    /**
     * Inserts one row into the caller's open database with no duplicate check; the caller handles
     * transactions and closing.
     */
    public static void insertLastRead(int sura, int aya, SQLiteDatabase database, String timestamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sura", Integer.valueOf(sura));
        contentValues.put("aya", Integer.valueOf(aya));
        contentValues.put("date_timestamp", timestamp);
        database.insert("lastread", null, contentValues);
    }

    public final void saveLastRead(int sura, int aya, long timestamp) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        // An entry with the same sura, aya and timestamp text counts as a repeat and nothing is
        // written; for example, saving sura 2, aya 255 twice with the same timestamp stores one
        // row.
        if (DatabaseUtils.longForQuery(writableDatabase, HtmlBuilder.begin(sura, "SELECT COUNT(*) FROM lastread WHERE sura=", " AND aya=", aya, " AND date_timestamp=").append(String.valueOf(timestamp)).toString(), null) <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("sura", Integer.valueOf(sura));
            contentValues.put("aya", Integer.valueOf(aya));
            // The long timestamp is stored as its decimal text, which is the same form the COUNT
            // query above compares against.
            contentValues.put("date_timestamp", String.valueOf(timestamp));
            writableDatabase.insert("lastread", null, contentValues);
            // Keep at most 100 entries by dropping the oldest one.
            if (DatabaseUtils.queryNumEntries(writableDatabase, "lastread") > 100) {
                // Every row that shares the smallest date_timestamp is removed, so ties can take
                // the count below 100; for example, with 101 rows and two tied at the minimum, 99
                // remain.
                writableDatabase.execSQL("DELETE FROM lastread WHERE date_timestamp = (SELECT MIN(date_timestamp) FROM lastread)");
            }
        }
        writableDatabase.close();
    }

    // Returns [sura, aya, timestamp] of the latest entry, defaulting to ["1", "1", "0"].
    @SuppressLint("Range")
    public final ArrayList<String> getLastRead() {
        String sura = "1";
        String timestamp = "0";
        String aya = "1";
        ArrayList<String> lastRead = new ArrayList<>();
        try {
            // Values are returned as the strings stored in the columns, so callers must parse
            // them.
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            Cursor cursor = writableDatabase.rawQuery("SELECT * FROM lastread ORDER BY date_timestamp DESC LIMIT 1", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String readSura = cursor.getString(cursor.getColumnIndex("sura"));
                    try {
                        aya = cursor.getString(cursor.getColumnIndex("aya"));
                        timestamp = cursor.getString(cursor.getColumnIndex("date_timestamp"));
                        sura = readSura;
                    } catch (SQLiteException e) {
                        timestamp = "0";
                        sura = readSura;
                        lastRead.add(sura);
                        lastRead.add(aya);
                        lastRead.add(timestamp);
                        return lastRead;
                    }
                }
                cursor.close();
            }
            writableDatabase.close();
        } catch (SQLiteException e) {
            // Keep the values read so far.
        }
        // Reached on success, when there are no rows (the defaults are kept), or after the outer
        // catch, in which case the defaults or any values read before the failure are returned.
        lastRead.add(sura);
        lastRead.add(aya);
        lastRead.add(timestamp);
        return lastRead;
    }

    // Replaces all local entries; returns "0" on success, "14" on failure.
    public final String importLastReads(JSONArray array) {
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            // Runs inside the transaction, so the old entries remain if an entry below
            // fails. Entries are stored without de-duplication or the 100-row cap.
            writableDatabase.beginTransaction();
            try {
                writableDatabase.execSQL("DELETE FROM lastread");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    // getInt and getString throw on a missing field, which aborts the transaction
                    // and returns "14".
                    insertLastRead(entry.getInt("sura"), entry.getInt("aya"), writableDatabase, entry.getString("date_timestamp"));
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
                writableDatabase.close();
            }
            return "0";
        } catch (Exception e) {
            return "14";
        }
    }
}
