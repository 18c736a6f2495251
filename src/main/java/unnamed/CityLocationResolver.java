/*
 * Receives the result of a city lookup and falls back to the next source when the city comes back
 * empty. An empty result from the geo lookup starts an HTTP lookup with a new resolver in mode 2.
 * An empty result from the HTTP lookup starts a combined city-and-timezone lookup over IPv6, with
 * a TimezoneLookupCallback whose kind comes from mode. A non-empty city at either step runs
 * onResolved directly, and the same onResolved is handed on to each later step.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.prirovio.alquran.helpers.GetCityAndTimezoneViaHttpIPV6Helper;
import com.prirovio.alquran.helpers.GetCityViaHttpHelper;
import com.prirovio.alquran.interfaces.GetCityVIaHttpInterface;
import com.prirovio.alquran.interfaces.GetCityViaGeoInterface;

public final class CityLocationResolver
        implements GetCityViaGeoInterface,
                   GetCityVIaHttpInterface {
    /**
     * Only 1 is handled specially in onCityViaHttpLoaded. Value 2, set by the geo fallback, and
     * any other value take the default branch.
     */
    public final       int                mode;
    public final       Context            context;
    /**
     * Every fallback lookup reuses these coordinates, so location must be non-null.
     */
    public final       Location           location;
    public final BackgroundTaskRunner onResolved;

    public CityLocationResolver(
            final Context         context,
            final Location        location,
            final BackgroundTaskRunner onResolved,
            final int             mode
    ) {
        this.mode       = mode;
        this.context    = context;
        this.location   = location;
        this.onResolved = onResolved;
    }

    @Override
    public void onCityViaGeoLoaded(
            final String city
    ) {
        // city must be non-null, and an empty string counts as not found.
        if (city.isEmpty()) {
            {
                final GetCityViaHttpHelper helper = new GetCityViaHttpHelper();
                final Context              context;
                final Location             location;
                final double               latitude;
                final double               longitude;
                latitude  = (location = this.location).getLatitude();
                longitude = location.getLongitude();
                // The new resolver carries mode 2, so if this HTTP lookup also finds nothing, its
                // own fallback uses TimezoneLookupCallback kind 1.
                helper.loadCityViaHttp(
                        context = this.context,
                        latitude,
                        longitude,
                        new CityLocationResolver(context, location, this.onResolved, 2)
                );
            }
        } else {
            this.onResolved.run();
        }
    }

    @Override
    public void onCityViaHttpLoaded(
            final String city
    ) {
        // The branches differ only in the kind given to TimezoneLookupCallback: mode 1 passes 0
        // and any other mode passes 1. For example, if geo returns "" and then the mode 2 HTTP
        // lookup returns "", kind 1 is used.
        switch (this.mode) {
            case 1:
                if (city.isEmpty()) {
                    {
                        final GetCityAndTimezoneViaHttpIPV6Helper helper   = new GetCityAndTimezoneViaHttpIPV6Helper();
                        final double                              latitude = this.location.getLatitude();
                        helper.fetchCityAndTimezone(
                                this.context,
                                latitude,
                                this.location.getLongitude(),
                                new TimezoneLookupCallback(this.onResolved, 0)
                        );
                    }
                } else {
                    this.onResolved.run();
                }
                break;
            default:
                if (city.isEmpty()) {
                    {
                        final GetCityAndTimezoneViaHttpIPV6Helper helper   = new GetCityAndTimezoneViaHttpIPV6Helper();
                        final double                              latitude = this.location.getLatitude();
                        helper.fetchCityAndTimezone(
                                this.context,
                                latitude,
                                this.location.getLongitude(),
                                new TimezoneLookupCallback(this.onResolved, 1)
                        );
                    }
                } else {
                    this.onResolved.run();
                }
                break;
        }
    }
}
