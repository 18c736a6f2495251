/*
 * Progress message for one download: a name, a percentage and a byte count, all public and
 * mutable.
 */
package com.prirovio.alquran.items.dm;

public class CurrentProgressItem extends GenericItem {
    public String name;
    public int progressPercent;
    public long progressBytes;

    public CurrentProgressItem(String name, int progressPercent, long progressBytes) {
        this.name = name;
        this.progressPercent = progressPercent;
        this.progressBytes = progressBytes;
    }
}
