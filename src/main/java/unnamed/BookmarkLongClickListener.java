/*
 * Turns a long press on a bookmark row into a delete confirmation. The adapter entry at the
 * pressed position decides whether the item or the folder message is shown. The OK button hands
 * that same entry to MultiDialogClickListener, which carries out the deletion; Cancel only closes
 * the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.prirovio.alquran.FragmentBookmark;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkItem;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Long press on the bookmark tab asks whether to delete the verse (MultiDialogClickListener 2) or
 * the folder (MultiDialogClickListener 3).
 */
public final class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
    public final FragmentBookmark fragment;

    public BookmarkLongClickListener(FragmentBookmark fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read from the fragment's adapter, not from the AdapterView, so position
        // must index that adapter. A null entry returns false, so the long press is not consumed.
        Object object = fragment.bookmarkAdapter.getItem(position);
        if (object == null) return false;
        boolean isItem = object instanceof BookmarkItem;
        new MaterialAlertDialogBuilder(fragment.activityList)
                .setCancelable(true)
                .setTitle(fragment.getString(R.string.dlg_confirmation_title))
                .setMessage(fragment.getString(isItem ? R.string.msg_delete_bookmark_item : R.string.msg_delete_bookmark_folder))
                .setPositiveButton(fragment.getString(R.string.ok), new MultiDialogClickListener(isItem ? 2 : 3, fragment, object))
                .setNegativeButton(fragment.getString(R.string.cancel), null)
                .show();
        // Returning true consumes the press, so no ordinary item click follows it.
        return true;
    }
}
