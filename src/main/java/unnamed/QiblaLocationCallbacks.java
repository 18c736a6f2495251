/*
 * Routes three asynchronous location results back into ActivityPTimeQibla. Both city callbacks
 * hand their result to a QiblaLookupTask posted with runOnUiThread, tagged 1 for the IPv6
 * city-and-timezone source and 0 for the HTTP city source. A failure calls onLocationFailed
 * straight away.
 */
package unnamed;

import com.prirovio.alquran.ActivityPTimeQibla;
import com.prirovio.alquran.interfaces.GetCityAndTimezoneViaHttpIPV6Interface;
import com.prirovio.alquran.interfaces.GetCityVIaHttpInterface;
import com.google.android.gms.tasks.OnFailureListener;

public final class QiblaLocationCallbacks
        implements GetCityVIaHttpInterface,
                   OnFailureListener,
                   GetCityAndTimezoneViaHttpIPV6Interface {
    public final ActivityPTimeQibla activity;
    public QiblaLocationCallbacks(
            final ActivityPTimeQibla activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onCityAndTimezoneViaHttpIPV6Loaded(
            final String location
    ) {
        int lastAccessedIndex = ActivityPTimeQibla.DEFAULT_STATE;
        // runOnUiThread runs the task at once when the caller is already on the UI thread and
        // otherwise queues it there.
        this.activity.runOnUiThread(
                new QiblaLookupTask(
                        this.activity,
                        location,
                        1
                )
        );
    }

    @Override
    public void onCityViaHttpLoaded(
            final String location
    ) {
        int lastAccessedIndex = ActivityPTimeQibla.DEFAULT_STATE;
        this.activity.runOnUiThread(
                new QiblaLookupTask(
                        this.activity,
                        location,
                        0
                )
        );
    }

    @Override
    public void onFailure(
            final Exception e
    ) {
        int lastAccessedIndex = ActivityPTimeQibla.DEFAULT_STATE;
        // Unlike the success paths, this call is not moved to the UI thread; it runs on whichever
        // thread reports the failure.
        this.activity.onLocationFailed();
    }
}
