/*
 * Shows the bookmark screen as a list of folders and items read from the local bookmark database,
 * plus a last-read panel and an optional cloud-sync panel. onAttach builds the query helpers and
 * preferences, onCreateView wires the views and fills the adapter, and onStart and reloadBookmarks
 * rebuild the folder list from queryBookmark. Deletions are soft: rows get deleted=1, the adapter
 * drops them, and a cloudNeedChange flag is written to the remote_config_by_dev preferences. Sync
 * work depends on firebaseAuth, which is obtained only when App.isSyncAvailable is true in
 * onCreateView. updateSyncUi must run with a signed-in user before importBookmarks, because it
 * creates refreshAnimation.
 */
package com.prirovio.alquran;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.fragment.app.ListFragment;
import androidx.preference.PreferenceManager;

import com.prirovio.alquran.adapters.BookmarkAdapter;
import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkItem;
import com.prirovio.alquran.bookmarkonline.AuthExport;
import com.prirovio.alquran.bookmarkonline.AuthImport;
import com.prirovio.alquran.helpers.CalendarHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AyaSelection;
import unnamed.BookmarkAuthCallbacks;
import unnamed.BookmarkClickListener;
import unnamed.BookmarkLongClickListener;
import unnamed.DelayedTask;
import unnamed.DialogFocusListener;
import unnamed.FolderDismissListener;
import unnamed.FolderRenameClickListener;
import unnamed.SwitchingExecutor;
import unnamed.WhereClauseFormatter;

/**
 * The adapter mixes BookmarkFolder and BookmarkItem rows, and onListItemClick tells them apart by
 * type.
 */
public class FragmentBookmark extends ListFragment {
    
    /**
     * Set only when the attaching context is an ActivityList; most methods use it without a null
     * check.
     */
    public ActivityList activityList;
    public FirebaseAuth firebaseAuth;
    public QueryBookmark queryBookmark;
    public BookmarkAdapter bookmarkAdapter;
    public QueryLastRead queryLastRead;
    public App app;
    
    public RelativeLayout syncPhotoLayout;
    public AppCompatImageView syncPhoto;
    public AppCompatTextView syncInfoNotLogin, syncInfoName, syncInfoEmail;
    public AppCompatButton authButtonSignIn;
    public AppCompatImageView imgArrow;
    
    public SharedPreferences defaultPrefs;
    public SharedPreferences remoteConfigPrefs;
    
    public AppCompatTextView suraNameLastRead, dateLastRead;
    public LinearLayout viewLastReadHistory;
    
    /**
     * Starts true and is cleared in onAttach when the loaded config disallows sync.
     */
    public boolean syncAllowed = true;
    public Animation refreshAnimation;
    /**
     * Bound to the main looper, so the task posted by startLoginTimeout runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recently posted delayed task so that cancelLoginTimeout can remove it from
     * the handler queue.
     */
    public DelayedTask pendingTimeout;
    public boolean syncInProgress = false;
    
    public ProgressDialog progressDialog;
    
    public CredentialManager credentialManager;
    
    public FragmentBookmark() {}
    
    /**
     * Created together with the fragment and attached to the list view in onStart.
     */
    public final BookmarkLongClickListener longClickListener = new BookmarkLongClickListener(this);
    
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ActivityList) {
            activityList = (ActivityList) context;
        }
        app = App.instance;
        // The config is loaded before isSyncAllowed is asked, so the check sees freshly loaded
        // values.
        app.config.load(activityList);
        
        if (!app.config.isSyncAllowed(activityList)) {
            syncAllowed = false;
        }
        
        queryBookmark = new QueryBookmark(activityList);
        queryLastRead = new QueryLastRead(activityList);
        
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activityList);
        // Mode 0 is MODE_PRIVATE; deleteFolder and deleteItem write the cloudNeedChange flag to
        // this file.
        remoteConfigPrefs = activityList.getSharedPreferences("remote_config_by_dev", 0);
        
        credentialManager = CredentialManager.create(activityList);
    }
    
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        
        RelativeLayout layoutSync = view.findViewById(R.id.layoutSync);
        layoutSync.setOnClickListener(new BookmarkClickListener(this, 5));
        syncPhotoLayout = view.findViewById(R.id.syncPhotoLayout);
        syncPhoto = view.findViewById(R.id.syncPhoto);
        syncInfoNotLogin = view.findViewById(R.id.syncInfoNotLogin);
        syncInfoName = view.findViewById(R.id.syncInfoName);
        syncInfoEmail = view.findViewById(R.id.syncInfoEmail);
        authButtonSignIn = view.findViewById(R.id.authButtonSignIn);
        authButtonSignIn.setOnClickListener(new BookmarkClickListener(this, 6));
        imgArrow = view.findViewById(R.id.imgArrow);
        
        RelativeLayout layoutLastRead = view.findViewById(R.id.layoutLastRead);
        layoutLastRead.setOnClickListener(new BookmarkClickListener(this, 1));
        suraNameLastRead = view.findViewById(R.id.suraNameLastRead);
        dateLastRead = view.findViewById(R.id.dateLastRead);
        viewLastReadHistory = view.findViewById(R.id.viewLastReadHistory);
        viewLastReadHistory.setOnClickListener(new BookmarkClickListener(this, 2));
        
        // Recreates the query helpers if they are missing, since the folder load below needs
        // queryBookmark.
        if (queryBookmark == null) {
            queryBookmark = new QueryBookmark(activityList);
        }
        if (queryLastRead == null) {
            queryLastRead = new QueryLastRead(activityList);
        }
        
        bookmarkAdapter = new BookmarkAdapter(activityList);
        
        // Folders come from the local database; notifyDataSetChanged is wrapped so that a failure
        // there does not abort view creation.
        ArrayList<BookmarkFolder> folderList = queryBookmark.getFolders();
        bookmarkAdapter.addFolders(folderList);
        setListAdapter(bookmarkAdapter);
        try {
            bookmarkAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {}
        
        // firebaseAuth is obtained only here. When sync is unavailable it stays null and the sync
        // panel is hidden, so later uses are guarded by isSyncAvailable first.
        if (App.isSyncAvailable(activityList)) {
            firebaseAuth = FirebaseAuth.getInstance();
        } else {
            layoutSync.setVisibility(View.GONE);
        }
        
        // The sort button belongs to the hosting activity, so its listener is set again each time
        // this view is created.
        activityList.sortBookmarkButton.setOnClickListener(new BookmarkClickListener(this, 3));
        
        return view;
    }
    
    /**
     * Each selection is reset to null once deleteItem or deleteFolder has finished with it.
     */
    public BookmarkItem selectedItem = null;
    public BookmarkFolder selectedFolder = null;
    
    @Override
    public final void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {
        // A BookmarkItem row opens its verse; any other row is cast to BookmarkFolder and opens a
        // rename dialog.
        Object object = Objects.requireNonNull(getListAdapter()).getItem(position);
        
        if (object instanceof BookmarkItem) {
            BookmarkItem item = (BookmarkItem) object;
            openAyah(item.getSura(), item.getAya());
        } else {
            BookmarkFolder folder = (BookmarkFolder) object;
            
            // The pending delayed task is cancelled only for folders with a non-zero online id,
            // and only while sync is possible.
            if (canSync() && folder.getIDOnline() != 0) {
                cancelLoginTimeout();
            }
            
            ViewGroup rootView = activityList.findViewById(android.R.id.content);
            View editView = activityList.getLayoutInflater().inflate(R.layout.folder_editor, rootView, false);
            AppCompatEditText folderName = editView.findViewById(R.id.folder_name);
            folderName.setText(folder.getName());
            if (folderName.getText() != null) {
                // Places the cursor after the last character of the current name.
                folderName.setSelection(folderName.getText().length());
            }
            
            // Kept so the rename listener can compare the edited text with the name the dialog
            // opened with.
            final String oldFolderName = folder.getName();
            
            AlertDialog renameBookmarkDialog = new MaterialAlertDialogBuilder(activityList)
                    .setTitle(getString(R.string.edit_folder_title))
                    .setView(editView)
                    .setPositiveButton(getString(R.string.save), null)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create();
            
            renameBookmarkDialog.setOnDismissListener(new FolderDismissListener(this, folder, 1));
            
            // The positive button exists only after show(), so its listener is attached
            // afterwards. Setting it on the button view replaces the dialog's default click
            // handling, which leaves closing the dialog to FolderRenameClickListener.
            renameBookmarkDialog.show();
            renameBookmarkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    new FolderRenameClickListener(this, folderName, oldFolderName, folder, renameBookmarkDialog)
            );
            folderName.setOnFocusChangeListener(new DialogFocusListener(renameBookmarkDialog, 1));
            
            //EditText focus with auto show keyboard
            folderName.requestFocus();
        }
    }
    
    @Override
    public final void onPause() {
        // Removes the pending delayed task before pausing so it cannot run in the background;
        // onResume posts a fresh one.
        cancelLoginTimeout();
        super.onPause();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Adjusts the host toolbar so that only the sort button stays visible on this screen.
        activityList.searchButton.setVisibility(View.GONE);
        activityList.surahButton.setVisibility(View.GONE);
        activityList.menuButton.setVisibility(View.GONE);
        activityList.sortBookmarkButton.setVisibility(View.VISIBLE);
        
        if (App.isSyncAvailable(activityList)) {
            try {
                // updateSyncUi runs first because it creates refreshAnimation, which
                // importBookmarks starts. Argument 0 suppresses the offline toast, and any
                // exception in this block is swallowed.
                updateSyncUi(firebaseAuth.getCurrentUser());
                if (canSync()) {
                    importBookmarks(0);
                }
                startLoginTimeout();
            } catch (Exception ignored) {}
        }
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        getListView().setFastScrollEnabled(true);
        getListView().setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(activityList, R.color.bgListDivider)));
        getListView().setDividerHeight(1);
        getListView().setOnItemLongClickListener(longClickListener);
        
        ViewCompat.setNestedScrollingEnabled(getListView(), true);
        
        //reload bookmark
        bookmarkAdapter.folders.clear();
        // Clears and reloads the folders each time the fragment starts, so database changes made
        // while it was stopped appear here.
        bookmarkAdapter.notifyDataSetChanged();
        
        ArrayList<BookmarkFolder> folderList = queryBookmark.getFolders();
        bookmarkAdapter.addFolders(folderList);
        
        try {
            bookmarkAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {}
        
        //last read info
        ArrayList<String> lastReadInfo = queryLastRead.getLastRead();
        // getLastRead returns strings: index 0 is the sura, 1 the aya and 2 a timestamp. Each one
        // is parsed, so a non-numeric value throws NumberFormatException here.
        int suraLastRead = Integer.parseInt(lastReadInfo.get(0));
        int ayaLastRead = Integer.parseInt(lastReadInfo.get(1));
        long dateTimestamp = Long.parseLong(lastReadInfo.get(2));
        int pageLastRead = app.metaData.positionOf(2, suraLastRead, ayaLastRead);
        suraNameLastRead.setText(app.getSuraAyaTitle(activityList, suraLastRead, ayaLastRead, pageLastRead));
        
        String strDate = CalendarHelper.formatDateTime(dateTimestamp);
        dateLastRead.setText(strDate);
        
        // A timestamp of 0 hides the history link, and any positive value shows it.
        if (dateTimestamp > 0) {
            viewLastReadHistory.setVisibility(View.VISIBLE);
        } else {
            viewLastReadHistory.setVisibility(View.GONE);
        }
    }
    
    public final void openAyah(int chapterNumber, int verseNumber) {
        // Returns silently when the fragment is detached, because there is no activity to open the
        // verse in.
        if (getActivity() == null || getContext() == null) return;
        activityList.openAya(chapterNumber, verseNumber, new AyaSelection(chapterNumber, verseNumber, 2, this));
    }
    
    /**
     * Flags the folder row and every item row with its folder_id as deleted instead of removing
     * them, then drops the folder from the adapter; a null folder does nothing.
     */
    public final void deleteFolder(BookmarkFolder folder) {
        if (folder != null) {
            int folderId = folder.getID();
            SQLiteDatabase db = queryBookmark.dbHelper.getWritableDatabase();
            // soft delete: the folder and all of its items are flagged as deleted
            ContentValues folderValues = new ContentValues();
            folderValues.put("deleted", 1);
            db.update("folder", folderValues, "_id=" + folderId, null);
            ContentValues itemValues = new ContentValues();
            itemValues.put("deleted", 1);
            db.update("item", itemValues, "folder_id=" + folderId, null);
            // The database is closed right after the two updates, and the adapter is then changed
            // to match the stored state.
            db.close();
            bookmarkAdapter.folders.remove(folder);
            try {
                bookmarkAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {}
            
            // Records in a shared preference that local bookmarks have changed.
            SharedPreferences.Editor editor = remoteConfigPrefs.edit();
            editor.putBoolean("cloudNeedChange", true);
            editor.apply();
            
            selectedFolder = null;
        }
    }
    
    /**
     * Finds the item's folder by scanning the adapter's folders. If no folder contains the item,
     * nothing is written and the item stays listed.
     */
    public final void deleteItem(BookmarkItem item) {
        if (item != null) {
            BookmarkFolder parentFolder = null;
            for (BookmarkFolder folder : bookmarkAdapter.folders) {
                if (folder.items.contains(item)) {
                    parentFolder = folder;
                    break;
                }
            }
            if (parentFolder != null) {
                int folderId = parentFolder.getID();
                int itemId = item.getID();
                SQLiteDatabase db = queryBookmark.dbHelper.getWritableDatabase();
                ContentValues itemValues = new ContentValues();
                itemValues.put("deleted", 1);
                db.update("item", itemValues, "_id=" + itemId, null);
                boolean parentDeleted = false;
                // a folder left without items is flagged as deleted too
                if (DatabaseUtils.longForQuery(db,
                        "SELECT COUNT(*) FROM item WHERE folder_id = " + folderId + " AND deleted = 0", null) > 0L) {
                    db.close();
                } else {
                    ContentValues folderValues = new ContentValues();
                    folderValues.put("deleted", 1);
                    db.update("folder", folderValues, WhereClauseFormatter.format(folderId, "_id="), null);
                    db.close();
                    parentDeleted = true;
                }
                // Memory is updated only after the database writes, and the folder leaves the
                // adapter only when its row was flagged.
                parentFolder.removeItem(item);
                if (parentDeleted) {
                    bookmarkAdapter.folders.remove(parentFolder);
                }
                try {
                    bookmarkAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {}
                
                SharedPreferences.Editor editor = remoteConfigPrefs.edit();
                editor.putBoolean("cloudNeedChange", true);
                editor.apply();
                
                selectedItem = null;
            }
        }
    }
    
    /**
     * When offline, onCreate 1 shows a not-online toast and 0 stays silent. With no signed-in
     * user, the refresh animation is cleared and nothing is imported.
     */
    public final void importBookmarks(int onCreate) {
        if (App.isOnline(activityList)) {
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser != null) {
                // refreshAnimation must already exist here; updateSyncUi creates it when called
                // with a signed-in user.
                activityList.reloadImportButton.startAnimation(refreshAnimation);
                AuthImport authImport = new AuthImport();
                // Both true flags and onCreate are passed to AuthImport, and results arrive
                // through a BookmarkAuthCallbacks bound to this fragment.
                authImport.importData(activityList, firebaseUser, queryBookmark, queryLastRead, true, true, onCreate, new BookmarkAuthCallbacks(this));
            } else {
                activityList.reloadImportButton.clearAnimation();
            }
        } else {
            if (onCreate == 1) {
                App.showToast(activityList, getString(R.string.msg_not_online));
            }
        }
    }
    
    /**
     * Runs only when canSync is true; startup is passed on, and any exception from the export is
     * swallowed.
     */
    public final void exportBookmarks(boolean startup) {
        if (canSync()) {
            try {
                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                AuthExport authExport = new AuthExport();
                authExport.exportData(activityList, firebaseUser, startup, false, new BookmarkAuthCallbacks(this));
            } catch (Exception ignored) {}
        }
    }
    
    /**
     * Does the same reload as onStart, but every step, including the database query, is inside one
     * try, so a failing query leaves the list empty instead of crashing.
     */
    public final void reloadBookmarks() {
        try {
            bookmarkAdapter.folders.clear();
            bookmarkAdapter.notifyDataSetChanged();
            ArrayList<BookmarkFolder> folderList = queryBookmark.getFolders();
            bookmarkAdapter.addFolders(folderList);
            bookmarkAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {}
    }
    
    /**
     * A non-null user shows the profile views and enables the reload button. Null shows the
     * sign-in prompt and hides the profile views and the reload button.
     */
    public final void updateSyncUi(FirebaseUser firebaseUser) {
        if (firebaseUser != null) {
            activityList.reloadImportButton.setVisibility(View.VISIBLE);
            refreshAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh);
            // The animation repeats without end, so it spins until clearAnimation is called on the
            // button.
            refreshAnimation.setRepeatCount(Animation.INFINITE);
            activityList.reloadImportButton.setOnClickListener(new BookmarkClickListener(this, 0));
            syncInfoNotLogin.setVisibility(View.GONE);
            authButtonSignIn.setVisibility(View.GONE);
            syncPhotoLayout.setVisibility(View.VISIBLE);
            syncInfoName.setVisibility(View.VISIBLE);
            syncInfoEmail.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.VISIBLE);
            // The photo loads only when the account has one; otherwise syncPhoto keeps its current
            // image. Glide crops the photo to a circle and caches it on disk.
            if (firebaseUser.getPhotoUrl() != null) {
                Uri photoUrl = firebaseUser.getPhotoUrl();
                try {
                    Glide.with(activityList)
                            .load(photoUrl)
                            .circleCrop()
                            .placeholder(R.drawable.ic_account_photo_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(syncPhoto);
                } catch (Exception ignored) {}
            }
            // The name view is hidden when the account has no display name or setting it fails. A
            // missing email leaves the email view visible with its previous text.
            if (firebaseUser.getDisplayName() != null) {
                try {
                    syncInfoName.setText(firebaseUser.getDisplayName());
                } catch (Exception ignored) {
                    syncInfoName.setVisibility(View.GONE);
                }
            } else {
                syncInfoName.setVisibility(View.GONE);
            }
            if (firebaseUser.getEmail() != null) {
                try {
                    syncInfoEmail.setText(firebaseUser.getEmail());
                } catch (Exception ignored) {}
            }
        } else {
            activityList.reloadImportButton.setVisibility(View.GONE);
            syncInfoNotLogin.setVisibility(View.VISIBLE);
            authButtonSignIn.setVisibility(View.VISIBLE);
            syncPhotoLayout.setVisibility(View.GONE);
            syncInfoName.setVisibility(View.GONE);
            syncInfoEmail.setVisibility(View.GONE);
            imgArrow.setVisibility(View.GONE);
        }
    }
    
    /**
     * The order of the checks matters: firebaseAuth is null when sync is unavailable, and the
     * first test short-circuits before firebaseAuth is used.
     */
    public final boolean canSync() {
        return App.isSyncAvailable(activityList) &&
                firebaseAuth.getCurrentUser() != null &&
                App.isOnline(activityList);
    }
    
    public final void showProgress() {
        try {
            // The dialog is created once and reused by later calls.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activityList, R.style.AndiDialogProgress);
                progressDialog.setMessage(getString(R.string.auth_progress_login));
                progressDialog.setIndeterminate(true);
            }
            progressDialog.show();
        } catch (Exception ignored) {}
    }
    
    public final void dismissProgress() {
        try {
            // Dismisses the dialog only when it is showing; any error is ignored.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {}
    }
    
    /**
     * Posts a DelayedTask with code 2 to run after 10000 ms (10 seconds) on the main thread.
     */
    public final void startLoginTimeout() {
        if (App.isSyncAvailable(activityList)) {
            pendingTimeout = new DelayedTask(this, 2);
            handler.postDelayed(pendingTimeout, 10000);
        }
    }
    
    /**
     * Removes the task saved by startLoginTimeout if it has not run yet.
     */
    public final void cancelLoginTimeout() {
        if (App.isSyncAvailable(activityList)) {
            handler.removeCallbacks(pendingTimeout);
        }
    }
    
    /**
     * Signs out of Firebase at once, then clears the stored credential state asynchronously. Both
     * callbacks are empty, so the outcome of the clear is ignored and the panel resets without
     * waiting for it.
     */
    public final void signOut() {
        firebaseAuth.signOut();
        ClearCredentialStateRequest clearRequest = new ClearCredentialStateRequest();
        CancellationSignal cancellationSignal = new CancellationSignal();
        credentialManager.clearCredentialStateAsync(
                clearRequest,
                cancellationSignal,
                new SwitchingExecutor(2),
                new CredentialManagerCallback<>() {
                    @Override
                    public void onResult(@NonNull Void result) {}
                    
                    @Override
                    public void onError(@NonNull ClearCredentialException e) {}
                });
        //show sync info auth
        updateSyncUi(null);
    }
    
    /**
     * Shows the message in a cancellable dialog with a single close button; a failure to show it
     * is swallowed.
     */
    public final void showAuthError(String message) {
        try {
            new MaterialAlertDialogBuilder(activityList)
                    .setCancelable(true)
                    .setTitle(getString(R.string.auth_error_title))
                    .setMessage(message)
                    .setNegativeButton(getString(R.string.close), null)
                    .show();
        } catch (Exception ignored) {}
    }
}
