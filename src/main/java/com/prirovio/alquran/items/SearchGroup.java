/*
 * Result bucket for one sura. index is fixed at creation, while name, count text and the list are
 * filled in later.
 */
package com.prirovio.alquran.items;

import java.util.ArrayList;

/**
 * The search results of one sura: its name, the count line and the verses found.
 */
public class SearchGroup {
    public final int index;
    public String name;
    public String countText;
    public ArrayList<QuranItem> items = new ArrayList<>();

    public SearchGroup(int index) {
        this.index = index;
    }
}
