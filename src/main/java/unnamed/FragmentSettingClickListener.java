/*
 * Dialog click handler for the settings fragment whose action depends on the id set at
 * construction. With id 0 it handles a storage choice list: item 0 targets internal storage and
 * item 1 the SD card. Each choice is refused with a toast when the murottal folder already sits
 * under that root or the root is not writable. Internal storage moves files at once, while the SD
 * card first asks for confirmation. Any other id opens a store listing and shows a toast if
 * nothing can handle it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.prirovio.alquran.App;
import com.prirovio.alquran.FragmentSetting;
import com.prirovio.alquran.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

public final class FragmentSettingClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final FragmentSetting fragment;

    public FragmentSettingClickListener(FragmentSetting fragmentSetting, int i) {
        this.id = i;
        this.fragment = fragmentSetting;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int id = this.id;
        FragmentSetting fragmentSetting = this.fragment;
        switch (id) {
            case 0:
                // i is the position of the tapped item; positions other than 0 and 1 only dismiss
                // the dialog.
                if (i == 0) {
                    String internalPath = App.getInternalStoragePath(fragmentSetting.context);
                    File file = new File(internalPath);
                    String currentPath = App.getMurottalPath(fragmentSetting.context);
                    // The expected path is the root, a separator and QuranMurottal; an exact
                    // string match means the files are already there, so nothing is moved.
                    if (currentPath.equals(StoragePathBuilder.startWith(internalPath).append(File.separator).append("QuranMurottal").toString())) {
                        App.showToast(fragmentSetting.context, fragmentSetting.getString(R.string.msg_same_path));
                    } else if (file.canWrite()) {
                        // Only the root directory's writability is checked, not that of the folder
                        // under it.
                        fragmentSetting.moveFilesTo(internalPath);
                    } else {
                        App.showToast(fragmentSetting.context, fragmentSetting.getString(R.string.msg_notwritable_change_path));
                    }
                } else if (i == 1) {
                    String sdcardPath = App.getSdCardPath(fragmentSetting.context);
                    File file2 = new File(sdcardPath);
                    String currentPath2 = App.getMurottalPath(fragmentSetting.context);
                    if (currentPath2.equals(StoragePathBuilder.startWith(sdcardPath).append(File.separator).append("QuranMurottal").toString())) {
                        App.showToast(fragmentSetting.context, fragmentSetting.getString(R.string.msg_same_path));
                    } else if (file2.canWrite()) {
                        // The move is left to this confirmation listener, built with id 4 and the
                        // SD card path; the negative button has no listener and only closes the
                        // dialog.
                        ConfirmMoveListener listener = new ConfirmMoveListener(4, fragmentSetting, sdcardPath);
                        new MaterialAlertDialogBuilder(fragmentSetting.context).setCancelable(false).setTitle(fragmentSetting.getString(R.string.sdcard_warning_title)).setMessage(fragmentSetting.getString(R.string.sdcard_warning_movetosdcard2_desc)).setPositiveButton(fragmentSetting.getString(R.string.agree), listener).setNegativeButton(fragmentSetting.getString(R.string.cancel), null).show();
                    } else {
                        App.showToast(fragmentSetting.context, fragmentSetting.getString(R.string.msg_notwritable_change_path));
                    }
                }
                // The choice dialog is dismissed in every id-0 case, including after a refusal
                // toast or after the confirmation dialog is opened.
                dialogInterface.dismiss();
                return;
            default:
                try {
                    // With no app able to handle the market-scheme URI, startActivity throws
                    // ActivityNotFoundException, which the catch below turns into a toast.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.example.quran"));
                    fragmentSetting.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    App.showToast(fragmentSetting.context, fragmentSetting.getString(R.string.msg_gp_not_found));
                    return;
                }
        }
    }
}
