/*
 * Opens the reading-mode dialog for a tapped last-read entry. The item at the clicked position
 * supplies the sura and aya, which go into both an AyaSelection and the ViewAsCallback.
 */
package com.prirovio.alquran;

import android.view.View;
import android.widget.AdapterView;

import com.prirovio.alquran.bookmarkoffline.models.LastReadItem;

import unnamed.AyaSelection;

public final class LastReadItemClickListener implements AdapterView.OnItemClickListener {

    public final ActivityLastReadHistory activity;

    public LastReadItemClickListener(ActivityLastReadHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        ActivityLastReadHistory host = this.activity;
        // pos indexes the adapter's items directly, so that list must be in the same order as the
        // rows shown.
        LastReadItem item = (LastReadItem) host.adapter.items.get(pos);
        int sura = item.getSura();
        int aya = item.getAya();
        // The third argument is 0 here, whereas the search screen passes 1.
        AyaSelection selection = new AyaSelection(sura, aya, 0, host);
        host.showReadingModeDialog(new ViewAsCallback(host, sura, aya, selection));
    }
}
