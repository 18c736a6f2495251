/*
 * Creates the lastread table, which holds a sura, an aya and a text timestamp for each reading
 * position; QueryLastRead opens it as version 1.
 */
package com.prirovio.alquran.bookmarkoffline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBLastRead extends SQLiteOpenHelper {

    public DBLastRead(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The body is empty, so a version change keeps the existing table and its rows as they are.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE lastread(_id INTEGER PRIMARY KEY AUTOINCREMENT,sura INTEGER,aya INTEGER,date_timestamp TEXT)");
        database.execSQL("CREATE INDEX index_lastread ON lastread (_id)");
    }
}
