/*
 * Restarts the login timeout after the rename dialog closes. This happens only when the fragment
 * can sync and the folder's getIDOnline is nonzero.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.FragmentBookmark;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;

/**
 * When the rename dialog of a synced folder closes, the login timeout stopped for it is posted
 * again.
 */
public final class FolderDismissListener implements DialogInterface.OnDismissListener {
    public final FragmentBookmark fragment;
    public final BookmarkFolder folder;
    public final int kind;

    public FolderDismissListener(FragmentBookmark fragment, BookmarkFolder folder, int kind) {
        this.fragment = fragment;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Both checks must hold; otherwise the timeout stays stopped.
        if (fragment.canSync() && folder.getIDOnline() != 0) {
            fragment.startLoginTimeout();
        }
    }
}
