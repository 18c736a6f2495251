/*
 * Dismisses the dialog for any button index, and every kind behaves the same.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog; kind tells which screen's dialog it serves. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
