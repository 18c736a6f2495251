/*
 * Defines the SQLite schema for bookmark folders and the verse items filed under them. Both tables
 * carry id_online, folder_id_online and deleted columns that tie local rows to server records and
 * mark removals. QueryBookmark opens this helper as version 2: onCreate builds the full schema on
 * a fresh install, and onUpgrade adds those columns to a store created without them.
 */
package com.prirovio.alquran.bookmarkoffline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBBookmark extends SQLiteOpenHelper {

    public DBBookmark(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every upgrade runs all five ALTER statements, so the old tables must not already have
        // these columns, because SQLite rejects adding a duplicate column. Existing rows get 0 in
        // each new column.
        if (newVersion > oldVersion) {
            database.execSQL("ALTER TABLE folder ADD COLUMN id_online INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE folder ADD COLUMN deleted INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE item ADD COLUMN id_online INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE item ADD COLUMN folder_id_online INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE item ADD COLUMN deleted INTEGER DEFAULT 0;");
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE folder(_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,sort INTEGER DEFAULT 0,id_online INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0)");
        database.execSQL("CREATE TABLE item(_id INTEGER PRIMARY KEY AUTOINCREMENT,folder_id INTEGER,sura INTEGER,aya INTEGER,timestamp TEXT,sort INTEGER DEFAULT 0,id_online INTEGER DEFAULT 0,folder_id_online INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0)");
        database.execSQL("CREATE INDEX index_folder ON folder (_id)");
        database.execSQL("CREATE INDEX index_item ON item (_id,folder_id)");
    }
}
