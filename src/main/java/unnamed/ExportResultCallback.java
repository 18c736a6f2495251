package unnamed;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.bookmarkonline.AuthExportInterface;
import com.prirovio.alquran.bookmarkonline.AuthImport;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Export step before adding a bookmark from the reader: 90 (exported) fetches the cloud copy so the
 * folders carry their server ids; any other result goes straight to the folder dialog.
 */
public final class ExportResultCallback implements AuthExportInterface {
    public final ActivityQuran activity;

    public ExportResultCallback(ActivityQuran activity) {
        this.activity = activity;
    }

    @Override
    public void onExportDone(Integer result) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (result != null && result == 90 && user != null) {
            new AuthImport().importData(activity, user, activity.bookmarkQuery, activity.lastReadQuery, true, false, 0, new QuranImportCallback(activity));
        } else {
            activity.runOnUiThread(new QuranImportCallback(activity));
        }
    }
}
