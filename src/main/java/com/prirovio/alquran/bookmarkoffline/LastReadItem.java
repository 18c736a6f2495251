/*
 * Holds one reading position, a sura and aya number with a date timestamp and a local id, as a
 * record whose fields Gson maps to the annotated JSON keys.
 */
package com.prirovio.alquran.bookmarkoffline;

import com.google.gson.annotations.SerializedName;

public class LastReadItem {
    @SerializedName("id")
    private Integer id;

    @SerializedName("sura")
    private Integer sura;

    @SerializedName("aya")
    private Integer aya;

    @SerializedName("date_timestamp")
    private Long date_timestamp;

    /**
     * All four values are fixed here, since the class has only getters.
     */
    public LastReadItem(int id, int sura, int aya, long date_timestamp) {
        this.id = id;
        this.sura = sura;
        this.aya = aya;
        this.date_timestamp = date_timestamp;
    }

    public Integer getAya()
    {
        return aya;
    }

    public Long getDateTimestamp()
    {
        return date_timestamp;
    }

    public Integer getID()
    {
        return id;
    }

    public Integer getSura()
    {
        return sura;
    }
}
