/*
 * Attached to the name field of a folder dialog so the keyboard appears as soon as the field takes
 * focus.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the soft keyboard when the name field of a folder dialog gets focus (kind 0 new folder,
 * kind 1 rename).
 */
public final class DialogFocusListener implements View.OnFocusChangeListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogFocusListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // getWindow can be null before the dialog is created, and then nothing happens; losing
        // focus leaves the mode as it was.
        if (hasFocus && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
