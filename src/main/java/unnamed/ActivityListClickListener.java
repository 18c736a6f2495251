/*
 * Click listener for the list screen's toolbar, choosing the action by kind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.prirovio.alquran.ActivityList;
import com.prirovio.alquran.ActivitySearch;

/**
 * List screen toolbar: kind 0 goes back, 1 opens the search, 2 opens the go-to dialog.
 */
public final class ActivityListClickListener implements View.OnClickListener {
    public final ActivityList activity;
    public final int kind;

    public ActivityListClickListener(ActivityList activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Goes through the dispatcher so any registered back callbacks run before the
                // default finish.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intent intent = new Intent(activity, ActivitySearch.class);
                // The extra tells the search screen it was opened from the bar.
                intent.putExtra("ActivityFromBar", true);
                activity.startActivity(intent);
                return;
            // Kind 2 and any unlisted kind open the go-to dialog.
            default:
                activity.showGoToDialog();
        }
    }
}
