/*
 * Download job description. The two-argument constructor leaves url null; the three-argument one
 * chains to it and then sets the URL.
 */
package com.prirovio.alquran.items.dm;

/**
 * One sura package to download: the folder it unpacks into (e.g. "112"), its display name and
 * the package URL.
 */
public class ToDownloadItem extends GenericItem {
    public String folder;
    public String name;
    public String url;

    public ToDownloadItem(String folder, String name) {
        this.folder = folder;
        this.name = name;
    }

    public ToDownloadItem(String folder, String name, String url) {
        this(folder, name);
        this.url = url;
    }
}
