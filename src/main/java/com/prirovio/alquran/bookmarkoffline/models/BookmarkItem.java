/*
 * Holds one bookmark row: sura, aya, local id, timestamp, server ids and deleted flag. AuthExport
 * builds these from the item table, and Gson serializes them under the @SerializedName keys nested
 * inside each folder.
 */
package com.prirovio.alquran.bookmarkoffline.models;

import com.google.gson.annotations.SerializedName;

public class BookmarkItem {
    @SerializedName("id") private Integer id;
    @SerializedName("sura") private Integer sura;
    @SerializedName("aya") private Integer aya;
    /**
     * Read from the item table's timestamp column; AuthExport lists a folder's items by it, oldest
     * first.
     */
    @SerializedName("timestamp") private Long  timestamp;
    @SerializedName("id_online") private Integer id_online;
    @SerializedName("folder_id_online") private Integer folder_id_online;
    @SerializedName("deleted") private Integer deleted;

    public BookmarkItem(int id, int sura, int aya, long timestamp, int id_online, int folder_id_online, int deleted) {
        this.id = id;
        this.sura = sura;
        this.aya = aya;
        this.timestamp = timestamp;
        this.id_online = id_online;
        this.folder_id_online = folder_id_online;
        this.deleted = deleted;
    }

    public Integer getAya() {
        return aya;
    }

    public Integer getFolderIDOnline() {
        return folder_id_online;
    }

    public Integer getID() {
        return id;
    }

    public Integer getIDOnline() {
        return id_online;
    }

    public Integer getSura() {
        return sura;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
