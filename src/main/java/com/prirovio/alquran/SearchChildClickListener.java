/*
 * Opens the reading-mode dialog for a tapped search hit. groupPosition selects a group in
 * searchGroups and childPosition selects an item within it. That item's sura and aya strings are
 * parsed to ints for an AyaSelection and a ViewAsCallback.
 */
package com.prirovio.alquran;

import android.view.View;
import android.widget.ExpandableListView;

import com.prirovio.alquran.items.QuranItem;

import java.util.ArrayList;

import unnamed.AyaSelection;

public final class SearchChildClickListener implements ExpandableListView.OnChildClickListener {

    public final ActivitySearch activity;

    public SearchChildClickListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ActivitySearch host = this.activity;
        ArrayList<QuranItem> quran = host.searchGroups.get(groupPosition).items;
        // parseInt throws NumberFormatException unless the text is a plain integer; " 2" with a
        // space fails.
        int sura = Integer.parseInt(quran.get(childPosition).sura);
        int aya = Integer.parseInt(quran.get(childPosition).aya);
        // The third argument is 1 here, whereas the last-read list passes 0.
        AyaSelection selection = new AyaSelection(sura, aya, 1, host);
        host.showReadingModeDialog(new ViewAsCallback(host, sura, aya, selection));
        // Returning false reports the click as not handled to the ExpandableListView.
        return false;
    }
}
