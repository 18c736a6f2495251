/*
 * Dialog button listener that asks the bookmark fragment to open the surah and ayah captured when
 * it was built.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.FragmentBookmark;

public final class BookmarkClickListener2 implements DialogInterface.OnClickListener
{
    public final FragmentBookmark fragment;
    public final int surah;
    public final int ayah;
    
    public BookmarkClickListener2(final FragmentBookmark fragmentBookmark, final int surah, final int ayah) {
        this.fragment = fragmentBookmark;
        this.surah = surah;
        this.ayah = ayah;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // The pressed button index is ignored, so any button wired to this listener opens the same
        // verse.
        this.fragment.openAyah(this.surah, this.ayah);
    }
}
