/*
 * Click handler for the prayer-time screen that picks its action from the id set at construction.
 * Ids 0, 1 and 3 close the activity or open another screen directly. Ids 2 and 4 first reload the
 * saved coordinates and city name into the activity's fields and refuse with a toast when no
 * location is stored. Id 4 also refuses when the location is close to the Kaaba. Id 5 and any
 * other id ask the activity to update its location.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.prirovio.alquran.ActivityInfoNotifNoWorking;
import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.ActivityPTimeQibla;
import com.prirovio.alquran.ActivityPTimeSetting;
import com.prirovio.alquran.ActivityPTimeThirty;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class PTimeClickListener implements View.OnClickListener {
    public final int id;
    public final ActivityPTime activity;

    public PTimeClickListener(ActivityPTime activityPTime, int i) {
        this.id = i;
        this.activity = activityPTime;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        ActivityPTime activityPTime = this.activity;
        MaterialAlertDialogBuilder materialAlertDialogBuilder;
        switch (i) {
            case 0:
                activityPTime.finish();
                return;
            case 1:
                activityPTime.startActivity(new Intent(activityPTime.context, ActivityInfoNotifNoWorking.class));
                return;
            case 2:
                // Coordinates are reloaded from preferences on each click. Coordinates of exactly
                // 0.0, 0.0, or an empty city name, count as no location.
                activityPTime.latitude = App.getDoublePref(activityPTime.preferences, "latitude", 0.0d);
                activityPTime.longitude = App.getDoublePref(activityPTime.preferences, "longitude", 0.0d);
                String string = activityPTime.preferences.getString("cityName", "");
                // For example, latitude 0.0 with longitude 12.5 still counts as a location if the
                // city name is set; the check refuses only when both are zero or the city is
                // empty.
                if ((activityPTime.latitude == 0.0d && activityPTime.longitude == 0.0d) || string.isEmpty()) {
                    App.showToast(activityPTime.context, activityPTime.getResources().getString(R.string.msg_location_not_detected));
                    return;
                } else {
                    activityPTime.startActivity(new Intent(activityPTime, ActivityPTimeThirty.class));
                    return;
                }
            case 3:
                activityPTime.startActivity(new Intent(activityPTime, ActivityPTimeSetting.class));
                return;
            case 4:
                // Same reload and check as id 2; the activity's latitude and longitude fields are
                // overwritten on each click, so later code in the activity sees these values.
                activityPTime.latitude = App.getDoublePref(activityPTime.preferences, "latitude", 0.0d);
                activityPTime.longitude = App.getDoublePref(activityPTime.preferences, "longitude", 0.0d);
                String string2 = activityPTime.preferences.getString("cityName", "");
                if ((activityPTime.latitude == 0.0d && activityPTime.longitude == 0.0d) || string2.isEmpty()) {
                    App.showToast(activityPTime.context, activityPTime.getResources().getString(R.string.msg_location_not_detected));
                    return;
                }
                // Too close to the Kaaba for a meaningful qibla direction
                if (App.distance(activityPTime.latitude, activityPTime.longitude, 21.4225368d, 39.8261937d) < 3.0d) {
                    materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activityPTime.context);
                    // This dialog only informs: its single close button uses a
                    // DismissClickListener with id 6, and the qibla screen is not opened.
                    materialAlertDialogBuilder.setTitle(activityPTime.getResources().getString(R.string.msg_kaba_too_nearby_title)).setMessage(activityPTime.getResources().getString(R.string.msg_kaba_too_nearby_desc)).setNegativeButton(activityPTime.getResources().getString(R.string.close), new DismissClickListener(6));
                    materialAlertDialogBuilder.show();
                    return;
                }
                activityPTime.startActivity(new Intent(activityPTime, ActivityPTimeQibla.class));
                return;
            case 5:
                activityPTime.updateLocation();
                return;
            // Id 5 and every unlisted id share the same action.
            default:
                activityPTime.updateLocation();
                return;
        }
    }
}
