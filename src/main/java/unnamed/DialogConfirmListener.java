/*
 * Dispatches the positive button of the reader's recitation dialogs by kind.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.prirovio.alquran.ActivityAudioManager;
import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;

import java.io.File;
import java.util.Locale;

/**
 * Positive buttons of the reader's recitation dialogs: 0 opens the app's notification settings,
 * 1 checks the mirrors and downloads the sura, 2 deletes the sura's incomplete folder and
 * downloads it again.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final ActivityQuran activity;
    public final int kind;

    public DialogConfirmListener(ActivityQuran activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityQuran a = activity;
        switch (kind) {
            case 0: {
                // Targets the system notification settings page for this app's package.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, a.getPackageName());
                try {
                    a.startActivity(intent);
                } catch (Exception ignored) {}
                return;
            }
            case 2: {
                // The folder name is the sura number from the uwnsl preference, zero-padded to
                // three digits with English digits: 7 gives 007, and the default 1 gives 001.
                String folder = String.format(Locale.ENGLISH, "%03d", a.murattalPrefs.getInt("uwnsl", 1));
                // The whole partial folder is removed before downloading, so the new files do not
                // mix with the leftovers.
                ActivityAudioManager.DeleteMultiFiles.deleteAll(new File(App.getQariPath(a), folder));
                a.checkServerAndDownload();
                return;
            }
            default:
                // Kind 1 and any unknown kind download without deleting anything first.
                a.checkServerAndDownload();
        }
    }
}
