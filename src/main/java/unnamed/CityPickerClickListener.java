/*
 * Click handler for the map city chooser. Kind 0 opens the search view. Any other kind checks for
 * a connection and a loaded map, stores the map camera's centre on the activity, shows a
 * cancellable progress dialog, and starts an HTTP lookup of city and timezone whose result goes to
 * a CityFromMapCallback. With no connection or no map, it only shows a message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.prirovio.alquran.ActivityPTimeMapChooseCity;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.GetCityAndTimezoneViaHttpIPV6Helper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class CityPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityPTimeMapChooseCity activity;

    public CityPickerClickListener(ActivityPTimeMapChooseCity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ActivityPTimeMapChooseCity activity = this.activity;
        switch (kind) {
            case 0:
                // setIconified(false) expands the search field as if its icon had been tapped.
                activity.searchView.setIconified(false);
                return;
            default:
                if (App.isOnline(activity.activity)) {
                    GoogleMap map = activity.map;
                    if (map != null) {
                        // The camera target is the point at the centre of the visible map. It is
                        // copied to the activity's latitude and longitude fields, and the lookup
                        // below is given those fields.
                        LatLng latLng = map.getCameraPosition().target;
                        activity.latitude = latLng.latitude;
                        activity.longitude = latLng.longitude;
                        // Any failure while building or showing the dialog is swallowed, so the
                        // lookup still starts. progressDialog may then hold a dialog that was
                        // never shown.
                        try {
                            activity.progressDialog = new ProgressDialog(activity.activity, R.style.AndiDialogProgress);
                            activity.progressDialog.setMessage(activity.getString(R.string.msg_loading_get_cityname_from_map));
                            activity.progressDialog.setIndeterminate(true);
                            activity.progressDialog.setCancelable(true);
                            activity.progressDialog.show();
                        } catch (Exception e) {
                        }
                        new GetCityAndTimezoneViaHttpIPV6Helper().fetchCityAndTimezone(activity.activity, activity.latitude, activity.longitude, new CityFromMapCallback(activity));
                    } else {
                        // A null map gets the maps-not-loaded message, and no lookup is made.
                        App.showMessage(activity.activity, activity.getString(R.string.msg_maps_notload));
                    }
                } else {
                    App.showMessage(activity.activity, activity.getResources().getString(R.string.msg_cannot_get_city_no_internet));
                }
                return;
        }
    }
}
