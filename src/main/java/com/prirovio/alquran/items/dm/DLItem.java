/*
 * The fields are public and mutable, so a row's chosen state can be flipped in place.
 */
package com.prirovio.alquran.items.dm;

/**
 * A sura row of the audio manager: id is the sura number, isPaused marks it as chosen.
 */
public class DLItem extends GenericItem {
    public int id;
    public boolean isPaused;

    public DLItem(int id, boolean isPaused) {
        this.id = id;
        this.isPaused = isPaused;
    }
}
