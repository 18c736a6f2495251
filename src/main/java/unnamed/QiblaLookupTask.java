/*
 * Runnable that resolves a location for the given activity, with activity, query and mode fixed at
 * construction. In mode 0 with an empty query, it asks the city and timezone helper to look up the
 * activity's stored latitude and longitude, and the helper reports back through a
 * QiblaLocationCallbacks bound to the same activity. In every other case, it hands the query
 * straight to applyLocation.
 */
package unnamed;

import com.prirovio.alquran.ActivityPTimeQibla;
import com.prirovio.alquran.helpers.GetCityAndTimezoneViaHttpIPV6Helper;

/** Resolves the prayer times location: through the city/timezone lookup helper when the query is empty, otherwise by the given city name */
public final class QiblaLookupTask implements Runnable
{
    public final int mode;
    public final ActivityPTimeQibla activity;
    public final String query;

    public QiblaLookupTask(ActivityPTimeQibla activity, String query, int mode)
    {
        super();
        this.mode = mode;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                // The query must not be null here, because calling isEmpty on null throws a
                // NullPointerException.
                if (query.isEmpty())
                {
                    final GetCityAndTimezoneViaHttpIPV6Helper httpGetHelper = new GetCityAndTimezoneViaHttpIPV6Helper();
                    httpGetHelper.fetchCityAndTimezone(activity.context, activity.latitude, activity.longitude, new QiblaLocationCallbacks(activity));
                }
                else activity.applyLocation(query);
                break;
            }

            // Any mode other than 0 applies the query as given, even when it is empty.
            default:
            {
                activity.applyLocation(query);
                break;
            }
        }
    }
}
