// Stand-in for Google Maps' UiSettings: the placeholder map keeps the flags and draws no controls.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean compassEnabled;
    public boolean mapToolbarEnabled;
    public boolean zoomControlsEnabled;
    public boolean myLocationButtonEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
