/*
 * Callback that builds the reader intent for a chosen aya once the paging mode is known. host is
 * cast to a Context, or to a Fragment for kind 2.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prirovio.alquran.ActivityBase;
import com.prirovio.alquran.ActivityQuran;

/**
 * Opens the reader at a chosen aya in the paging mode given to launch. The host is the last-read
 * history screen (kind 0), the search screen (kind 1) or the bookmark tab (kind 2).
 */
public final class AyaSelection implements ActivityBase.ReaderPagingLauncher {
    public final int sura;
    public final int aya;
    public final int kind;
    public final Object host;

    public AyaSelection(int sura, int aya, int kind, Object host) {
        this.sura = sura;
        this.aya = aya;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void launch(int paging) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        Context context = kind == 2 ? ((Fragment) host).requireContext() : (Context) host;
        Intent intent = new Intent(context, ActivityQuran.class);
        intent.putExtra("PAGING", paging);
        intent.putExtra("SURA", sura);
        intent.putExtra("AYA", aya);
        // Every launch asks the reader to flash the aya; only the search host adds fromSearch.
        intent.putExtra("FLASH_AYA", true);
        if (kind == 1) intent.putExtra("fromSearch", true);
        // The bookmark tab starts the reader through the fragment, and the other hosts through
        // their context.
        if (kind == 2) {
            ((Fragment) host).startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }
}
