/*
 * Wraps the listener-based overload that needs API 33, asking for at most one result.
 */
package unnamed;

import android.location.Geocoder;

/** API 33+ place-name search; the listener gets the answer. */
public final class GeocoderCompat {
    public static void getFromLocationName(Geocoder geocoder, String query, Geocoder.GeocodeListener listener) {
        geocoder.getFromLocationName(query, 1, listener);
    }
}
