/*
 * Drives a two-step Firebase account deletion from completed tasks. A step-0 listener receives the
 * ID-token result, reauthenticates the user with a Google credential built from that token, and
 * attaches a step-1 listener to the reauthentication. The step-1 listener then deletes the user.
 * Both steps share the same activity and user, and deletion results go to two
 * DeleteFailureListener instances.
 */
package unnamed;

import com.prirovio.alquran.ActivityAccountDelete;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;

public final class AccountDeleteListener implements OnCompleteListener {
    // 0: token fetched, reauthenticate; otherwise: reauthenticated, delete the user.
    public final int step;
    public final ActivityAccountDelete activity;
    public final FirebaseUser user;

    public AccountDeleteListener(ActivityAccountDelete activityAccountDelete, FirebaseUser firebaseUser, int i) {
        this.step = i;
        this.activity = activityAccountDelete;
        this.user = firebaseUser;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        FirebaseUser firebaseUser = this.user;
        ActivityAccountDelete activityAccountDelete = this.activity;
        switch (this.step) {
            case 0:
                int i = ActivityAccountDelete.clinit;
                // A failed token task is reported through handleFailure and stops the chain before
                // any reauthentication.
                if (!task.isSuccessful()) {
                    activityAccountDelete.handleFailure();
                    return;
                }
                String token = ((GetTokenResult) task.getResult()).getToken();
                // A null token ends the chain here with neither reauthentication nor a failure
                // call. A token is passed as the ID-token argument with no access token.
                if (token != null) {
                    firebaseUser.reauthenticate(GoogleAuthProvider.getCredential(token, null)).addOnCompleteListener(new AccountDeleteListener(activityAccountDelete, firebaseUser, 1));
                    return;
                }
                return;
            // Reached for every step other than 0. The reauthentication task's outcome is not
            // read, so delete() runs once that task completes either way.
            default:
                int i2 = ActivityAccountDelete.clinit;
                firebaseUser.delete().addOnCompleteListener(new DeleteFailureListener(activityAccountDelete, 0)).addOnFailureListener(new DeleteFailureListener(activityAccountDelete, 1));
                return;
        }
    }
}
