/*
 * A Gson model for one product image that maps filename, id and produk_id from JSON; produk_id is
 * read as a String, while Product's id is an Integer.
 */
package com.prirovio.alquran.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductImage {
    @SerializedName("filename")
    @Expose
    private String filename;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("produk_id")
    @Expose
    private String produk_id;

    public String getFilename() {
        return filename;
    }

    public Integer getID() {
        return id;
    }

    public String getProdukID() {
        return produk_id;
    }

}
