/*
 * One click handler serves both the choice list and the close button of the sort dialog. For the
 * list, which is the clicked index, stored as it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.FragmentBookmark;

/**
 * Bookmark sort dialog: kind 0 stores the chosen order ("bookmarkSort") and reloads the list, kind
 * 1 only closes the dialog.
 */
public final class SortDialogListener implements DialogInterface.OnClickListener {
    public final FragmentBookmark fragment;
    public final int kind;

    public SortDialogListener(FragmentBookmark fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            // apply() updates the in-memory preferences at once, so reads made by the reload after
            // it see the new order.
            fragment.defaultPrefs.edit().putInt("bookmarkSort", which).apply();
            fragment.reloadBookmarks();
        }
        dialog.dismiss();
    }
}
