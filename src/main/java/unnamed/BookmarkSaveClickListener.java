/*
 * Saves a bookmark from a dialog's text field when its button is clicked. onClick validates the
 * trimmed text, then finds or creates a non-deleted folder row of the same name in the bookmark
 * database. It passes that folder's id, the name and the captured mark to the activity's
 * addBookmark, then dismisses the dialog. Invalid input only shows a toast and leaves the dialog
 * open.
 */
package unnamed;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.data.MetaData;
import com.prirovio.alquran.utils.AndiUtil;

import java.util.Objects;

public final class BookmarkSaveClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AppCompatEditText editor;
    public final MetaData.Mark mark;
    public final ActivityQuran activity;

    public BookmarkSaveClickListener(ActivityQuran activityQuran, AppCompatEditText appCompatEditText, MetaData.Mark mark, AlertDialog alertDialog) {
        this.activity = activityQuran;
        this.editor = appCompatEditText;
        this.mark = mark;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatEditText appCompatEditText = this.editor;
        MetaData.Mark mark = this.mark;
        AlertDialog alertDialog = this.dialog;
        final ActivityQuran activityQuran = this.activity;
        Editable text = appCompatEditText.getText();
        // A null Editable throws NullPointerException here rather than being read as empty.
        Objects.requireNonNull(text);
        String trim = text.toString().trim();
        // Input made only of whitespace trims to an empty string and is refused.
        if (trim.isEmpty()) {
            App.showToast(activityQuran, activityQuran.getString(R.string.msg_bookmark_empty));
            return;
        }
        // Length is checked on the trimmed text before sanitizing, so 128 characters pass and 129
        // are refused.
        if (trim.length() > 128) {
            App.showToast(activityQuran, activityQuran.getString(R.string.msg_bookmark_max_length));
            return;
        }
        final String name = AndiUtil.sanitize(trim);
        final QueryBookmark queryBookmark = activityQuran.bookmarkQuery;
        String folderName = AndiUtil.sanitize(name);
        // The quoted name from sqlEscapeString is concatenated into both the count query and the
        // folder-id lookup.
        String sqlEscapeString = DatabaseUtils.sqlEscapeString(folderName);
        SQLiteDatabase writableDatabase = queryBookmark.dbHelper.getWritableDatabase();
        int folderId;
        // Reuse an existing folder with the same name, otherwise create it
        if (DatabaseUtils.longForQuery(writableDatabase, "SELECT COUNT(*) FROM folder WHERE name=" + sqlEscapeString + " AND deleted=0", null) == 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", folderName);
            contentValues.put("sort", (Integer) 0);
            contentValues.put("deleted", (Integer) 0);
            // A new folder row starts with sort 0 and deleted 0, so the count query above finds it
            // next time; insert returns the new row id, or -1 if the insert fails, narrowed here
            // to int.
            folderId = (int) writableDatabase.insert("folder", null, contentValues);
        } else {
            folderId = QueryBookmark.getFolderId(writableDatabase, sqlEscapeString, 0);
        }
        // The connection is closed before the activity is called, so the folder row is already
        // written when addBookmark runs.
        writableDatabase.close();
        activityQuran.addBookmark(folderId, name, mark);
        alertDialog.dismiss();
    }
}
