/*
 * Handles a click in one of two bookmark dialogs, chosen by kind. Kind 0 saves the mark's sura and
 * aya as the last-read position with the current time, flags the cloud copy as changed in
 * remote-config preferences, starts a cloud sync and shows a toast built from the string payload.
 * Any other kind treats the payload as a list of folders: the first choice opens a folder-creation
 * dialog, and later choices add the bookmark to an existing folder.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;
import com.prirovio.alquran.data.MetaData;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public final class BookmarkDialogListener implements DialogInterface.OnClickListener {
   public final ActivityQuran activity;
   public final int kind;
   public final MetaData.Mark mark;
   /**
    * Holds a String for kind 0 and an ArrayList of BookmarkFolder for any other kind; the casts in
    * onClick fail if the payload does not match its kind.
    */
   public final Serializable payload;

   public BookmarkDialogListener(ActivityQuran activity, MetaData.Mark mark, Serializable payload, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.mark = mark;
      this.payload = payload;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      ActivityQuran activity = this.activity;
      MetaData.Mark mark = this.mark;
      switch(this.kind) {
      case 0:
         Object[] formatArgs = new Object[]{(String)this.payload};
         long now = System.currentTimeMillis();
         // The time is read once, in milliseconds since the epoch, and stored with the sura and
         // aya.
         activity.lastReadQuery.saveLastRead(mark.sura, mark.aya, now);
         SharedPreferences.Editor editor = activity.remoteConfigPrefs.edit();
         editor.putBoolean("cloudNeedChange", true);
         editor.apply();
         activity.syncBookmarksToCloud();
         App.showToast(activity, activity.getString(R.string.msg_last_read_success_changed, formatArgs));
         break;
      default:
         ArrayList folders = (ArrayList)this.payload;
         // The first entry creates a new folder, the others are existing folders
         if (which == 0) {
            ViewGroup content = (ViewGroup)activity.findViewById(android.R.id.content);
            View editorView = activity.getLayoutInflater().inflate(R.layout.folder_editor, content, false);
            AppCompatEditText folderName = (AppCompatEditText)editorView.findViewById(R.id.folder_name);
            AlertDialog dialog = new MaterialAlertDialogBuilder(activity).setTitle(activity.getString(R.string.create_folder_title)).setView(editorView).setPositiveButton(activity.getString(R.string.create_add), null).setNegativeButton(activity.getString(R.string.cancel), null).create();
            dialog.show();
            // getButton(-1) is the positive button, which exists only after show(); a click
            // listener set on the button itself keeps the dialog from closing automatically, so
            // the save listener controls what happens next.
            dialog.getButton(-1).setOnClickListener(new BookmarkSaveClickListener(activity, folderName, mark, dialog));
            // The focus listener is attached before requestFocus so it also sees this first focus.
            folderName.setOnFocusChangeListener(new DialogFocusListener(dialog, 0));
            folderName.requestFocus();
         } else {
            // Subtracting one maps the list position to the folder index, because position 0 is
            // the create entry; for example, which 2 picks folders.get(1).
            BookmarkFolder folder = (BookmarkFolder)folders.get(which - 1);
            activity.addBookmark(folder.getID(), folder.getName(), mark);
         }
      }

   }
}
