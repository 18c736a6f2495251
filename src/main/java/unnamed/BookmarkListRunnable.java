/*
 * Runnable that applies a sync result to the bookmark tab; data holds strings, the first being a
 * numeric status code.
 */
package unnamed;

import com.prirovio.alquran.FragmentBookmark;

import java.util.ArrayList;

/**
 * Shows a list-shaped sync result on the bookmark tab. Kind 0 import [code, click]: 0 reloads the
 * list, 403 (a local change is pending) exports first. Kind 1 rename [code, online id, new name].
 */
public final class BookmarkListRunnable implements Runnable {
    public final FragmentBookmark fragment;
    public final ArrayList<String> data;
    public final int kind;

    public BookmarkListRunnable(FragmentBookmark fragment, ArrayList<String> data, int kind) {
        this.fragment = fragment;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FragmentBookmark fragment = this.fragment;
        int code;
        try {
            // A code that is not a number is treated as 14 and reported as an error.
            code = Integer.parseInt(data.get(0));
        } catch (NumberFormatException e) {
            code = 14;
        }
        if (kind == 0) {
            // The import button's animation stops whatever the result.
            fragment.activityList.reloadImportButton.clearAnimation();
            if (code == 0) {
                fragment.reloadBookmarks();
            } else if (code == 403) {
                fragment.exportBookmarks(true);
            } else if ("1".equals(data.get(1))) {
                fragment.showAuthError(BookmarkResultRunnable.errorMessage(fragment, code));
            }
            return;
        }
        if (code == 0) {
            // On success the local folder takes the new name, and then the list reloads.
            fragment.queryBookmark.renameFolder(Integer.parseInt(data.get(1)), data.get(2));
            fragment.reloadBookmarks();
        } else {
            // Every non-zero rename code is shown.
            fragment.showAuthError(BookmarkResultRunnable.errorMessage(fragment, code));
        }
    }
}
