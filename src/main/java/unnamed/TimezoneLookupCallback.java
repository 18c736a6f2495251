/*
 * Adapts the lookup interface to a BackgroundTaskRunner, which runs synchronously on whatever
 * thread delivers the callback; the city value plays no part in it.
 */
package unnamed;

import com.prirovio.alquran.interfaces.GetCityAndTimezoneViaHttpIPV6Interface;

/** Last step of CityLocationResolver: whatever the lookup found, the alarms are reloaded. */
public final class TimezoneLookupCallback implements GetCityAndTimezoneViaHttpIPV6Interface {
    public final int kind;
    public final BackgroundTaskRunner onResolved;

    public TimezoneLookupCallback(BackgroundTaskRunner onResolved, int kind) {
        this.kind = kind;
        this.onResolved = onResolved;
    }

    @Override
    public void onCityAndTimezoneViaHttpIPV6Loaded(String city) {
        onResolved.run();
    }
}
