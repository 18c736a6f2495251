/*
 * Holds the open word-by-word database and its path, with no behaviour of its own.
 */
package com.prirovio.alquran.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * The word-by-word database wbw.db, table quran(sura, aya, word, ar, tr); QuranRunnable opens it and
 * the reader queries it.
 */
public class QuranWord {
    public SQLiteDatabase database;
    public String databasePath;
}
