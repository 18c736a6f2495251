/*
 * Reads and writes the bookmark database: folders with their verse items, plus the server ids and
 * deleted flags used for syncing. importFolders clears both tables in one transaction and rebuilds
 * them through saveFolder and saveItem, which share the caller's open database. getFolders reads
 * the non-deleted folders back in the order set by the bookmarkSort preference, each with its
 * non-deleted items. renameFolder detaches a folder and its items from the server copy by zeroing
 * their online ids. The instance methods open and close a database from the shared helper on each
 * call.
 */
package com.prirovio.alquran.bookmarkoffline;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.PreferenceManager;

import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkItem;
import com.prirovio.alquran.utils.AndiUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HtmlBuilder;
import unnamed.WhereClauseFormatter;

public class QueryBookmark {
    /**
     * Default preferences, read only for the bookmarkSort value in getFolders.
     */
    public final SharedPreferences preferences;
    public final DBBookmark dbHelper;

    public QueryBookmark(Context context) {
        // Version 2 triggers DBBookmark.onUpgrade on a database that was created at version 1.
        this.dbHelper = new DBBookmark(context, "bookmark.db", null, 2);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Updates or inserts a folder and returns its local id.
    @SuppressLint("Range")
    public static int saveFolder(int idOnline, int deleted, SQLiteDatabase database, String name) {
        ContentValues contentValues;
        // The sanitized name is what gets stored; its SQL-quoted form is only spliced into the raw
        // COUNT and lookup queries.
        String cleanName = AndiUtil.sanitize(name);
        String sqlEscapeString = DatabaseUtils.sqlEscapeString(cleanName);
        // First branch: a folder already carries this server id, so its name, sort and deleted
        // flag are overwritten and its local _id is returned. Inside importFolders the tables
        // start empty, so this matches only folders inserted earlier in the same import; for
        // example, two JSON folders that both have id 5 end up as one row named after the second.
        // An idOnline of 0 also matches any folder that has never been synced.
        if (DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM folder WHERE id_online=" + idOnline, null) != 0) {
            contentValues = new ContentValues();
            contentValues.put("name", cleanName);
            contentValues.put("sort", (Integer) 0);
            contentValues.put("id_online", Integer.valueOf(idOnline));
            contentValues.put("deleted", Integer.valueOf(deleted));
            database.update("folder", contentValues, WhereClauseFormatter.format(idOnline, "id_online="), null);
            // The returned _id comes from the first row with that server id, although the update
            // above may have changed several rows.
            Cursor cursor = database.rawQuery("SELECT * FROM folder WHERE id_online=" + idOnline, null);
            cursor.moveToFirst();
            int folderId = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            return folderId;
        }
        else if (DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM folder WHERE name=" + sqlEscapeString + " AND deleted=" + deleted, null) == 0) {
            contentValues = new ContentValues();
            contentValues.put("name", cleanName);
            contentValues.put("sort", (Integer) 0);
            contentValues.put("id_online", Integer.valueOf(idOnline));
            contentValues.put("deleted", Integer.valueOf(deleted));
            return (int) database.insert("folder", null, contentValues);
        }
        else {
            // Third branch: a folder with this name and deleted flag already exists, so the newest
            // one (highest _id) takes the server id instead of a duplicate being created; its name
            // and sort stay as they are.
            int folderId = getFolderId(database, sqlEscapeString, deleted);
            contentValues = new ContentValues();
            contentValues.put("id_online", Integer.valueOf(idOnline));
            contentValues.put("deleted", Integer.valueOf(deleted));
            database.update("folder", contentValues, WhereClauseFormatter.format(folderId, "_id="), null);
            return folderId;
        }
    }

    /**
     * Stores one bookmarked verse in the caller's database without opening or closing it. folderId
     * is the local folder row and folderIdOnline is the server folder id.
     */
    public static void saveItem(SQLiteDatabase database, int folderId, int sura, int aya, String timestamp, int idOnline, int folderIdOnline, int deleted) {
        ContentValues contentValues;
        // If a row already has this sura, aya, server id and server folder id, only the sync
        // fields are refreshed. The update matches every item with that id_online, whatever its
        // sura or aya.
        if (DatabaseUtils.longForQuery(database, HtmlBuilder.begin(sura, "SELECT COUNT(*) FROM item WHERE sura=", " AND aya=", aya, " AND id_online=").append(idOnline).append(" AND folder_id_online=").append(folderIdOnline).toString(), null) != 0) {
            contentValues = new ContentValues();
            contentValues.put("id_online", Integer.valueOf(idOnline));
            contentValues.put("folder_id_online", Integer.valueOf(folderIdOnline));
            contentValues.put("deleted", Integer.valueOf(deleted));
            database.update("item", contentValues, "id_online=" + idOnline, null);
            return;
        }
        // Otherwise a new item is inserted, unless an identical row with the same local folder and
        // deleted flag is already present; sort always starts at 0.
        StringBuilder builder = HtmlBuilder.begin(folderId, "SELECT COUNT(*) FROM item WHERE folder_id=", " AND sura=", sura, " AND aya=");
        WhereClauseFormatter.appendValues(builder, aya, " AND id_online=", idOnline, " AND folder_id_online=");
        if (DatabaseUtils.longForQuery(database, builder.append(folderIdOnline).append(" AND deleted=").append(deleted).toString(), null) == 0) {
            contentValues = new ContentValues();
            contentValues.put("folder_id", Integer.valueOf(folderId));
            contentValues.put("sura", Integer.valueOf(sura));
            contentValues.put("aya", Integer.valueOf(aya));
            contentValues.put("timestamp", timestamp);
            contentValues.put("sort", 0);
            contentValues.put("id_online", Integer.valueOf(idOnline));
            contentValues.put("folder_id_online", Integer.valueOf(folderIdOnline));
            contentValues.put("deleted", Integer.valueOf(deleted));
            database.insert("item", null, contentValues);
        }
    }

    @SuppressLint("Range")
    public static int getFolderId(SQLiteDatabase database, String escapedName, int deleted) {
        int folderId;
        Cursor cursor = database.rawQuery("SELECT * FROM folder WHERE name=" + escapedName + " AND deleted=" + deleted + " ORDER BY _id DESC LIMIT 1", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                folderId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            else {
                folderId = 0;
            }
            cursor.close();
        }
        else {
            folderId = 0;
        }
        return folderId;
    }

    @SuppressLint("Range")
    public final ArrayList<BookmarkFolder> getFolders() {
        ArrayList<BookmarkItem> folderItems;
        String orderBy;
        // bookmarkSort 1 gives oldest first, 2 gives name ascending and 3 gives name descending; 0
        // and any other value give newest first by _id.
        int sortOrder = this.preferences.getInt("bookmarkSort", 0);
        if (sortOrder == 1) {
            orderBy = "_id ASC";
        }
        else if (sortOrder == 2) {
            orderBy = "name ASC";
        }
        else if (sortOrder == 3) {
            orderBy = "name DESC";
        }
        else {
            orderBy = "_id DESC";
        }
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        // Folders whose deleted value is anything other than 0 are left out, and their items are
        // never queried.
        String toDatabase = "SELECT * FROM folder WHERE deleted = 0 ORDER BY ".concat(orderBy);
        ArrayList<BookmarkFolder> folders = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery(toDatabase, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    BookmarkFolder bookmarkFolder;
                    int folderId = cursor.getInt(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    int idOnline = cursor.getInt(cursor.getColumnIndex("id_online"));
                    int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                    SQLiteDatabase itemDatabase = this.dbHelper.getReadableDatabase();
                    // Items are matched on the local folder_id, not on folder_id_online, and the
                    // newest timestamp comes first.
                    String toDatabase2 = HtmlBuilder.wrap(folderId, "SELECT * FROM item WHERE folder_id=", " AND deleted=0 ORDER BY timestamp DESC");
                    ArrayList<BookmarkItem> items = new ArrayList<>();
                    Cursor itemCursor = itemDatabase.rawQuery(toDatabase2, null);
                    if (itemCursor != null) {
                        if (itemCursor.moveToFirst()) {
                            do {
                                int itemId = itemCursor.getInt(itemCursor.getColumnIndex("_id"));
                                int sura = itemCursor.getInt(itemCursor.getColumnIndex("sura"));
                                int aya = itemCursor.getInt(itemCursor.getColumnIndex("aya"));
                                // timestamp is stored as TEXT but read back as a long through
                                // SQLite's type conversion.
                                long timestamp = itemCursor.getLong(itemCursor.getColumnIndex("timestamp"));
                                int itemIdOnline = itemCursor.getInt(itemCursor.getColumnIndex("id_online"));
                                int folderIdOnline = itemCursor.getInt(itemCursor.getColumnIndex("folder_id_online"));
                                int itemDeleted = itemCursor.getInt(itemCursor.getColumnIndex("deleted"));
                                items.add(new BookmarkItem(itemId, sura, aya, timestamp, itemIdOnline, folderIdOnline, itemDeleted));
                            } while (itemCursor.moveToNext());
                        }
                        itemCursor.close();
                    }
                    itemDatabase.close();
                    folderItems = items;
                    bookmarkFolder = new BookmarkFolder(folderId, name, folderItems, idOnline, deleted);
                    folders.add(bookmarkFolder);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        readableDatabase.close();
        return folders;
    }

    // Replaces all local bookmarks with the given folders; returns "0" on success, "14" on failure.
    public final String importFolders(JSONArray array) {
        int folderId;
        try {
            // A missing or mistyped JSON field throws JSONException, which reaches the outer catch
            // after endTransaction has discarded every change because setTransactionSuccessful was
            // never called.
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            // These deletes run inside the transaction, so they are rolled back if anything
            // in the loop fails.
            writableDatabase.beginTransaction();
            try {
                writableDatabase.execSQL("DELETE FROM folder");
                writableDatabase.execSQL("DELETE FROM item");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject folderJson = array.getJSONObject(index);
                    int folderIdOnline = folderJson.getInt("id");
                    String name = folderJson.getString("name");
                    int deleted = folderJson.getInt("deleted");
                    // Folders with an empty name are skipped together with all their items, as are
                    // folders for which saveFolder returns 0. The returned local id links the
                    // items below to this folder.
                    if (!name.isEmpty() && (folderId = saveFolder(folderIdOnline, deleted, writableDatabase, name))!=0) {
                        JSONArray items = folderJson.getJSONArray("item");
                        for (int itemIndex = 0; itemIndex < items.length(); itemIndex++) {
                            JSONObject itemJson = items.getJSONObject(itemIndex);
                            int itemIdOnline = itemJson.getInt("id");
                            // The folder_id from the item JSON is kept as the server folder id;
                            // the local link comes from folderId.
                            int itemFolderIdOnline = itemJson.getInt("folder_id");
                            int sura = itemJson.getInt("sura");
                            int aya = itemJson.getInt("aya");
                            int itemDeleted = itemJson.getInt("deleted");
                            // Items with sura or aya equal to 0 are dropped silently. The deleted
                            // flag is stored as given, so deleted items still get rows.
                            if (sura!=0 && aya!=0) {
                                saveItem(writableDatabase, folderId, sura, aya, itemJson.getString("date_timestamp"), itemIdOnline, itemFolderIdOnline, itemDeleted);
                            }
                        }
                    }
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
                writableDatabase.close();
            }
            return "0";
        }
        catch (Exception e) {
            return "14";
        }
    }

    /**
     * Targets every folder whose id_online equals idOnline, so passing 0 renames all folders that
     * have never been synced.
     */
    public final void renameFolder(int idOnline, String name) {
        String cleanName = AndiUtil.sanitize(name);
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Setting id_online to 0 unlinks the folder from its server record. The item update below
        // matches on the items' own folder_id_online column, so it still finds them after the
        // folder row has changed.
        contentValues.put("id_online", (Integer) 0);
        contentValues.put("name", cleanName);
        writableDatabase.update("folder", contentValues, WhereClauseFormatter.format(idOnline, "id_online = "), null);
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("folder_id_online", (Integer) 0);
        writableDatabase.update("item", contentValues2, "folder_id_online = " + idOnline, null);
        writableDatabase.close();
    }
}
