/*
 * Failure handler for a Play services task. For any exception it clears the fragment's sync flag
 * and hands a DelayedTask of kind 1 to the activity's UI thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed token request during the bookmark login (kind 5) ends the busy state and closes the
 * progress dialog; the login result itself comes through the task's completion listener.
 */
public final class TaskFailureListener implements OnFailureListener {
    public final BookmarkAuthCallbacks callbacks;
    public final int kind;

    public TaskFailureListener(BookmarkAuthCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        callbacks.fragment.syncInProgress = false;
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it.
        callbacks.fragment.activityList.runOnUiThread(new DelayedTask(callbacks.fragment, 1));
    }
}
