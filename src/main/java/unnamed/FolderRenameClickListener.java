/*
 * Handles the confirm button of the rename-folder dialog for bookmarks. onClick trims and checks
 * the typed name and rejects a name already used by a non-deleted folder. It then takes one of two
 * paths. It either asks AuthRenameFolder to rename the online copy, with results reported through
 * BookmarkAuthCallbacks, or it renames the local folder row, updates the BookmarkFolder, refreshes
 * the list and sets the cloudNeedChange flag. The dialog closes after a rename or an unchanged
 * name, but stays open after any validation message.
 */
package unnamed;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.prirovio.alquran.App;
import com.prirovio.alquran.FragmentBookmark;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;
import com.prirovio.alquran.bookmarkonline.AuthRenameFolder;
import com.prirovio.alquran.utils.AndiUtil;

public final class FolderRenameClickListener implements View.OnClickListener {

    public final FragmentBookmark fragment;
    public final AppCompatEditText input;
    /**
     * Name the folder had when the dialog opened. It is compared against the sanitized new name
     * and used to find the row to update.
     */
    public final String oldName;
    public final BookmarkFolder folder;
    public final AlertDialog dialog;

    public FolderRenameClickListener(FragmentBookmark fragmentBookmark, AppCompatEditText appCompatEditText, String str, BookmarkFolder bookmarkFolder, AlertDialog alertDialog) {
        this.fragment = fragmentBookmark;
        this.input = appCompatEditText;
        this.oldName = str;
        this.folder = bookmarkFolder;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String obj;
        AppCompatEditText appCompatEditText = this.input;
        // A null editable is treated as an empty name, so it shows the empty-name message instead
        // of throwing.
        if (appCompatEditText.getText() != null) {
            obj = appCompatEditText.getText().toString().trim();
        } else {
            obj = "";
        }
        if (obj.isEmpty()) {
            App.showToast(this.fragment.activityList, this.fragment.getString(R.string.msg_bookmark_empty));
        } else if (obj.length() > 128) {
            App.showToast(this.fragment.activityList, this.fragment.getString(R.string.msg_bookmark_max_length));
        } else {
            String newName = AndiUtil.sanitize(obj);
            // The comparison uses the sanitized text, so input that sanitizes to the old name just
            // closes the dialog without touching the database.
            if (!newName.equals(this.oldName)) {
                FragmentBookmark fragmentBookmark = this.fragment;
                QueryBookmark queryBookmark = fragmentBookmark.queryBookmark;
                String escapedName = DatabaseUtils.sqlEscapeString(AndiUtil.sanitize(newName));
                SQLiteDatabase readableDatabase = queryBookmark.dbHelper.getReadableDatabase();
                // Only rows with deleted = 0 are counted, so a name held only by a deleted folder
                // can be reused.
                boolean exists = DatabaseUtils.longForQuery(readableDatabase,
                        "SELECT COUNT(*) FROM folder WHERE name=" + escapedName + " AND deleted = 0", null) > 0L;
                readableDatabase.close();
                if (exists) {
                    App.showToast(this.fragment.activityList, this.fragment.getString(R.string.msg_bookmark_already_exist, newName));
                } else {
                    // The online path needs both canSync and a nonzero online id. A folder whose
                    // online id is 0 is renamed locally even when syncing is possible.
                    if (this.fragment.canSync() && this.folder.getIDOnline().intValue() != 0) {
                        // On this path the local row, the folder object and the adapter are left
                        // as they are here, and the dialog is dismissed right after the request
                        // starts.
                        new AuthRenameFolder().renameFolder(this.fragment.activityList, this.fragment.firebaseAuth.getCurrentUser(), this.folder.getIDOnline().intValue(), newName, new BookmarkAuthCallbacks(this.fragment));
                    } else {
                        QueryBookmark localQuery = this.fragment.queryBookmark;
                        String folderName = AndiUtil.sanitize(newName);
                        String escapedOldName = DatabaseUtils.sqlEscapeString(this.oldName);
                        String escapedNewName = DatabaseUtils.sqlEscapeString(folderName);
                        SQLiteDatabase writableDatabase = localQuery.dbHelper.getWritableDatabase();
                        // The duplicate check runs again on the writable connection just before
                        // the update. If a match is found, only the update is skipped; the lines
                        // after it still run.
                        if (DatabaseUtils.longForQuery(writableDatabase,
                                "SELECT COUNT(*) FROM folder WHERE name=" + escapedNewName + " AND deleted = 0", null) <= 0L) {
                            ContentValues values = new ContentValues();
                            values.put("name", folderName);
                            // Rows are matched by the old name, not by id.
                            writableDatabase.update("folder", values, "name = " + escapedOldName, null);
                        }
                        writableDatabase.close();
                        this.folder.setName(newName);
                        try {
                            this.fragment.bookmarkAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                        // Sets a flag in remoteConfigPrefs after a local rename. apply writes it
                        // asynchronously.
                        SharedPreferences.Editor edit = this.fragment.remoteConfigPrefs.edit();
                        edit.putBoolean("cloudNeedChange", true);
                        edit.apply();
                    }
                    this.dialog.dismiss();
                }
            } else {
                this.dialog.dismiss();
            }
        }
    }
}
