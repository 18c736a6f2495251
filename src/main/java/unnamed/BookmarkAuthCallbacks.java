/*
 * Receives the results of the online bookmark operations and of the Firebase sign-in task for one
 * bookmark fragment, and hands each result to the fragment on the UI thread. After a successful
 * sign-in it builds a form with the user's details and requests a fresh ID token; the token
 * listener performs the server login and reports back through onLoginDone. The result handlers
 * differ only in the runnable and type code they post.
 */
package unnamed;

import com.prirovio.alquran.ActivityList;
import com.prirovio.alquran.App;
import com.prirovio.alquran.BuildConfig;
import com.prirovio.alquran.FragmentBookmark;
import com.prirovio.alquran.bookmarkonline.AuthDeleteFolderInterface;
import com.prirovio.alquran.bookmarkonline.AuthDeleteItemInterface;
import com.prirovio.alquran.bookmarkonline.AuthExportInterface;
import com.prirovio.alquran.bookmarkonline.AuthImportInterface;
import com.prirovio.alquran.bookmarkonline.AuthLogin;
import com.prirovio.alquran.bookmarkonline.AuthLoginInterface;
import com.prirovio.alquran.bookmarkonline.AuthLoginTokenListener;
import com.prirovio.alquran.bookmarkonline.AuthRenameFolderInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.FormBody;

public final class BookmarkAuthCallbacks implements AuthRenameFolderInterface, OnCompleteListener, AuthImportInterface,
        AuthExportInterface, AuthDeleteFolderInterface, AuthDeleteItemInterface, AuthLoginInterface {
    /**
     * Fragment that receives every result; each handler posts through its activityList.
     */
    public final FragmentBookmark fragment;

    public BookmarkAuthCallbacks(FragmentBookmark fragmentBookmark) {
        this.fragment = fragmentBookmark;
    }

    /**
     * Called when the Firebase sign-in task finishes. A DelayedTask is posted first whatever the
     * outcome; on failure a toast is shown and the sync UI is updated with no user.
     */
    @Override
    public void onComplete(Task task) {
        FragmentBookmark fragmentBookmark = this.fragment;
        fragmentBookmark.activityList.runOnUiThread(new DelayedTask(fragmentBookmark, 1));
        if (task.isSuccessful()) {
            FirebaseUser currentUser = fragmentBookmark.firebaseAuth.getCurrentUser();
            // A successful task can still leave no current user; then no server login starts, but
            // the sync UI is still refreshed with null.
            if (currentUser != null) {
                fragmentBookmark.showProgress();
                // Marks a sync as running before the asynchronous token and login requests start.
                fragmentBookmark.syncInProgress = true;
                AuthLogin authLogin = new AuthLogin();
                ActivityList activityList = fragmentBookmark.activityList;
                // A new callbacks object on the same fragment receives the login result and any
                // token failure.
                BookmarkAuthCallbacks callbacks = new BookmarkAuthCallbacks(fragmentBookmark);
                if (activityList != null) {
                    // A null email or display name is sent as an empty string.
                    FormBody build = new FormBody.Builder().add("keypost", "fromAndroidClient")
                            .add("email", Objects.toString(currentUser.getEmail(), ""))
                            .add("name", Objects.toString(currentUser.getDisplayName(), ""))
                            .add("uid", currentUser.getUid())
                            .add("app_id", BuildConfig.APPLICATION_ID).build();
                    // Log in to the bookmark server with a fresh Firebase ID token
                    currentUser.getIdToken(true)
                            .addOnCompleteListener(new AuthLoginTokenListener(authLogin, activityList, build, callbacks))
                            .addOnFailureListener(new TaskFailureListener(callbacks, 5));
                } else {
                    // With no activity no request is sent, and login is reported at once with code
                    // 15 through the normal login result path.
                    callbacks.onLoginDone(15);
                }
            }
            // Runs as soon as the login request has started, so the UI shows the signed-in user
            // before the server replies.
            fragmentBookmark.updateSyncUi(currentUser);
            return;
        }
        App.showToast(fragmentBookmark.activityList, "LogIn to Google Firebase failure!");
        fragmentBookmark.updateSyncUi(null);
    }

    @Override
    public void onDeleteFolderDone(Integer integer) {
        FragmentBookmark fragmentBookmark = this.fragment;
        // Integer results go to BookmarkResultRunnable with type codes 0 for export, 1 for delete
        // item, 2 for delete folder and 3 for login.
        fragmentBookmark.activityList.runOnUiThread(new BookmarkResultRunnable(fragmentBookmark, integer, 2));
    }

    @Override
    public void onDeleteItemDone(Integer integer) {
        FragmentBookmark fragmentBookmark = this.fragment;
        fragmentBookmark.activityList.runOnUiThread(new BookmarkResultRunnable(fragmentBookmark, integer, 1));
    }

    @Override
    public void onExportDone(Integer integer) {
        FragmentBookmark fragmentBookmark = this.fragment;
        fragmentBookmark.activityList.runOnUiThread(new BookmarkResultRunnable(fragmentBookmark, integer, 0));
    }

    @Override
    public void onImportDone(ArrayList arrayList) {
        FragmentBookmark fragmentBookmark = this.fragment;
        // List results go to BookmarkListRunnable with 0 for import and 1 for rename folder.
        fragmentBookmark.activityList.runOnUiThread(new BookmarkListRunnable(fragmentBookmark, arrayList, 0));
    }

    @Override
    public void onLoginDone(Integer integer) {
        FragmentBookmark fragmentBookmark = this.fragment;
        fragmentBookmark.activityList.runOnUiThread(new BookmarkResultRunnable(fragmentBookmark, integer, 3));
    }

    @Override
    public void onRenameFolderDone(ArrayList arrayList) {
        FragmentBookmark fragmentBookmark = this.fragment;
        fragmentBookmark.activityList.runOnUiThread(new BookmarkListRunnable(fragmentBookmark, arrayList, 1));
    }
}
