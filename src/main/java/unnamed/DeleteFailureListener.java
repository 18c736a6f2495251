/*
 * Receives the outcomes of the account deletion chain: the server's numeric answer and the task
 * callbacks for deleting the user.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prirovio.alquran.ActivityAccountDelete;
import com.prirovio.alquran.bookmarkonline.AuthDeleteAccountInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Account deletion steps: the server's answer (shown by DispatchingRunnable 2), the user's deletion
 * completing (kind 0: closes the screen on success) and a failed step (kind 1).
 */
public final class DeleteFailureListener implements OnCompleteListener, OnFailureListener, AuthDeleteAccountInterface {
    public final ActivityAccountDelete activity;
    public final int kind;

    public DeleteFailureListener(ActivityAccountDelete activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDeleteAccountDone(Integer result) {
        // Only a null or nonzero result hides the progress here; on 0 the progress stays up for
        // the next step. DispatchingRunnable 2 gets the result either way.
        if (result == null || result != 0) activity.runOnUiThread(activity::dismissProgress);
        activity.runOnUiThread(new DispatchingRunnable(2, activity, result));
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // A failed task, or any kind other than 0, leaves the screen open.
        if (kind == 0 && task.isSuccessful()) activity.finish();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        activity.handleFailure();
    }
}
