/*
 * Shows a qibla compass. onCreate reads the saved coordinates and city from the prayer preferences
 * and builds a MyCompass sized to four fifths of the shorter screen side, using drawn placeholder
 * bitmaps. When a location permission is held, it checks location settings before a device fix is
 * attempted. Sensor listeners live from onResume to onPause. Each accelerometer and magnetometer
 * pair gives a new azimuth for the compass, and applyLocation pushes new coordinates after a fix.
 */
package com.prirovio.alquran;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.prirovio.alquran.customviews.MyCompass;

import java.util.Locale;

import unnamed.QiblaLocationCallbacks;
import unnamed.ViewListenerDispatcher;

/**
 * Qibla compass for the saved place (refreshed from the device when location is allowed). The dial turns
 * with the azimuth of the accelerometer and magnetic sensors.
 */
public class ActivityPTimeQibla extends AppCompatActivity implements SensorEventListener {
    public static final int DEFAULT_STATE = 0;
    public ActivityPTimeQibla context;
    public SharedPreferences prefs;
    /**
     * Saved coordinates, defaulting to 0.0; the location callbacks overwrite them before calling
     * applyLocation.
     */
    public double latitude;
    public double longitude;
    public MyCompass compass;
    public TextView locationText;
    public SensorManager sensorManager;
    /**
     * Last heading in degrees, from 0 up to but not including 360; applyLocation reuses it so a
     * new place is drawn without waiting for a sensor event.
     */
    public float azimuth;
    /**
     * Buffers reused on every sensor event, so readings are kept without allocating new arrays.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    /**
     * Both flags must be true before a rotation matrix is tried, since it needs one reading from
     * each sensor.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Config is loaded and the theme applied before super.onCreate, so the theme is in effect
        // when the layout is inflated.
        App.instance.config.load(this);
        App.instance.config.applyTheme(this);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_ptime_qibla);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), new ViewListenerDispatcher(17));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.ptime_qibla_title));
        toolbar.setNavigationIcon(R.drawable.ic_launcher_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        locationText = findViewById(R.id.textLocation);
        prefs = getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        latitude = App.getDoublePref(prefs, "latitude", 0.0);
        longitude = App.getDoublePref(prefs, "longitude", 0.0);

        // Example: on a 1080 by 2340 screen the shorter side 1080 gives 1080 * 4 / 5 = 864 px;
        // multiplying first loses less to integer division.
        int size = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * 4 / 5;
        compass = new MyCompass(this);
        compass.measuredWidth = size;
        compass.measuredHeight = size;
        compass.centerX = size / 2f;
        compass.centerY = size / 2f;
        // The dial disc bitmap is half the compass size, while the needle bitmap spans the full
        // size.
        compass.background = placeholder(size / 2, Color.LTGRAY, false);
        compass.needle = placeholder(size, Color.rgb(0, 120, 60), true);
        FrameLayout container = findViewById(R.id.compassContainer);
        container.addView(compass, new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER));
        // Shows the saved place at once; an empty saved name falls back to the coordinates.
        applyLocation(prefs.getString("cityName", ""));

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Either permission is enough; without one no fix is requested and the saved place stays.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // High accuracy with a 10000 ms interval; settings are checked first, with success
            // going to LocationSettingsSuccessListener and failure to QiblaLocationCallbacks.
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build();
            LocationServices.getSettingsClient(this)
                    .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                    .addOnSuccessListener(new LocationSettingsSuccessListener(this, request, 1))
                    .addOnFailureListener(new QiblaLocationCallbacks(this));
        }
    }

    /** Points the compass at the Kaaba from the current coordinates; the city (or the coordinates) is shown. */
    public void applyLocation(String city) {
        compass.latitude = latitude;
        compass.longitude = longitude;
        // Example: latitude -6.2 and longitude 106.816666 with no city show "-6.2000, 106.8167";
        // Locale.US keeps the dot as the decimal separator.
        String place = city == null || city.isEmpty() ? String.format(Locale.US, "%.4f, %.4f", latitude, longitude) : city;
        locationText.setText(place);
        // Redraws with the last azimuth, so the new coordinates show before the next sensor event.
        compass.setDirections(azimuth);
    }

    /** The device could not be located: the saved place stays. */
    public void onLocationFailed() {
        App.showToast(this, getString(R.string.ptime_qibla_saved_place));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A missing sensor is skipped; without both, the two flags never both become true and the
        // dial does not turn.
        if (accelerometer != null) sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        if (magnetic != null) sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // One call removes this listener from both sensors while the screen is not in front.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // getRotationMatrix returns false when the readings cannot give a matrix, for example in
        // free fall, and then the old heading is kept.
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, orientation);
            // getOrientation gives the azimuth in radians from -pi to pi; adding 360 and taking
            // the remainder maps it into 0 to 360, so -90 degrees becomes 270.
            azimuth = ((float) Math.toDegrees(orientation[0]) + 360f) % 360f;
            compass.setDirections(azimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Plain placeholder art: a filled disc for the dial, a bar from the centre up for the needle. */
    private static Bitmap placeholder(int size, int color, boolean needle) {
        // Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (needle) {
            // Example with size 800: a bar 40 px wide, from x 380 to 420, running from the top
            // edge down to the centre at y 400.
            canvas.drawRect(size / 2f - size / 40f, 0, size / 2f + size / 40f, size / 2f, paint);
        } else {
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }
        return bitmap;
    }
}
