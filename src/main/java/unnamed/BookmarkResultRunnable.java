/*
 * Runs on the UI thread after a sync step and turns the step's numeric result into the next action
 * or an error. A success code continues the chain: export 90 starts import 0, delete 0 removes the
 * fragment's selectedItem or selectedFolder, and login 0 starts an export. Any other nonzero code
 * stops the reload animation and shows the matching auth error; a failed login also signs out
 * first.
 */
package unnamed;

import com.prirovio.alquran.FragmentBookmark;
import com.prirovio.alquran.R;

/**
 * Shows a sync result on the bookmark tab. Kind 0 export (90: exported, now import), 1 delete
 * item, 2 delete folder, 3 server login (0: export then import; else sign out).
 */
public final class BookmarkResultRunnable implements Runnable {
    public final FragmentBookmark fragment;
    public final Integer result;
    public final int kind;

    public BookmarkResultRunnable(FragmentBookmark fragment, Integer result, int kind) {
        this.fragment = fragment;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FragmentBookmark fragment = this.fragment;
        // result must be non-null, because it is unboxed here before any branch runs.
        int code = result;
        switch (kind) {
            case 0:
                // An export result of 0 is neither an import nor an error: it breaks, and the code
                // != 0 check below skips it, so nothing more happens.
                if (code == 90) {
                    fragment.importBookmarks(0);
                    return;
                }
                break;
            case 1:
                if (code == 0) {
                    fragment.deleteItem(fragment.selectedItem);
                    return;
                }
                break;
            case 2:
                if (code == 0) {
                    fragment.deleteFolder(fragment.selectedFolder);
                    return;
                }
                break;
            // Kind 3 and any unknown kind end the sign-in, so the flag and the progress dialog are
            // cleared first. A nonzero code then signs out and still reaches the error display
            // below.
            default:
                fragment.syncInProgress = false;
                fragment.dismissProgress();
                if (code == 0) {
                    fragment.exportBookmarks(true);
                    return;
                }
                fragment.signOut();
                break;
        }
        if (code != 0) {
            fragment.activityList.reloadImportButton.clearAnimation();
            fragment.showAuthError(errorMessage(fragment, code));
        }
    }

    /**
     * Codes 11 to 14 each have their own string, and every other code gets auth_error_15; for
     * example, 20 gives auth_error_15.
     */
    public static String errorMessage(FragmentBookmark fragment, int code) {
        switch (code) {
            case 11:
                return fragment.getString(R.string.auth_error_11);
            case 12:
                return fragment.getString(R.string.auth_error_12);
            case 13:
                return fragment.getString(R.string.auth_error_13);
            case 14:
                return fragment.getString(R.string.auth_error_14);
            default:
                return fragment.getString(R.string.auth_error_15);
        }
    }
}
