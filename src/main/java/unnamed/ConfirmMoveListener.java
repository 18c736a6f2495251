/*
 * Carries the destination root chosen in settings into the warning dialog and passes it unchanged
 * to the fragment's moveFilesTo when the user confirms.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.FragmentSetting;

/**
 * Positive button of the SD-card warning: moves the recitation folder to the chosen root.
 */
public final class ConfirmMoveListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentSetting fragment;
    public final String path;

    public ConfirmMoveListener(int kind, FragmentSetting fragment, String path) {
        this.kind = kind;
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The move runs for whatever button index arrives, so this listener belongs only on the
        // confirming button.
        fragment.moveFilesTo(path);
    }
}
