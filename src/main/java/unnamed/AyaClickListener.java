/*
 * Click listener for a search result link that opens the reader at its sura and aya.
 */
package unnamed;

import android.view.View;

import com.prirovio.alquran.ActivitySearch;

/**
 * Opens the reader at the sura and aya a search link names (kind 0 by sura number, kind 1 by sura
 * name).
 */
public final class AyaClickListener implements View.OnClickListener {
    public final ActivitySearch activity;
    public final int sura;
    public final int aya;
    public final int kind;

    public AyaClickListener(ActivitySearch activity, int sura, int aya, int kind) {
        this.activity = activity;
        this.sura = sura;
        this.aya = aya;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Opens by the stored sura and aya numbers for either kind.
        activity.openVerse(sura, aya);
    }
}
