/*
 * Receives the online city/timezone answer for the map centre and falls back to a geocoder task
 * when that answer is empty. Both routes end in onCityViaGeoLoaded, which posts the city to the UI
 * thread for DispatchingRunnable.
 */
package unnamed;

import com.prirovio.alquran.ActivityPTimeMapChooseCity;
import com.prirovio.alquran.interfaces.GetCityAndTimezoneViaHttpIPV6Interface;
import com.prirovio.alquran.interfaces.GetCityViaGeoInterface;
import com.prirovio.alquran.tasks.GetCityViaGeoTask;

/**
 * City of the map's centre for the chooser. When the city/timezone lookup finds nothing, the platform
 * geocoder is asked; the result is handled on the UI thread by DispatchingRunnable 4.
 */
public final class CityFromMapCallback implements GetCityAndTimezoneViaHttpIPV6Interface, GetCityViaGeoInterface {
    public final ActivityPTimeMapChooseCity activity;

    public CityFromMapCallback(ActivityPTimeMapChooseCity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityAndTimezoneViaHttpIPV6Loaded(String city) {
        // city must be non-null; only an empty answer triggers the fallback.
        if (city.isEmpty()) {
            // Uses the activity's current latitude and longitude, which MapChooseCityListener
            // updates after each camera move. This object is passed in as the listener, so the
            // task's answer comes back to onCityViaGeoLoaded.
            GetCityViaGeoTask task = new GetCityViaGeoTask(activity, activity.latitude, activity.longitude, this);
            // The task's work runs on its own executor, wrapped in SwitchRunnable with selector
            // 19.
            task.executor.execute(new SwitchRunnable(task, 19));
        } else {
            onCityViaGeoLoaded(city);
        }
    }

    @Override
    public void onCityViaGeoLoaded(String city) {
        activity.runOnUiThread(new DispatchingRunnable(4, activity, city));
    }
}
