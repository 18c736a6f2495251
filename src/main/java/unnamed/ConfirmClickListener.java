/*
 * Handles the two buttons of the first-run confirmation screen by kind. Accepting stores a
 * preference flag before leaving the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.prirovio.alquran.ActivityConfirm;
import com.prirovio.alquran.ActivityHome;
import com.prirovio.alquran.ActivityInfoPrivacyPolicy;

/**
 * First-run privacy screen: kind 0 opens the privacy policy page, any other kind accepts it and
 * goes on to home.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ActivityConfirm activity;
    public final int kind;

    public ConfirmClickListener(ActivityConfirm activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // The confirm screen stays underneath, so pressing back returns to it.
            activity.startActivity(new Intent(activity, ActivityInfoPrivacyPolicy.class));
            return;
        }
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // home already sees the policy as accepted.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("privacyConfirmed", true).apply();
        activity.startActivity(new Intent(activity, ActivityHome.class));
        // Finishing removes the confirm screen, so pressing back from home does not return to it.
        activity.finish();
    }
}
