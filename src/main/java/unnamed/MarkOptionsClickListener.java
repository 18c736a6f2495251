/*
 * Handles taps on the options in a verse's bottom sheet in ActivityQuran. Each type runs one
 * option for the stored mark and then dismisses the sheet. Type 0 stores the mark's sura and aya
 * in murattalPrefs and calls togglePlayback once notification permission and the channel allow it.
 * Type 1 opens a share chooser and type 2 copies the share text to the clipboard. Type 3 saves the
 * mark through the folder dialog, or first runs an export when online and signed in. Type 4 asks
 * the user to confirm moving the last-read position to the mark.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.view.View;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.adapters.ArrayWithIconAdapter;
import com.prirovio.alquran.bookmarkonline.AuthExport;
import com.prirovio.alquran.data.MetaData;
import com.prirovio.alquran.services.MurattalService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

/**
 * type picks the action for a bookmark-sheet option. Types 0 to 4 expect an ActivityQuran, a
 * MetaData.Mark and a BottomSheetDialog; any other type does nothing.
 */
public final class MarkOptionsClickListener implements View.OnClickListener {

    public final int type;
    public final Activity activity;
    public final Object mark;
    public final Object dialog;

    public MarkOptionsClickListener(Activity activity, Object mark, Object dialog, int i) {
        this.type = i;
        this.activity = activity;
        this.mark = mark;
        this.dialog = dialog;
    }

    /**
     * This constructor always produces type 1, so a listener built this way opens the share
     * chooser.
     */
    public MarkOptionsClickListener(ActivityQuran activityQuran, View view, MetaData.Mark mark, BottomSheetDialog bottomSheetDialog) {
        this.type = 1;
        this.activity = activityQuran;
        this.mark = mark;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ActivityQuran activityQuran = (ActivityQuran) this.activity;
                MetaData.Mark mark = (MetaData.Mark) this.mark;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;
                int defaultIndex = ActivityQuran.NO_INDEX;
                try {
                    // Any playback already running is stopped before the new position is written.
                    if (MurattalService.isRunning) {
                        activityQuran.stopMurattal();
                    }
                    // Stores 1 and the mark's sura and aya under these keys before any permission
                    // check, so they are saved even when playback does not start.
                    SharedPreferences.Editor edit = activityQuran.murattalPrefs.edit();
                    edit.putInt("jdskj", 1);
                    edit.putInt("uwnsl", mark.sura);
                    edit.putInt("mskdj", mark.aya);
                    edit.apply();
                    // There are three outcomes. Without notification permission, it asks for the
                    // permission. With permission but a disabled channel, it shows an explanation
                    // dialog. With both, it normalizes the repeater and then either shows the
                    // running-download dialog, when the uidfk flag is true, or toggles playback.
                    if (activityQuran.isNotificationEnabled()) {
                        if (activityQuran.isNotificationChannelEnabled()) {
                            activityQuran.normalizeRepeater();
                            if (activityQuran.murattalPrefs.getBoolean("uidfk", false)) {
                                activityQuran.showDownloadRunningDialog();
                            } else {
                                activityQuran.togglePlayback();
                            }
                        } else {
                            activityQuran.showNotificationPermissionDialog(activityQuran.getString(R.string.dlg_notification_permission_desc_murattal_channel));
                        }
                    } else {
                        activityQuran.requestNotificationPermission();
                    }
                } catch (Exception e) {
                }
                bottomSheetDialog.dismiss();
                return;
            }
            case 1: {
                ActivityQuran activityQuran = (ActivityQuran) this.activity;
                MetaData.Mark mark = (MetaData.Mark) this.mark;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;
                int defaultIndex = ActivityQuran.NO_INDEX;
                // MultiDialogClickListener type 1 receives the image-or-text choice for this mark.
                // The sheet is dismissed right after the chooser is shown.
                new MaterialAlertDialogBuilder(activityQuran).setTitle(activityQuran.getString(R.string.type_share_aya)).setAdapter(new ArrayWithIconAdapter(activityQuran, new String[]{activityQuran.getString(R.string.type_share_image), activityQuran.getString(R.string.type_share_text)}, new Integer[]{R.drawable.ic_share_image, R.drawable.ic_share_text}), new MultiDialogClickListener(1, activityQuran, mark)).show();
                bottomSheetDialog.dismiss();
                return;
            }
            case 2: {
                ActivityQuran activityQuran = (ActivityQuran) this.activity;
                MetaData.Mark mark = (MetaData.Mark) this.mark;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;
                int defaultIndex = ActivityQuran.NO_INDEX;
                String buildShareText = activityQuran.buildShareText(mark);
                ClipboardManager clipboardManager = (ClipboardManager) activityQuran.getSystemService("clipboard");
                // getSystemService can return null. In that case nothing is copied and no toast
                // appears, but the sheet still closes.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text label", buildShareText));
                    App.showToast(activityQuran, activityQuran.getString(R.string.msg_copied, App.instance.metaData.getMarkTitle(activityQuran, mark)));
                }
                bottomSheetDialog.dismiss();
                return;
            }
            case 3: {
                ActivityQuran activityQuran = (ActivityQuran) this.activity;
                MetaData.Mark mark = (MetaData.Mark) this.mark;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;
                // pendingMark is stored on the activity on both paths; the offline path passes it
                // straight to the folder dialog.
                activityQuran.pendingMark = mark;
                FirebaseUser currentUser;
                // The user is fetched inside the condition, so a null current user falls back to
                // the folder dialog, the same as being offline.
                if (App.isOnline(activityQuran) && App.isSignedIn(activityQuran)
                        && (currentUser = FirebaseAuth.getInstance().getCurrentUser()) != null) {
                    try {
                        // The progress dialog is built once and reused on later taps. If showing
                        // it fails, the failure is ignored and the export still starts.
                        if (activityQuran.loadingDialog == null) {
                            activityQuran.loadingDialog = new ProgressDialog(activityQuran, R.style.AndiDialogProgress);
                            activityQuran.loadingDialog.setMessage(activityQuran.getString(R.string.auth_progress_import_on_quran));
                            activityQuran.loadingDialog.setIndeterminate(true);
                        }
                        activityQuran.loadingDialog.show();
                    } catch (Exception e) {
                    }
                    // The export reports back through QuranCallbacks bound to this activity.
                    new AuthExport().exportData(activityQuran, currentUser, true, false, new QuranCallbacks(activityQuran));
                } else {
                    activityQuran.showBookmarkFolderDialog(activityQuran.pendingMark);
                }
                bottomSheetDialog.dismiss();
                return;
            }
            case 4: {
                ActivityQuran activityQuran = (ActivityQuran) this.activity;
                MetaData.Mark mark = (MetaData.Mark) this.mark;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;
                int defaultIndex = ActivityQuran.NO_INDEX;
                // Only a non-null mark with a positive aya gets the dialog; otherwise the sheet
                // just closes.
                if (mark != null && mark.aya > 0) {
                    MetaData.Mark lastReadMark = new MetaData.Mark();
                    // getLastRead must return at least two numeric strings, sura first and then
                    // aya. Fewer entries throw IndexOutOfBoundsException, and non-numeric text
                    // throws NumberFormatException.
                    ArrayList<String> lastRead = activityQuran.lastReadQuery.getLastRead();
                    int sura = Integer.parseInt(lastRead.get(0));
                    int aya = Integer.parseInt(lastRead.get(1));
                    lastReadMark.sura = sura;
                    lastReadMark.aya = aya;
                    String markTitle = App.instance.metaData.getMarkTitle(activityQuran, mark);
                    // The message shows the current last-read title and the new mark's title. Only
                    // the positive button, handled by BookmarkDialogListener type 0, acts on the
                    // choice; cancel just closes the dialog.
                    new MaterialAlertDialogBuilder(activityQuran).setCancelable(true).setTitle(activityQuran.getString(R.string.action_set_last_read)).setMessage(activityQuran.getString(R.string.msg_last_read_desc, App.instance.metaData.getMarkTitle(activityQuran, lastReadMark), markTitle)).setPositiveButton(activityQuran.getString(R.string.ok), new BookmarkDialogListener(activityQuran, mark, markTitle, 0)).setNegativeButton(activityQuran.getString(R.string.cancel), null).show();
                }
                bottomSheetDialog.dismiss();
                return;
            }
        }
    }
}
