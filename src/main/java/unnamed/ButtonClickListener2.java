package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of a dialog: it only closes the dialog, whatever the kind.
 */
public final class ButtonClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;

    public ButtonClickListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
