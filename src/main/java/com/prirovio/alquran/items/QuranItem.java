/*
 * A mutable result row. Sura and aya numbers stay strings, so parse them before comparing them as
 * numbers.
 */
package com.prirovio.alquran.items;

/**
 * One verse found by the search: sura and aya numbers as text, and the matched text.
 */
public class QuranItem {
    public String sura;
    public String aya;
    public String text;

    public QuranItem(String sura, String aya, String text) {
        this.sura = sura;
        this.aya = aya;
        this.text = text;
    }
}
