/*
 * Holds one bookmark folder and its items in a shape Gson turns into JSON under the
 * @SerializedName keys. AuthExport builds these from the folder and item tables with the
 * five-argument constructor and serializes a list of them.
 */
package com.prirovio.alquran.bookmarkoffline.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookmarkFolder {
    @SerializedName("id") private Integer  id;
    @SerializedName("name") private String name;
    @SerializedName("items") public ArrayList<BookmarkItem> items;
    @SerializedName("id_online") private Integer id_online;
    @SerializedName("deleted") private Integer deleted;

    public BookmarkFolder(int id, String name, int id_online, int deleted) {
        this.id = id;
        this.name = name;
        this.items = new ArrayList<>();
        this.id_online = id_online;
        this.deleted = deleted;
    }

    public BookmarkFolder(int id, String name, ArrayList<BookmarkItem> items, int id_online, int deleted) {
        this.id = id;
        this.name = name;
        // Keeps the caller's list itself, not a copy, so later edits through either reference show
        // in both.
        this.items = items;
        this.id_online = id_online;
        this.deleted = deleted;
    }

    public Integer getID() {
        return id;
    }

    public Integer getIDOnline() {
        return id_online;
    }

    public BookmarkItem getItem(int pos) {
        return items.get(pos);
    }

    public int getItemCount() {
        return items.size();
    }

    public String getName() {
        return name;
    }

    /**
     * Removes by index and shifts later items down one; a position outside 0 to size-1 throws.
     */
    public void removeItem(int pos) {
        items.remove(pos);
    }

    /**
     * Removes the first element equal to item; BookmarkItem has no equals override, so only that
     * same instance matches.
     */
    public void removeItem(BookmarkItem item) {
        items.remove(item);
    }

    public void setName(String name) {
        this.name = name;
    }
}
