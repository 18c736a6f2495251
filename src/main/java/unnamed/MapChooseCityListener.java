/*
 * Keeps the activity's latitude and longitude in step with the map centre. CityFromMapCallback
 * later reads these fields for its geocoder fallback.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.prirovio.alquran.ActivityPTimeMapChooseCity;

/**
 * Map listener of the city chooser: after each camera move the centre becomes the chosen place; the
 * my-location button keeps the map's own behaviour.
 */
public final class MapChooseCityListener implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMyLocationButtonClickListener {
    public final ActivityPTimeMapChooseCity activity;

    public MapChooseCityListener(ActivityPTimeMapChooseCity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraIdle() {
        // Reading only when the camera comes to rest avoids an update on every frame of a drag.
        LatLng target = activity.map.getCameraPosition().target;
        activity.latitude = target.latitude;
        activity.longitude = target.longitude;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map move to the device location; that move ends in
        // onCameraIdle, which records the new centre.
        return false;
    }
}
