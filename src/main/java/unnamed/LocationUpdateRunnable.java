/*
 * Runnable that updates an ActivityPTime screen from a location string, with kind choosing among
 * three outcomes. Kind 0 shows a not-found message and switches the screen to manual entry; kind 1
 * checks whether the string is empty before deciding; any other kind applies the string directly.
 */
package unnamed;

import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.GetCityAndTimezoneViaHttpIPV6Helper;

public final class LocationUpdateRunnable implements Runnable {
    public final int kind;
    public final ActivityPTime activity;
    public final String text;

    public LocationUpdateRunnable(ActivityPTime activityPTime, String str, int callbackId) {
        this.kind = callbackId;
        this.activity = activityPTime;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.text;
        ActivityPTime activityPTime = this.activity;
        switch (this.kind) {
            case 0:
                // The text is still shown, then visibility 8 (GONE) hides the progress, result,
                // detail and detect views while 0 (VISIBLE) reveals the message and the manual
                // entry view.
                activityPTime.locationText.setText(str);
                if (activityPTime.progressView.getVisibility() == 0) {
                    activityPTime.progressView.setVisibility(8);
                }
                activityPTime.resultView.setVisibility(8);
                activityPTime.detailView.setVisibility(8);
                activityPTime.messageText.setVisibility(0);
                activityPTime.messageText.setText(activityPTime.getResources().getString(R.string.msg_location_notfound_choose_manual));
                activityPTime.detectView.setVisibility(8);
                activityPTime.manualView.setVisibility(0);
                return;
            // The text must be non-null here, because isEmpty is called on it.
            case 1: {
                int state = ActivityPTime.DEFAULT_STATE;
                // With no known location, fall back to the IP based city and timezone lookup
                if (str.isEmpty()) {
                    // Returns right after starting the lookup; its outcome is handled through
                    // PrayerActivityCallbacks with kind 5.
                    new GetCityAndTimezoneViaHttpIPV6Helper().fetchCityAndTimezone(activityPTime.context, activityPTime.latitude, activityPTime.longitude, new PrayerActivityCallbacks(activityPTime, 5));
                    return;
                } else {
                    activityPTime.applyLocation(str);
                    return;
                }
            }
            default: {
                int state = ActivityPTime.DEFAULT_STATE;
                // Applies the text with no emptiness check, so an empty string is passed on as is.
                activityPTime.applyLocation(str);
                return;
            }
        }
    }
}
