// Stand-in for Google Maps' GoogleMap: a placeholder that keeps its camera target; every camera move ends at
// once and fires the camera-idle listener, a drag on the fragment's view pans it (Web Mercator, 256 dp tiles).
// Turning my-location on adds the my-location button, which moves the camera to the fused location's last fix.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface CancelableCallback {
        void onFinish();
    }

    // The id the real map gives its my-location button, by which apps find it in the fragment's view.
    private static final int MY_LOCATION_BUTTON = 2;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();
    private OnCameraIdleListener cameraIdleListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    RelativeLayout view;

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * This method is private here, though the library's map offers moveCamera publicly, and zoom
     * is not clamped as the library clamps it.
     */
    private void moveCamera(CameraUpdate update) {
        float zoom = update.zoom != null ? update.zoom : cameraPosition.zoom;
        cameraPosition = new CameraPosition(update.target, zoom, update.bearing);
        cameraIdle();
    }

    void cameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    // Moves the target so the map follows a drag of dx, dy pixels at the current zoom.
    void pan(float dx, float dy, float density) {
        double world = 256 * Math.pow(2, cameraPosition.zoom) * density;
        LatLng target = cameraPosition.target;
        double longitude = ((target.longitude - dx / world * 360) % 360 + 540) % 360 - 180;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(target.latitude) / 2)) + dy / world * 2 * Math.PI;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
        cameraPosition = new CameraPosition(new LatLng(latitude, longitude), cameraPosition.zoom, cameraPosition.bearing);
    }

    private void moveToLastKnownLocation(Context context) {
        Location best = LocationServices.getFusedLocationProviderClient(context).getLastLocation().getResult();
        if (best != null) {
            moveCamera(new CameraUpdate(new LatLng(best.getLatitude(), best.getLongitude()), null, cameraPosition.bearing));
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored and onFinish runs before this returns, where the library calls it
        // when its animation ends.
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Turning it off removes no button, no location dot is ever drawn, and no location
        // permission is checked, where the library throws SecurityException.
        if (!enabled || !uiSettings.myLocationButtonEnabled || view.findViewById(MY_LOCATION_BUTTON) != null) {
            return;
        }
        ImageView button = new ImageView(view.getContext());
        button.setId(MY_LOCATION_BUTTON);
        button.setImageResource(android.R.drawable.ic_menu_mylocation);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(v -> {
            if (myLocationButtonClickListener == null || !myLocationButtonClickListener.onMyLocationButtonClick()) {
                moveToLastKnownLocation(v.getContext());
            }
        });
        int size = (int) (40 * view.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view.addView(button, params);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }
}
