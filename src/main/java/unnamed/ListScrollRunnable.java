/*
 * Deferred work for a reader list, posted so that it runs after layout.
 */
package unnamed;

import com.prirovio.alquran.FragmentQuranList;

/**
 * Posted to a reader list once it is laid out: kind 2 updates the title from the first visible
 * row, any other kind re-pins the sticky aya number.
 */
public final class ListScrollRunnable implements Runnable {
    public final FragmentQuranList fragment;
    public final int kind;

    public ListScrollRunnable(FragmentQuranList fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        FragmentQuranList f = fragment;
        // Either field can still be null if the list is not set up yet; the post then does
        // nothing.
        if (f.layoutManager == null || f.quranAdapter == null) return;
        if (kind == 2) {
            int first = f.layoutManager.findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 for an empty list, and the upper bound
            // guards against an adapter that has shrunk.
            if (first >= 0 && first < f.quranAdapter.getItemCount()) f.updateTitle(first);
        } else {
            f.updateStickyHeader();
        }
    }
}
