package unnamed;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.bookmarkonline.AuthImportInterface;

import java.util.ArrayList;

/**
 * End of the reader's sync before adding a bookmark: on the UI thread the loading dialog closes and
 * the folder dialog opens for the pending mark, whatever the sync result was.
 */
public final class QuranImportCallback implements AuthImportInterface, Runnable {
    public final ActivityQuran activity;

    public QuranImportCallback(ActivityQuran activity) {
        this.activity = activity;
    }

    @Override
    public void onImportDone(ArrayList<String> results) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        } catch (Exception ignored) {
        }
        if (activity.pendingMark != null && !activity.isFinishing()) activity.showBookmarkFolderDialog(activity.pendingMark);
    }
}
