/*
 * Robolectric tests for the prayer-time features, driven through their screens: the times screen,
 * the 30-day table, qibla, the map chooser, adzan alerts, widgets and the calculation settings.
 * FakeGeocoder answers lookups from a static list of places, and setUp refills it for each test.
 * setUp also pins the default zone to Asia/Jakarta, grants location and notification permissions,
 * allows exact alarms and gives the active network internet. The tests share the
 * "prayer_time_by_sample" preferences and write places and alert types into them before starting
 * screens. The shown times are compared with an independent solar calculation in hand(), or with
 * direct PrayTime results. Alarms are read back through ShadowAlarmManager, and tearDown restores
 * the default zone.
 */
package com.prirovio.alquran;

import static com.prirovio.alquran.ReaderTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.hardware.Sensor;
import android.location.*;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.prirovio.alquran.helpers.CreateAlarm;
import com.prirovio.alquran.items.Prayer;
import com.prirovio.alquran.receivers.AlarmSholatReceiver;
import com.prirovio.alquran.services.AdzanService;
import com.prirovio.alquran.utils.PrayTime;
import com.prirovio.alquran.worker.WorkerReloadAlarm_Backup;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** Prayer times, 30-day table, qibla, map chooser, alerts and widgets, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrayerTest.FakeGeocoder.class)
public class PrayerTest {
    /** A geocoder that knows a few places: reverse lookups answer the one within 30 km, name lookups by locality. */
    @Implements(Geocoder.class)
    public static class FakeGeocoder {
        /**
         * Static, so it is shared by every geocoder instance the app creates. setUp clears and
         * refills it, so a place one test adds (London) does not reach the next.
         */
        static final List<Address> PLACES = new ArrayList<>();

        /**
         * Reports a geocoder as present so the app takes its geocoding path.
         */
        @Implementation
        protected static boolean isPresent() { return true; }

        /**
         * Answers synchronously on the calling thread with every place closer than 30, measured
         * with App.distance. max is ignored, and no place in range gives an empty list.
         */
        @Implementation
        protected void getFromLocation(double lat, double lon, int max, Geocoder.GeocodeListener listener) {
            List<Address> out = new ArrayList<>();
            for (Address a : PLACES) if (App.distance(lat, lon, a.getLatitude(), a.getLongitude()) < 30) out.add(a);
            listener.onGeocode(out);
        }

        /**
         * Matches the locality ignoring case, with no partial matches. "Nowhere" therefore gets an
         * empty list, which the map chooser reports as an empty result.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> out = new ArrayList<>();
            for (Address a : PLACES) if (a.getLocality().equalsIgnoreCase(name)) out.add(a);
            listener.onGeocode(out);
        }
    }

    static final double JKT_LAT = -6.2, JKT_LON = 106.8;
    Context ctx;
    SharedPreferences prefs;
    /**
     * JUnit builds a new instance for each test, so this captures the zone in force before setUp
     * changes it.
     */
    TimeZone savedZone = TimeZone.getDefault();

    static Address place(String city, String state, double lat, double lon) {
        Address a = new Address(Locale.US);
        a.setLocality(city);
        a.setAdminArea(state);
        a.setCountryName("Indonesia");
        a.setLatitude(lat);
        a.setLongitude(lon);
        return a;
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The file where the app keeps the place, its coordinates and the per-prayer alert types
        // that the tests write and read back.
        prefs = ctx.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        // The displayed clock times depend on the default zone, so it is fixed to match the
        // Jakarta fixtures.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        FakeGeocoder.PLACES.clear();
        FakeGeocoder.PLACES.add(place("Jakarta", "DKI Jakarta", JKT_LAT, JKT_LON));
        FakeGeocoder.PLACES.add(place("Bandung", "Jawa Barat", -6.9175, 107.6191));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // Permits exact alarms so the scheduling code does not fall back or skip.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability; the offline test later replaces it
        // with null.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() { TimeZone.setDefault(savedZone); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Polls up to 300 times with a 20 ms sleep, about six seconds, draining the main looper on
     * every pass. A final idle and assert make a condition that never comes true fail the test,
     * instead of hanging it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++, Thread.sleep(20)) idle();
        idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks a row of the latest AlertDialog's list by position. getChildAt needs that row to be
     * laid out, and the position is also passed as the id.
     */
    static void clickItem(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(d.getListView().getChildAt(which), which, which);
        idle();
    }

    ShadowAlarmManager alarms() { return shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)); }

    ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * A GPS fix with only coordinates set, fed to the location shadow.
     */
    static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    /**
     * Coordinates are stored as strings, the way the app reads them back. The state and country
     * are the same for every city saved here.
     */
    void savePlace(String city, double lat, double lon) {
        prefs.edit().putString("cityName", city).putString("subStateName", "DKI Jakarta").putString("countryName", "Indonesia")
                .putString("latitude", "" + lat).putString("longitude", "" + lon).commit();
    }

    /** Minutes of the day of each row's time text ("HH:mm" or "hh:mm AM"). */
    static List<Integer> rowMinutes(ActivityPTime a, List<String> raw) {
        RecyclerView rv = a.findViewById(R.id.recyclerPrayer);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            String t = ((TextView) rv.getChildAt(i).findViewById(R.id.itemPrayerTime)).getText().toString();
            raw.add(t);
            int h = Integer.parseInt(t.substring(0, 2)), m = Integer.parseInt(t.substring(3, 5));
            if (t.endsWith("PM") && h < 12) h += 12;
            if (t.endsWith("AM") && h == 12) h = 0;
            out.add(h * 60 + m);
        }
        return out;
    }

    /** Hand calculation (Meeus's low-accuracy solar position) for the Kemenag rule: Fajr 20, Isha 18 degrees, Imsak 10 min before Fajr, Asr shadow 1x,
     *  with the default angle-based high-latitude rule (Fajr at most 20/60, Isha 18/60 of the night from sunrise/sunset). */
    static double[] hand(Calendar day, double lat, double lon, double zone) {
        // Sun altitudes for each slot: Fajr -20, sunrise and sunset -0.833, Isha -18. The noon and
        // Asr entries are unused, since noon needs no angle and Asr gets its own.
        double[] angles = {-20, -0.833, 0, 0, -0.833, -18};
        // First guesses in local hours, refined by the passes below.
        double[] t = {5, 6, 12, 15, 18, 19};
        long epochDay = java.time.LocalDate.of(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)).toEpochDay();
        // Three passes: each recomputes the sun's position at the time the previous pass found, so
        // every slot converges on its own moment.
        for (int iter = 0; iter < 3; iter++) {
            for (int k = 0; k < 6; k++) {
                // c counts 36525-day centuries from a fixed epoch. It is taken at the slot's
                // current estimate, converted to universal time by subtracting zone.
                double c = (epochDay - 10957.5 + (t[k] - zone) / 24) / 36525, l0 = 280.46646 + 36000.76983 * c;
                double m = Math.toRadians(357.52911 + 35999.05029 * c), om = Math.toRadians(125.04 - 1934.136 * c);
                double lam = Math.toRadians(l0 + (1.914602 - 0.004817 * c) * Math.sin(m) + 0.019993 * Math.sin(2 * m) - 0.00569 - 0.00478 * Math.sin(om));
                double eps = Math.toRadians(23.439291 - 0.0130042 * c + 0.00256 * Math.cos(om)), decl = Math.asin(Math.sin(eps) * Math.sin(lam));
                // The equation of time in minutes, at 4 minutes per degree; the double modulo
                // wraps the angle difference into [-180, 180).
                double eot = 4 * (((l0 - 0.0057183 - Math.toDegrees(Math.atan2(Math.cos(eps) * Math.sin(lam), Math.cos(lam)))) % 360 + 540) % 360 - 180);
                double noon = 12 + zone - lon / 15 - eot / 60, phi = Math.toRadians(lat);
                // Asr uses a shadow factor of 1: the altitude is atan(1 / (1 + tan|phi - decl|)).
                double angle = k == 3 ? Math.atan(1 / (1 + Math.tan(Math.abs(phi - decl)))) : Math.toRadians(angles[k]);
                // Hour angle in hours. acos gives NaN when the sun never reaches the angle, which
                // happens at high latitude in summer.
                double h = Math.toDegrees(Math.acos((Math.sin(angle) - Math.sin(phi) * Math.sin(decl)) / (Math.cos(phi) * Math.cos(decl)))) / 15;
                t[k] = k == 2 ? noon : k < 2 ? noon - h : noon + h;
            }
        }
        // Night length is 24 hours minus the daylight between sunrise and sunset.
        double night = 24 - (t[4] - t[1]);
        // The negated comparison also fires when t[0] is NaN, because every comparison with NaN is
        // false. For an 8-hour night, Fajr is held to at most 2 h 40 min before sunrise.
        if (!(t[1] - t[0] <= night / 3)) t[0] = t[1] - night / 3;
        if (!(t[5] - t[4] <= night * 0.3)) t[5] = t[4] + night * 0.3;
        // Seven values in screen row order: Imsak (Fajr minus 10 minutes), Fajr, sunrise, noon,
        // Asr, sunset and Isha.
        return new double[]{t[0] - 10 / 60.0, t[0], t[1], t[2], t[3], t[4], t[5]};
    }

    @Test
    public void prayerScreenFindsCityByDeviceLocationAndKeepsAlertType() throws Exception {
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FakeGeocoder.PLACES.add(place("London", "England", 51.5, -0.13));
        // Each row holds the expected city, latitude, longitude and the device zone used for it.
        String[][] places = {{"Jakarta", "" + JKT_LAT, "" + JKT_LON, "Asia/Jakarta"}, {"London", "51.5", "-0.13", "Europe/London"}};
        ActivityController<ActivityPTime> c = null;
        for (String[] place : places) {
            // each place from a first start (no saved place), in the device zone of that place
            TimeZone.setDefault(TimeZone.getTimeZone(place[3]));
            // Clearing the preferences makes each place a first start with no saved city.
            prefs.edit().clear().commit();
            c = Robolectric.buildActivity(ActivityPTime.class, new Intent(ctx, ActivityPTime.class)).setup();
            ActivityPTime a = c.get();
            // Picks the first choice of the dialog shown on a first start, which is answered with
            // the location fix below.
            clickItem(0);
            double lat = Double.parseDouble(place[1]), lon = Double.parseDouble(place[2]);
            locationManager().simulateLocation(fix(lat, lon));
            waitFor(() -> a.prayers.size() == 7);
            assertEquals(place[0], a.locationText.getText().toString());
            assertEquals(place[0], prefs.getString("cityName", ""));
            assertTrue(a.hijriText.getText().toString(), a.hijriText.getText().toString().matches("\\d{1,2} [A-Za-z' ]+ 14\\d\\dH"));
            Calendar noon = Calendar.getInstance();
            noon.set(Calendar.HOUR_OF_DAY, 12);
            // The zone offset at noon in hours, including daylight saving, so London in summer
            // gets +1.
            double[] expected = hand(noon, lat, lon, TimeZone.getDefault().getOffset(noon.getTimeInMillis()) / 3600000.0);
            for (String format : new String[]{"0", "1"}) {
                prefs.edit().putString("typeTimeFormat", format).commit();
                // Pausing and resuming makes the screen reload with the new time format.
                c.pause().resume();
                // the times are calculated off the main thread: wait for the rows in the new format
                waitFor(() -> a.prayers.size() == 7 && rowMinutes(a, new ArrayList<>()).size() == 7
                        && ((TextView) ((RecyclerView) a.findViewById(R.id.recyclerPrayer)).getChildAt(5).findViewById(R.id.itemPrayerTime))
                        .getText().toString().endsWith("PM") == format.equals("1"));
                List<String> raw = new ArrayList<>();
                List<Integer> shown = rowMinutes(a, raw);
                // The tolerance of just over a minute absorbs the rounding to whole minutes on
                // screen.
                for (int i = 0; i < 7; i++) assertEquals(place[0] + " " + raw.get(i), expected[i] * 60, shown.get(i), 1.01);
            }
        }
        // c still holds the last controller, the London screen.
        ActivityPTime a = c.get();
        ((RecyclerView) a.findViewById(R.id.recyclerPrayer)).getChildAt(5).findViewById(R.id.rowUtama).performClick();
        // Picking the first alert type stores 0 for Maghrib, so row 5 is Maghrib.
        clickItem(0);
        assertEquals(0, prefs.getInt("typeNotificationMaghrib", 4));
        assertEquals(View.VISIBLE, a.alarmActiveView.getVisibility());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        Calendar maghrib = Calendar.getInstance();
        // Prayer keeps the hour in day and the minute in month, the same reading min() uses.
        maghrib.set(Calendar.HOUR_OF_DAY, a.prayers.get(5).day);
        maghrib.set(Calendar.MINUTE, a.prayers.get(5).month);
        // A Maghrib already past today is scheduled for tomorrow.
        if (maghrib.before(Calendar.getInstance())) maghrib.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(maghrib.getTimeInMillis(), alarm.triggerAtTime, 3 * 60000);
        // The alarm's intent carries offset 6 for this slot, the same offset the adzan test sends
        // with type 0.
        assertEquals(6, shadowOf(alarm.operation).getSavedIntent().getIntExtra("offset", 0));
    }

    @Test
    public void noLocationAndOfflineShowTheirErrorPanels() {
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityPTime a = start();
        clickItem(0);
        // With both providers off, the screen asks the system to turn location on, using request
        // code 2.
        assertEquals(2, shadowOf(a).getLastIntentSenderRequest().requestCode);
        // onActivityResult is reached by reflection to simulate the user refusing that request.
        ReflectionHelpers.callInstanceMethod(a, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 2),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_CANCELED), ReflectionHelpers.ClassParameter.from(Intent.class, null));
        assertEquals(ctx.getString(R.string.msg_location_not_detected), a.locationText.getText().toString());
        assertEquals(ctx.getString(R.string.msg_location_notfound_choose_manual), a.messageText.getText().toString());
        // isShown requires the view and all its ancestors to be visible, so the manual-choice
        // panel is really on screen.
        assertTrue(a.manualView.isShown() && !a.resultView.isShown());

        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        // Null capabilities make the active network count as offline for the help screen.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        a.findViewById(R.id.buttonNotifHelp).performClick();
        ActivityInfoNotifNoWorking help = Robolectric.buildActivity(ActivityInfoNotifNoWorking.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, help.findViewById(R.id.errorContainer).getVisibility());
        assertTrue(texts(help.getWindow().getDecorView(), new ArrayList<>()).contains(ctx.getString(R.string.msg_info_notif_no_internet)));
    }

    @Test
    public void thirtyDayTableHidesPickedColumn() throws Exception {
        savePlace("Jakarta", JKT_LAT, JKT_LON);
        ActivityPTime a = start();
        a.toolbar.buttonCalendar.performClick();
        ActivityPTimeThirty t = Robolectric.buildActivity(ActivityPTimeThirty.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Jakarta", t.getSupportActionBar().getTitle().toString());
        // One header row plus 30 day rows.
        assertEquals(31, t.table.getChildCount());
        assertEquals(9, ((TableRow) t.table.getChildAt(0)).getChildCount());
        List<String> first = texts(t.table.getChildAt(1), new ArrayList<>());
        // The first day row's fourth cell equals today's Fajr (index 1), so the table starts
        // today.
        assertEquals(today(JKT_LAT, JKT_LON).get(1).formatDate(0), first.get(3));
        t.findViewById(R.id.buttonColumns).performClick();
        idle();
        // Unticks the second column in the chooser; after OK the Imsak preference is false, the
        // header loses "Imsak" and each row has one cell fewer.
        clickItem(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prefs.getBoolean("showItemImsak", true));
        assertFalse(texts(t.table.getChildAt(0), new ArrayList<>()).contains("Imsak"));
        assertEquals(8, ((TableRow) t.table.getChildAt(30)).getChildCount());
    }

    @Test
    public void qiblaRefusedNearKaabaAndPointsFromJakarta() throws Exception {
        savePlace("Makkah", 21.4230, 39.8250);
        ActivityPTime a = start();
        a.findViewById(R.id.buttonQibla).performClick();
        idle();
        // Near the Kaaba no qibla screen is started; a dialog explains why instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains(ctx.getString(R.string.msg_kaba_too_nearby_title)));

        savePlace("Jakarta", JKT_LAT, JKT_LON);
        a.findViewById(R.id.buttonQibla).performClick();
        ActivityPTimeQibla q = Robolectric.buildActivity(ActivityPTimeQibla.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Gravity straight along z means the device lies flat, so the azimuth comes only from the
        // magnetic vector, here 90.
        q.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{0, 0, 9.81f}).setTimestamp(1).build());
        q.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(mag).setValues(new float[]{-30, 0, -20}).setTimestamp(1).build());
        assertEquals(90, q.compass.azimuth, 0.5);
        assertEquals(295.1, needle(q), 1);
        assertEquals("Jakarta", q.locationText.getText().toString());
        assertEquals(ctx.getString(R.string.ptime_qibla_title), q.getSupportActionBar().getTitle().toString());
        // New coordinates take effect only through applyLocation, which recomputes the needle:
        // about 119 for London.
        q.latitude = 51.5;
        q.longitude = -0.13;
        q.applyLocation("London");
        assertEquals(119, needle(q), 1);
    }

    /** The needle's rotation from north, as MyCompass's matrix holds it. */
    static double needle(ActivityPTimeQibla q) {
        float[] m = new float[9];
        q.compass.matrix.getValues(m);
        return (Math.toDegrees(Math.atan2(m[3], m[0])) + 360) % 360;
    }

    @Test
    public void mapChooserSearchesLocatesAndSavesDraggedCity() throws Exception {
        ActivityPTime a = start();
        // The second choice of the start dialog opens the map chooser.
        clickItem(1);
        ActivityPTimeMapChooseCity m = Robolectric.buildActivity(ActivityPTimeMapChooseCity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(texts(m.getWindow().getDecorView(), new ArrayList<>()).contains(ctx.getString(R.string.maps_info_marker)));
        SearchView search = m.searchView;
        search.setQuery("Nowhere", true);
        waitFor(() -> texts(m.getWindow().getDecorView(), new ArrayList<>()).contains(ctx.getString(R.string.msg_geocoder_empty_result)));
        search.setQuery("Bandung", true);
        waitFor(() -> Math.abs(m.map.getCameraPosition().target.latitude + 6.9175) < 1e-6);

        // My-location moves the camera to the device's fix (Jakarta); a drag at zoom 12 then pans to Bandung.
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationManager().simulateLocation(fix(JKT_LAT, JKT_LON));
        View map = m.mapFragment.requireView();
        // Clicking the map's child view with id 2 moves the camera to the device fix, which the
        // chooser copies into longitude.
        map.findViewById(2).performClick();
        assertEquals(JKT_LON, m.longitude, 1e-9);
        // At zoom 12 the world is 256 * 4096 dp across, and scaling by density and dividing by 360
        // gives pixels per degree.
        float perDegree = 256 * 4096 * m.getResources().getDisplayMetrics().density / 360f;
        // A negative dx drags the content left, so the map pans east by the Jakarta-to-Bandung
        // longitude gap. Latitude uses the same scale, which is only approximate, so it is checked
        // to 0.01 while longitude is checked to 1e-4.
        float dx = (float) (JKT_LON - 107.6191) * perDegree, dy = (float) (-6.9175 - JKT_LAT) * perDegree;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, dx, dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dx, dy, 0));
        assertEquals(107.6191, m.longitude, 1e-4);
        m.findViewById(R.id.mapsButtonSave).performClick();
        waitFor(m::isFinishing);
        assertEquals("Bandung", prefs.getString("cityName", ""));
        double lat = Double.parseDouble(prefs.getString("latitude", "0")), lon = Double.parseDouble(prefs.getString("longitude", "0"));
        assertEquals(-6.9175, lat, 0.01);
        // A place saved from the map clears the flag for using the saved zone offset.
        assertFalse(prefs.getBoolean("usingTimezoneFromAPIV2", true));
        ActivityPTime b = start();
        waitFor(() -> b.prayers.size() == 7);
        assertEquals("Bandung", b.locationText.getText().toString());
        // The times shown must match a direct calculation for the saved coordinates with the
        // default parameters.
        for (int i = 0; i < 7; i++) assertEquals(min(today(lat, lon).get(i)), min(b.prayers.get(i)));
    }

    @Test
    public void adzanAlarmPlaysStopsAndBackupWorkerReloads() throws Exception {
        savePlace("Bandung", -6.9175, 107.6191);
        // Maghrib gets alert type 0 (adzan) and Isya type 2, the type the end of this test sends
        // to the receiver.
        prefs.edit().putInt("typeNotificationMaghrib", 0).putInt("typeNotificationIsya", 2).commit();
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationManager().simulateLocation(fix(JKT_LAT, JKT_LON));
        WorkerReloadAlarm_Backup worker = TestListenableWorkerBuilder.from(ctx, WorkerReloadAlarm_Backup.class).build();
        // doWork runs on its own thread so the test thread stays free to drain the main looper
        // while the worker waits on location and geocoding.
        Thread run = new Thread(worker::doWork);
        run.start();
        waitFor(() -> !run.isAlive());
        // The worker replaced the saved Bandung with the city of the device fix.
        assertEquals("Jakarta", prefs.getString("cityName", ""));
        assertEquals(CreateAlarm.findNextAlarm(ctx, Calendar.getInstance())[0], alarms().peekNextScheduledAlarm().triggerAtTime);

        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        new AlarmSholatReceiver().onReceive(ctx, new Intent(ctx, AlarmSholatReceiver.class).putExtra("offset", 6).putExtra("type", 0));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AdzanService.class.getName(), start.getComponent().getClassName());
        // The receiver only asks for the service to start, so the test builds it from the recorded
        // intent and runs its start command.
        ServiceController<AdzanService> sc = Robolectric.buildService(AdzanService.class, start).create().startCommand(0, 1);
        assertTrue(AdzanService.isPlaying);
        Notification n = shadowOf(sc.get()).getLastForegroundNotification();
        assertEquals("ntf_type_adzan_v3", n.getChannelId());
        // The notification's first action stops the adzan, and the service then stops itself.
        n.actions[0].actionIntent.send();
        idle();
        assertTrue(shadowOf(sc.get()).isStoppedBySelf());
        sc.destroy();
        assertFalse(AdzanService.isPlaying);

        // Type 2 posts a plain notification under the service's id, with no adzan playback.
        new AlarmSholatReceiver().onReceive(ctx, new Intent(ctx, AlarmSholatReceiver.class).putExtra("offset", 7).putExtra("type", 2));
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("ntf_type_notification_v3", shadowOf(nm).getNotification(AdzanService.NOTIFICATION_ID).getChannelId());
    }

    @Test
    public void widgetsShowContentOnlyForPremiumAndStopTheirWorker() throws Exception {
        // A test WorkManager must exist before the widget providers schedule work.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx);
        savePlace("Jakarta", JKT_LAT, JKT_LON);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        View free = widgets.getViewFor(widgets.createWidget(WidgetPTimeBig.class, R.layout.widget_ptime_big));
        assertEquals(View.VISIBLE, free.findViewById(R.id.widgetContentFree).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.widgetContent).getVisibility());
        free.findViewById(R.id.widgetJadwalSholatBig).performClick();
        assertEquals(ActivityHome.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // With this flag set, the widgets show their content instead of the free panel.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("arabicOKText", true).commit();
        ArrayList<Prayer> today = today(JKT_LAT, JKT_LON);
        View big = widgets.getViewFor(widgets.createWidget(WidgetPTimeBig.class, R.layout.widget_ptime_big));
        View small = widgets.getViewFor(widgets.createWidget(WidgetPTimeSmall.class, R.layout.widget_ptime_small));
        for (View w : new View[]{big, small}) {
            assertEquals(View.GONE, w.findViewById(R.id.widgetContentFree).getVisibility());
            assertEquals("Jakarta - Indonesia", ((TextView) w.findViewById(R.id.wg_lbl_city)).getText().toString());
            // Indexes 1 and 6 are Fajr and Isha, formatted the same way the widgets format them.
            assertEquals(today.get(1).formatDate(0), ((TextView) w.findViewById(R.id.wgSubuh)).getText().toString());
            assertEquals(today.get(6).formatDate(0), ((TextView) w.findViewById(R.id.wgIsya)).getText().toString());
        }
        assertTrue(((TextView) big.findViewById(R.id.wg_lbl_hijriah)).getText().toString().endsWith("H"));
        big.findViewById(R.id.widgetJadwalSholatBig).performClick();
        assertEquals(ActivityPTime.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        WidgetPTimeBig provider = new WidgetPTimeBig();
        provider.onEnabled(ctx);
        // onEnabled must both record the widget as active and schedule its reload; onDisabled must
        // undo both.
        assertTrue(prefs.getBoolean("widgetActive", false) && WidgetPTimeBig.isReloadScheduled(ctx));
        provider.onDisabled(ctx);
        assertFalse(prefs.getBoolean("widgetActive", true) || WidgetPTimeBig.isReloadScheduled(ctx));
    }

    @Test
    public void calculationRulesAndSettingsChangeTheTimes() throws Exception {
        savePlace("Jakarta", JKT_LAT, JKT_LON);
        Calendar day = Calendar.getInstance();
        // The first argument picks the method (0 or 1), the second the Asr rule (0 or 1) and the
        // third the high-latitude rule (3 by default).
        ArrayList<Prayer> kemenag = new PrayTime(0, 0, 3).getPrayerTimes(ctx, prefs, day, JKT_LAT, JKT_LON);
        ArrayList<Prayer> mwl = new PrayTime(1, 0, 3).getPrayerTimes(ctx, prefs, day, JKT_LAT, JKT_LON);
        ArrayList<Prayer> hanafi = new PrayTime(0, 1, 3).getPrayerTimes(ctx, prefs, day, JKT_LAT, JKT_LON);
        // The other method puts Fajr at least 7 minutes later and Isha earlier; the Asr rule
        // leaves noon alone and moves Asr over 30 minutes later.
        assertTrue(min(mwl.get(1)) - min(kemenag.get(1)) >= 7 && min(mwl.get(6)) < min(kemenag.get(6)));
        assertEquals(min(kemenag.get(3)), min(hanafi.get(3)));
        assertTrue(min(hanafi.get(4)) - min(kemenag.get(4)) > 30);

        // London at midsummer with the saved offset (+1): the sun never reaches 20 degrees below, so each rule sets Subuh/Isya.
        prefs.edit().putBoolean("usingTimezoneFromAPIV2", true).putString("timezoneFromAPIV2", "1").commit();
        Calendar june = Calendar.getInstance();
        june.set(2026, Calendar.JUNE, 21);
        // Expected night fractions for rules 1 to 3: half the night, a seventh, and 20/60. Rule 3
        // uses 18/60 for Isha.
        double[] portions = {0, 0.5, 1 / 7.0, 20 / 60.0};
        for (int rule = 1; rule <= 3; rule++) {
            ArrayList<Prayer> p = new PrayTime(0, 0, rule).getPrayerTimes(ctx, prefs, june, 51.5, -0.13);
            // Night in minutes: the day minus the span from sunrise to sunset.
            double night = 1440 - (min(p.get(5)) - min(p.get(2)));
            // dayDiff keeps the comparison correct when Fajr or Isha falls on the other side of
            // midnight.
            assertEquals("rule " + rule, 0, dayDiff(min(p.get(2)) - portions[rule] * night, min(p.get(1))), 1.5);
            assertEquals("rule " + rule, 0, dayDiff(min(p.get(5)) + (rule == 3 ? 18 / 60.0 : portions[rule]) * night, min(p.get(6))), 1.5);
            assertEquals(min(p.get(1)) - 10, min(p.get(0)), 1.01);
        }
        // With the +1 offset, noon at longitude -0.13 falls near 13:00.
        assertEquals(13 * 60, min(new PrayTime(0, 0, 3).getPrayerTimes(ctx, prefs, june, 51.5, -0.13).get(3)), 3);
        prefs.edit().putBoolean("usingTimezoneFromAPIV2", false).commit();

        ActivityPTimeSetting s = Robolectric.buildActivity(ActivityPTimeSetting.class, new Intent(ctx, ActivityPTimeSetting.class)).setup().get();
        idle();
        FragmentSettingPTime f = (FragmentSettingPTime) s.getSupportFragmentManager().getFragments().get(0);
        ListPreference method = f.findPreference("typeCalcNew");
        // setValue persists the method, so the next times screen computes Isha as Maghrib plus 90
        // minutes.
        method.setValue("3");
        ActivityPTime a = start();
        waitFor(() -> a.prayers.size() == 7);
        assertEquals(min(a.prayers.get(5)) + 90, min(a.prayers.get(6)));
    }

    /**
     * Converts a Prayer to minutes of the day: day 18 and month 5 give 1085.
     */
    static int min(Prayer p) { return p.day * 60 + p.month; }

    /**
     * Default parameters (0, 0, 3) for the current day, the reference the screens are compared
     * with.
     */
    ArrayList<Prayer> today(double lat, double lon) {
        return new PrayTime(0, 0, 3).getPrayerTimes(ctx, prefs, Calendar.getInstance(), lat, lon);
    }

    ActivityPTime start() {
        ActivityPTime a = Robolectric.buildActivity(ActivityPTime.class, new Intent(ctx, ActivityPTime.class)).setup().get();
        idle();
        return a;
    }

    /**
     * Wraps the difference into [-720, 720): a = 10 and b = 1430 give (-1420 + 2160) % 1440 - 720
     * = 20, so 00:10 is 20 minutes after 23:50.
     */
    static double dayDiff(double a, double b) { return ((a - b) % 1440 + 2160) % 1440 - 720; }

    @Test
    public void nextAlarmIsTheSoonestActivePrayerAndAllOffCancels() {
        savePlace("Jakarta", JKT_LAT, JKT_LON);
        prefs.edit().putInt("typeNotificationSubuh", 1).putInt("typeNotificationMaghrib", 0).commit();
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        long[] next = CreateAlarm.findNextAlarm(ctx, noon);
        // At noon the soonest active alert is Maghrib, whose offset and type are 6 and 0. Subuh
        // only comes next after 23:00, with offset 2 and type 1.
        assertArrayEquals(new long[]{6, 0}, new long[]{next[1], next[2]});
        Calendar late = (Calendar) noon.clone();
        late.set(Calendar.HOUR_OF_DAY, 23);
        next = CreateAlarm.findNextAlarm(ctx, late);
        assertArrayEquals(new long[]{2, 1}, new long[]{next[1], next[2]});
        late.add(Calendar.DAY_OF_MONTH, 1);
        // The next alarm must fall tomorrow between 02:00 and 07:00, where Subuh lies.
        assertTrue(next[0] > late.getTimeInMillis() - 21 * 3600000L && next[0] < late.getTimeInMillis() - 16 * 3600000L);

        CreateAlarm.scheduleNextAlarm(ctx);
        assertEquals(1, alarms().getScheduledAlarms().size());
        // Type 4 turns an alert off, the default the app reads when none is stored.
        prefs.edit().putInt("typeNotificationSubuh", 4).putInt("typeNotificationMaghrib", 4).commit();
        CreateAlarm.scheduleAlarms(ctx);
        CreateAlarm.scheduleNextAlarm(ctx);
        // With every alert off no next alarm exists, and rescheduling leaves no alarm set.
        assertNull(CreateAlarm.findNextAlarm(ctx, noon));
        assertEquals(0, alarms().getScheduledAlarms().size());
    }
}
