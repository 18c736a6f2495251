/*
 * Holds a named bookmark folder with its items, a local and an online id and a deleted flag; Gson
 * maps each field to the JSON key in its annotation. Callers read and change the item list by
 * index or through the public items field.
 */
package com.prirovio.alquran.bookmarkoffline;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookmarkFolder {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("items")
    public ArrayList<BookmarkItem> items;

    @SerializedName("id_online")
    private Integer id_online;

    @SerializedName("deleted")
    private Integer deleted;

    public BookmarkFolder(int id, String name, int id_online, int deleted) {
        this.id = id;
        this.name = name;
        // Starts empty, so getItemCount returns 0 until items are added through the public field.
        this.items = new ArrayList<>();
        this.id_online = id_online;
        this.deleted = deleted;
    }

    public BookmarkFolder(int id, String name, ArrayList<BookmarkItem> items, int id_online, int deleted) {
        this.id = id;
        this.name = name;
        // Stores the caller's list itself, not a copy, so changes on either side show in both.
        this.items = items;
        this.id_online = id_online;
        this.deleted = deleted;
    }

    public Integer getID()
    {
        return id;
    }

    public Integer getIDOnline()
    {
        return id_online;
    }

    public BookmarkItem getItem(int index)
    {
        return items.get(index);
    }

    public int getItemCount()
    {
        return items.size();
    }

    public String getName()
    {
        return name;
    }

    public void removeItem(int index)
    {
        items.remove(index);
    }

    public void removeItem(BookmarkItem item)
    {
        items.remove(item);
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
