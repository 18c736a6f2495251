/*
 * A Gson data model for a product record: each field is bound to a JSON key by @SerializedName and
 * marked @Expose for Gson setups that honor that annotation. Fields are private and only readable
 * through getters, and with no setters their values come from deserialization. Number and text
 * fields use wrapper or reference types, so a missing key leaves them null.
 */
package com.prirovio.alquran.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Product {

    @SerializedName("berat")
    @Expose
    private Float berat;

    @SerializedName("deskripsi")
    @Expose
    private String deskripsi;

    @SerializedName("diskon")
    @Expose
    private Double diskon;

    @SerializedName("format_pesan_sms")
    @Expose
    private String format_pesan_sms;

    @SerializedName("format_pesan_wa")
    @Expose
    private String format_pesan_wa;

    @SerializedName("harga_jual")
    @Expose
    private Double harga_jual;

    @SerializedName("harga_jual_diskon")
    @Expose
    private Double harga_jual_diskon;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("kode")
    @Expose
    private String kode;

    @SerializedName("nama")
    @Expose
    private String nama;

    @SerializedName("no_hp_penjual")
    @Expose
    private String no_hp_penjual;

    @SerializedName("stok")
    @Expose
    private Integer stok;

    /**
     * Starts as an empty list, so a missing key leaves it empty rather than null; an explicit JSON
     * null still replaces it.
     */
    @SerializedName("images")
    @Expose
    private List<ProductImage> images = new ArrayList<>();

    public String getFormatPesanSMS() {
        return format_pesan_sms;
    }

    public String getFormatPesanWA() {
        return format_pesan_wa;
    }

    public String getNoHPPenjual() {
        return no_hp_penjual;
    }

    public Float getProdukBerat() {
        return berat;
    }

    public String getProdukDeskripsi() {
        return deskripsi;
    }

    public Double getProdukDiskon() {
        return diskon;
    }

    public Double getProdukHargaJual() {
        return harga_jual;
    }

    public Double getProdukHargaJualDiskon() {
        return harga_jual_diskon;
    }

    public Integer getProdukID() {
        return id;
    }

    /**
     * Returns the field itself, not a copy, so changes made by callers show up in this object.
     */
    public List<ProductImage> getProdukImages() {
        return images;
    }

    public String getProdukKode() {
        return kode;
    }

    public String getProdukNama() {
        return nama;
    }

    public Integer getProdukStok() {
        return stok;
    }
}
