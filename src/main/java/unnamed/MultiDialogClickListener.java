/*
 * Dialog click listener shared by several screens: kind picks the case, target is the screen or
 * fragment that owns the dialog, and payload carries the data the case needs. Each case casts both
 * objects to the types it expects, so a listener built with a kind and mismatched objects throws
 * ClassCastException on click. The cases save prayer-time item visibility, share a verse as an
 * image or as text, delete a bookmark item or folder online or locally, process a zip file, and
 * store a seek bar value under volumeAdzan.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.prirovio.alquran.ActivityImageShareGrid;
import com.prirovio.alquran.ActivityPTimeThirty;
import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;
import com.prirovio.alquran.FragmentBookmark;
import com.prirovio.alquran.FragmentSetting;
import com.prirovio.alquran.FragmentSettingPTime;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkItem;
import com.prirovio.alquran.bookmarkonline.AuthDeleteFolder;
import com.prirovio.alquran.bookmarkonline.AuthDeleteItem;
import com.prirovio.alquran.data.MetaData;
import com.prirovio.alquran.helpers.AnimCompat;
import com.prirovio.alquran.utils.ReaderFix;
import com.google.firebase.auth.FirebaseUser;

public final class MultiDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiDialogClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * A kind without its own case does nothing.
     */
    public final void onClick(DialogInterface dialog, int which) {
        int requestedIndex = this.kind;
        Object savedPayload = this.payload;
        Object savedTarget = this.target;

        int selectedIndex;
        switch (requestedIndex) {
            case 0: {
                ActivityPTimeThirty activity = (ActivityPTimeThirty) savedTarget;
                // checkedItems needs at least eight entries; a shorter array throws
                // ArrayIndexOutOfBoundsException inside the loop.
                final boolean[] checkedItems = (boolean[]) savedPayload;
                SharedPreferences.Editor prefEditor = activity.prefs.edit();
                selectedIndex = 0;
                // Each index maps to one fixed key. For example, checkedItems[3] == false stores
                // showItemTerbit=false. Entries past index 7 are ignored.
                while (selectedIndex < 8) {
                    boolean selectedItem = checkedItems[selectedIndex];
                    if (selectedIndex == 0) {
                        prefEditor.putBoolean("showItemHijr", selectedItem);
                    } else if (selectedIndex == 1) {
                        prefEditor.putBoolean("showItemImsak", selectedItem);
                    } else if (selectedIndex == 2) {
                        prefEditor.putBoolean("showItemSubuh", selectedItem);
                    } else if (selectedIndex == 3) {
                        prefEditor.putBoolean("showItemTerbit", selectedItem);
                    } else if (selectedIndex == 4) {
                        prefEditor.putBoolean("showItemDzuhur", selectedItem);
                    } else if (selectedIndex == 5) {
                        prefEditor.putBoolean("showItemAshar", selectedItem);
                    } else if (selectedIndex == 6) {
                        prefEditor.putBoolean("showItemMaghrib", selectedItem);
                    } else if (selectedIndex == 7) {
                        prefEditor.putBoolean("showItemIsya", selectedItem);
                    }
                    selectedIndex++;
                }
                // apply writes all eight values in one batch, and the in-memory preferences
                // already hold them when refreshItems runs.
                prefEditor.apply();
                activity.refreshItems();
                return;
            }
            case 1: {
                ActivityQuran activity = (ActivityQuran) savedTarget;
                MetaData.Mark mark = (MetaData.Mark) savedPayload;
                // static field read; the value is not used
                selectedIndex = ActivityQuran.NO_INDEX;
                // which is the chosen list position: 0 opens the image share screen, 1 sends plain
                // text, and any other value does nothing.
                if (which == 0) {
                    String str = "(" + App.instance.metaData.getMarkTitle(activity, mark) + ")";
                    String arabicSrc, latinSrc, transSrc;
                    // arabicScript 0 reads the primary Arabic text and any other value reads the
                    // secondary one. Both go through ReaderFix.fixArabicText with the same script
                    // value.
                    if (App.instance.config.arabicScript == 0) {
                        arabicSrc = App.instance.arabicTextPrimary.getText(mark.sura, mark.aya);
                        arabicSrc = ReaderFix.fixArabicText(App.instance.config.arabicScript, arabicSrc);
                    } else {
                        arabicSrc = App.instance.arabicTextSecondary.getText(mark.sura, mark.aya);
                        arabicSrc = ReaderFix.fixArabicText(App.instance.config.arabicScript, arabicSrc);
                    }

                    String ayaCommon = ActivityQuran.formatAyaNumber(mark.aya);

                    String arabic = arabicSrc.trim();

                    // Only latinType 1 uses the primary source, and only that source goes through
                    // fixTransliteration; any other value takes the secondary text as is.
                    if (App.instance.config.latinType == 1) {
                        latinSrc = App.instance.latinPrimary.getText(mark.sura, mark.aya);
                        latinSrc = ReaderFix.fixTransliteration(latinSrc);
                    } else {
                        latinSrc = App.instance.latinSecondary.getText(mark.sura, mark.aya);
                    }
                    String latin = latinSrc.trim();

                    // translationType 1 picks the primary translation and any other value picks
                    // the secondary one, with no fixing beyond trim.
                    if (App.instance.config.translationType == 1) {
                        transSrc = App.instance.translationPrimary.getText(mark.sura, mark.aya);
                    } else {
                        transSrc = App.instance.translationSecondary.getText(mark.sura, mark.aya);
                    }
                    String translation = transSrc.trim();

                    // Each text is trimmed before it goes into an extra. qs holds the mark title
                    // in parentheses, so a title T becomes (T).
                    Intent intent = new Intent(activity, ActivityImageShareGrid.class);
                    intent.putExtra("arabic", arabic);
                    intent.putExtra("arabicNumber", ayaCommon);
                    intent.putExtra("latin", latin);
                    intent.putExtra("translation", translation);
                    intent.putExtra("qs", str);
                    activity.startActivity(intent);
                    AnimCompat.suppressExitTransition(activity);

                } else if (which == 1) {

                    String shareTitle = activity.getString(R.string.msg_share_title,
                            App.instance.metaData.getMarkTitle(activity, mark));

                    // The text share opens a system chooser titled with msg_share_title formatted
                    // with the mark title; the message body comes from activity.buildShareText.
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, activity.buildShareText(mark));
                    activity.startActivity(Intent.createChooser(intent, shareTitle));
                }
            }
            return;
            case 2: {
                FragmentBookmark fragment = (FragmentBookmark) savedTarget;
                BookmarkItem bookmarkItem = (BookmarkItem) savedPayload;
                // selectedItem is set on both paths, before the online request is created or the
                // local delete runs.
                fragment.selectedItem = bookmarkItem;
                // The online delete runs only when sync is possible and both online IDs are
                // nonzero. An item with online ID 0 or folder ID 0 is deleted locally, and so is
                // any item when canSync is false.
                if (fragment.canSync() && bookmarkItem.getIDOnline() != 0 && bookmarkItem.getFolderIDOnline() != 0) {
                    int idOnline = bookmarkItem.getIDOnline();
                    int folderIDOnline = bookmarkItem.getFolderIDOnline();
                    FirebaseUser user = fragment.firebaseAuth.getCurrentUser();
                    // The request gets the fragment's activityList, the current Firebase user and
                    // a new BookmarkAuthCallbacks bound to the fragment. The local deleteItem is
                    // not called on this path.
                    new AuthDeleteItem().deleteItem(fragment.activityList, user, idOnline, folderIDOnline, new BookmarkAuthCallbacks(fragment));
                } else {
                    fragment.deleteItem(bookmarkItem);
                }
            }
            return;
            case 3: {
                FragmentBookmark fragment = (FragmentBookmark) savedTarget;
                BookmarkFolder bookmarkFolder = (BookmarkFolder) savedPayload;
                fragment.selectedFolder = bookmarkFolder;
                // For the online path a folder needs only its own online ID to be nonzero.
                // Otherwise, or when sync is not possible, deleteFolder removes it locally.
                if (fragment.canSync() && bookmarkFolder.getIDOnline() != 0) {
                    int idOnline = bookmarkFolder.getIDOnline();
                    FirebaseUser user = fragment.firebaseAuth.getCurrentUser();
                    new AuthDeleteFolder().deleteFolder(fragment.activityList, user, idOnline, new BookmarkAuthCallbacks(fragment));
                } else {
                    fragment.deleteFolder(bookmarkFolder);
                }
            }
            return;
            case 4: {
                FragmentSetting fragment = (FragmentSetting) savedTarget;
                String zipFile = (String) savedPayload;
                // payload must be a String path. which is not read, so every button this listener
                // is attached to processes the file.
                fragment.processZipFile(zipFile);
            }
            return;
            case 5: {
                FragmentSettingPTime fragment = (FragmentSettingPTime) savedTarget;
                AppCompatSeekBar seekBar = (AppCompatSeekBar) savedPayload;
                SharedPreferences.Editor editor = fragment.prefs.edit();
                // The seek bar itself is the payload, so the value stored is its progress at click
                // time, not its value when the listener was created.
                editor.putInt("volumeAdzan", seekBar.getProgress());
                editor.apply();
                // apply updates the in-memory preferences at once, so refreshSettings can already
                // read the new volumeAdzan value through prefs.
                fragment.refreshSettings();
            }
            return;
        }
    }
}
