/*
 * Shows a map for choosing a location, starting from the latitude and longitude stored in the
 * prayer_time_by_sample preferences. onCreate sets up the toolbar, window insets and fullscreen
 * once, reads the saved coordinates and requests the map asynchronously, keeping the search view
 * invisible until onMapReady has stored the map. onMapReady centres the camera on the saved point,
 * turns on the my-location layer when a location permission is granted, registers a camera-idle
 * listener and reveals the button layout. Save and search clicks go to CityPickerClickListener,
 * query text goes to the search listener, and the up arrow finishes the activity.
 */
package com.prirovio.alquran;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import unnamed.CityPickerClickListener;
import unnamed.MapChooseCityListener;
import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivityPTimeMapChooseCity extends AppCompatActivity implements OnMapReadyCallback {
    public ActivityPTimeMapChooseCity activity;
    public GoogleMap map;
    public SupportMapFragment mapFragment;
    public SearchView searchView;
    public SharedPreferences prefs;
    /**
     * Read from preferences in onCreate, 0.0 when nothing is stored; onMapReady treats the pair
     * (0, 0) as no saved location.
     */
    public double latitude;
    public double longitude;
    public RelativeLayout layoutButtonMaps;
    public AppCompatTextView infoMarker;
    public ProgressDialog progressDialog;
    public final static int DEFAULT_STATE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Loaded before super.onCreate so the fullscreen flag applied later in this method is
        // current.
        App.instance.config.load(this);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_ptime_maps_choose_city);
        RelativeLayout rootView = findViewById(R.id.rootView);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.activity_title_maps));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(16));
        Window window = getWindow();
        // Fullscreen is applied here in onCreate only; from API 30 the insets controller hides or
        // shows both bar types, while older versions set or clear just FLAG_FULLSCREEN and write
        // the params back.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                if (App.instance.config.fullscreen) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    ResourcesLoaderHelper.setSystemBarsBehavior(controller);
                } else {
                    controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            }
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            if (App.instance.config.fullscreen) {
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            window.setAttributes(params);
        }
        prefs = getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        latitude = App.getDoublePref(prefs,"latitude",0.0);
        longitude = App.getDoublePref(prefs,"longitude",0.0);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapChoose);
        // If the fragment is missing, getMapAsync is never called, so onMapReady never runs and
        // the search view stays invisible.
        if (mapFragment != null) {mapFragment.getMapAsync(this);}
        layoutButtonMaps = findViewById(R.id.layoutButtonMaps);
        infoMarker = findViewById(R.id.infoMarker);
        searchView = findViewById(R.id.searchView);
        // Kept hidden until onMapReady, because map is null before then.
        searchView.setVisibility(View.INVISIBLE);

        AppCompatButton mapsButtonSave = findViewById(R.id.mapsButtonSave);
        mapsButtonSave.setOnClickListener(new CityPickerClickListener(this,1));
        // The corner radius of 60 is in pixels, not dp.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(60);
        shape.setColor(ContextCompat.getColor(activity,R.color.bgBase));
        searchView.setBackground(shape);
        searchView.setQueryHint(getString(R.string.maps_search_hint));
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(true);
        searchView.setOnClickListener(new CityPickerClickListener(this,0));
        searchView.setOnQueryTextListener(new ActivityPTimeMapChooseCitySearchListener(this));
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        searchView.setVisibility(View.VISIBLE);

        LatLng myLatLng = new LatLng(latitude,longitude);
        // Example: with nothing stored both values are 0.0, so the camera shows the whole world at
        // zoom 1; any saved point is shown at zoom 15, close enough to see streets.
        if (latitude == 0 && longitude == 0) {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(myLatLng).zoom(1).bearing(0).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(myLatLng).zoom(15).bearing(0).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Either fine or coarse permission is enough; setMyLocationEnabled throws a
        // SecurityException without one, so the layer and its button are only turned on inside
        // this check.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMyLocationButtonClickListener(new MapChooseCityListener(this));
            // Any exception while repositioning is ignored, leaving the button in its default
            // place while the rest of the setup continues.
            try {
                // mapFragment is non-null here because onMapReady is only reached through
                // getMapAsync on it.
                if (mapFragment.getView() != null) {
                    // Moves the map's own my-location button to the bottom left corner
                    View locationButton = mapFragment.getView().findViewById(2);
                    if (locationButton != null) {
                        // The cast only happens when the button's params are RelativeLayout
                        // params, so any other parent leaves it untouched.
                        if (locationButton.getLayoutParams() instanceof  RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            // Passing 0 removes the right and top rules so they cannot conflict
                            // with the bottom and left alignment just added.
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
                            // 120 dp converted to pixels for the screen density; at density 2.0
                            // that is 240 px, used for all four margins.
                            final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,120, getResources().getDisplayMetrics());
                            layoutParams.setMargins(margin, margin, margin, margin);
                            locationButton.setLayoutParams(layoutParams);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Registered whether or not a location permission was granted, so camera moves are
        // reported in every case.
        googleMap.setOnCameraIdleListener(new MapChooseCityListener(this));
        // The buttons appear only after the camera and listeners are set up.
        layoutButtonMaps.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
