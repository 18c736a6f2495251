/*
 * Keeps past search queries in a small SQLite database and creates the table on first open. save
 * opens the writable database, replaces any older copy of the query with a new row, and closes the
 * database again.
 */
package com.prirovio.alquran.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The past search queries in search_history.db, table history(_id, name).
 */
public class QuerySearchHistory {
    public final SQLiteOpenHelper dbHelper;

    public QuerySearchHistory(Context context) {
        dbHelper = new SQLiteOpenHelper(context, "search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE history(_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Stores the query as the newest entry; an older entry with the same text is removed first.
     */
    public final void save(String name) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("history", "name=?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        // The new row gets a higher AUTOINCREMENT _id than any earlier row, so ordering by _id
        // descending lists it first.
        db.insert("history", null, values);
        db.close();
    }
}
