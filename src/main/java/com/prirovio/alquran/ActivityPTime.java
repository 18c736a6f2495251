/*
 * Shows today's prayer times for the saved place and manages how that place is found and how
 * alerts are scheduled. onCreate wires the views, both permission launchers and ad consent, and
 * asks for a place when none is saved. onResume rereads the place from the prayer_time_by_sample
 * preferences and hands it to applyLocation. Detection runs from detectLocation to
 * startLocationDetection, which checks the location settings first. applyLocation fills the list
 * through CalcPTimeTask, picks the Hijri date and reschedules alarms, and PrayerAdapter offers an
 * alert-type choice for each row.
 */
package com.prirovio.alquran;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prirovio.alquran.databinding.RowPrayerTimeBinding;
import com.prirovio.alquran.databinding.ToolbarPtimeBinding;
import com.prirovio.alquran.helpers.CreateAlarm;
import com.prirovio.alquran.items.Prayer;
import com.prirovio.alquran.receivers.AlarmSholatReceiver;
import com.prirovio.alquran.services.AdzanService;
import com.prirovio.alquran.tasks.CalcPTimeTask;
import com.prirovio.alquran.utils.HijriConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.LocationUpdateRunnable;
import unnamed.PTimeClickListener;
import unnamed.PrayerActivityCallbacks;
import unnamed.PrayerTimeDialogListener;
import unnamed.SettingsDialogClickListener;
import unnamed.ViewListenerDispatcher;

/**
 * Today's seven prayer times for the saved place, with the place detection (device location, then
 * geocoder, HTTP and city/timezone lookups), the Hijri date and each prayer's alert type.
 */
public class ActivityPTime extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public ActivityPTime context;
    public SharedPreferences preferences;
    public double latitude;
    public double longitude;
    /**
     * An empty string together with a 0.0/0.0 position means no place is saved.
     */
    public String locationName = "";
    public final ArrayList<Prayer> prayers = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public View rootView;
    public View loadingView;
    public View progressView;
    public View resultView;
    public View detailView;
    public View detectView;
    public View manualView;
    public View alarmActiveView;
    public TextView locationText;
    public TextView messageText;
    public TextView hijriText;
    public ToolbarPtimeBinding toolbar;
    /**
     * While this flag is true, setAlarms does not open a second exact-alarm dialog on top of the
     * first.
     */
    public boolean alarmDialogShowing = false;
    /**
     * True while detection runs, so onResume does not replace the detecting view with the
     * not-detected message.
     */
    public boolean detecting = false;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<String> notificationPermissionLauncher;
    public GoogleMobileAdsConsentManager consentManager;
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The config is loaded and its theme applied before super.onCreate and setContentView, so
        // the layout is inflated with that theme.
        App.instance.config.load(this);
        App.instance.config.applyTheme(this);
        super.onCreate(savedInstanceState);
        context = this;
        preferences = getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        // Both launchers are registered in onCreate, because the Activity Result API requires
        // registration before the activity is started. The two launchers use
        // PrayerActivityCallbacks with different second arguments.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PrayerActivityCallbacks(this, 1));
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PrayerActivityCallbacks(this, 0));
        setContentView(R.layout.activity_ptime);
        rootView = findViewById(R.id.rootView);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(15));
        toolbar = ToolbarPtimeBinding.bind(findViewById(R.id.toolbarPTime));
        setSupportActionBar(toolbar.toolbarPTime);
        toolbar.toolbarPTime.setNavigationIcon(R.drawable.ic_launcher_back);
        // Each control gets its own PTimeClickListener index, 0 to 6 across these calls.
        toolbar.toolbarPTime.setNavigationOnClickListener(new PTimeClickListener(this, 0));
        findViewById(R.id.buttonNotifHelp).setOnClickListener(new PTimeClickListener(this, 1));
        toolbar.buttonCalendar.setOnClickListener(new PTimeClickListener(this, 2));
        toolbar.buttonSetting.setOnClickListener(new PTimeClickListener(this, 3));
        findViewById(R.id.buttonQibla).setOnClickListener(new PTimeClickListener(this, 4));
        toolbar.buttonRefreshLocation.setOnClickListener(new PTimeClickListener(this, 5));
        loadingView = findViewById(R.id.loadingView);
        progressView = findViewById(R.id.progressView);
        resultView = findViewById(R.id.resultView);
        detailView = findViewById(R.id.detailView);
        detectView = findViewById(R.id.buttonDetect);
        manualView = findViewById(R.id.buttonManual);
        alarmActiveView = findViewById(R.id.alarmActiveView);
        locationText = findViewById(R.id.textLocation);
        messageText = findViewById(R.id.textMessage);
        hijriText = findViewById(R.id.textHijri);
        adContainer = findViewById(R.id.adContainer);
        detectView.setOnClickListener(new PTimeClickListener(this, 6));
        // Manual choice opens the map city chooser directly; onResume rereads the saved place when
        // this screen returns.
        manualView.setOnClickListener(v -> startActivity(new Intent(this, ActivityPTimeMapChooseCity.class)));
        adapter = new PrayerAdapter(this);
        RecyclerView recycler = findViewById(R.id.recyclerPrayer);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // For premium users the ad container is hidden and consent is never gathered, so
        // consentManager stays null.
        if (App.isPremium(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            consentManager = GoogleMobileAdsConsentManager.getInstance(this);
            consentManager.gatherConsent(this, new PrayerActivityCallbacks(this, 0));
        }
        // Nothing is saved only when both coordinates are exactly 0.0 and cityName is empty, and
        // only then is the user asked on open. A saved city name at 0,0 still counts as saved.
        if (App.getDoublePref(preferences, "latitude", 0.0) == 0.0 && App.getDoublePref(preferences, "longitude", 0.0) == 0.0
                && preferences.getString("cityName", "").isEmpty()) {
            updateLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The place is reread on every resume, so a place saved while another screen was open is
        // shown.
        latitude = App.getDoublePref(preferences, "latitude", 0.0);
        longitude = App.getDoublePref(preferences, "longitude", 0.0);
        locationName = preferences.getString("cityName", "");
        // A saved place is shown. With nothing saved and no detection running, the not-detected
        // state is shown; during detection the progress views are left untouched.
        if (!(latitude == 0.0 && longitude == 0.0 && locationName.isEmpty())) {
            applyLocation(locationName);
        } else if (!detecting) {
            applyLocation("");
        }
        // The stop dialog is offered on every resume while AdzanService.isPlaying is true.
        if (AdzanService.isPlaying) {
            new MaterialAlertDialogBuilder(this).setMessage(getString(R.string.ptime_stop_adzan_desc))
                    .setPositiveButton(getString(R.string.ptime_stop_adzan), new PrayerTimeDialogListener(this, 3))
                    .setNegativeButton(getString(R.string.close), null).show();
        }
    }

    /** Asks how the place is to be found: detected from the device, or chosen on the map. */
    public void updateLocation() {
        // The listener gets the tapped index, so the order of this array must match what it
        // expects.
        String[] choices = {getString(R.string.ptime_location_detect), getString(R.string.ptime_location_map)};
        // The dialog is not cancelable, so it closes only through an item or the close button.
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.ptime_location_title)).setCancelable(false)
                .setItems(choices, new PrayerTimeDialogListener(this, 0))
                .setNegativeButton(getString(R.string.close), new PrayerTimeDialogListener(this, 10)).show();
    }

    public void detectLocation(boolean fromUser) {
        // Either fine or coarse location permission is enough to continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationDetection(fromUser);
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Shown after an earlier denial, with three choices: continue, switch to manual
            // choice, or close.
            new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.info_dialog)).setCancelable(false)
                    .setMessage(getString(R.string.ptime_location_permission_desc))
                    .setPositiveButton(getString(R.string.ok), new PrayerTimeDialogListener(this, 4))
                    .setNegativeButton(getString(R.string.msg_location_not_detected_tomanual_button), new PrayerTimeDialogListener(this, 9))
                    .setNeutralButton(getString(R.string.close), new PrayerTimeDialogListener(this, 10)).show();
        } else {
            // On a first request, or after a permanent denial, both permissions are requested
            // together and the launcher's callback handles the answer.
            permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    /** Checks the location settings, then waits for one device fix (ActivityPTimeLocationCallback). */
    public void startLocationDetection(boolean fromUser) {
        // The flag is set before the asynchronous work starts, so an onResume that runs meanwhile
        // keeps the detecting view.
        detecting = true;
        loadingView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        detectView.setVisibility(View.GONE);
        manualView.setVisibility(View.GONE);
        locationText.setText(getString(R.string.ptime_location_detecting));
        // The request uses high accuracy and a 10000 ms interval; the same object is used for the
        // settings check and passed to the success listener.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build();
        LocationServices.getSettingsClient(this)
                .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                .addOnSuccessListener(new LocationSettingsSuccessListener(this, request, 0))
                .addOnFailureListener(new PrayerActivityCallbacks(this, 3));
    }

    /** Shows the saved place (written by the lookup that found city) and its times; "" is the not-detected path. */
    public void applyLocation(String city) {
        // The flag is cleared first, so every call here ends a running detection, including the
        // not-detected path.
        detecting = false;
        // null or "" takes the not-detected path: the loading panel stays visible and
        // LocationUpdateRunnable runs at once on this thread with the not-detected message.
        if (city == null || city.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            new LocationUpdateRunnable(this, getString(R.string.msg_location_not_detected), 0).run();
            return;
        }
        latitude = App.getDoublePref(preferences, "latitude", 0.0);
        longitude = App.getDoublePref(preferences, "longitude", 0.0);
        // A saved cityName takes priority; the argument is used only when none is saved.
        locationName = preferences.getString("cityName", city);
        locationText.setText(locationName);
        toolbar.textCityName.setText(locationName);
        loadingView.setVisibility(View.GONE);
        detailView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.VISIBLE);
        alarmActiveView.setVisibility(CreateAlarm.hasActiveAlarm(this) ? View.VISIBLE : View.GONE);
        // The callback replaces the contents of prayers, which the adapter reads, and then redraws
        // the whole list.
        new CalcPTimeTask(this, preferences, latitude, longitude, list -> {
            prayers.clear();
            prayers.addAll(list);
            adapter.notifyDataSetChanged();
            SharedPreferences remotePrefs = getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
            Calendar now = Calendar.getInstance();
            // Index 5 is treated as Maghrib, so the list must have at least six entries in that
            // order.
            Prayer maghrib = list.get(5);
            int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            // The current minute of the day is compared with day*60+month of that entry. At 18:30,
            // minutes is 1110; with day 18 and month 15 the limit is 1095, so the after-Maghrib
            // Hijri date is shown.
            hijriText.setText(minutes > maghrib.day * 60 + maghrib.month
                    ? HijriConverter.getHijriDateAfterMaghrib(preferences, remotePrefs) : HijriConverter.getHijriDate(preferences, remotePrefs));
        });
        // Alarms are rescheduled on every apply while one is active, so a change of place moves
        // them too.
        if (CreateAlarm.hasActiveAlarm(this)) {
            setAlarms();
        }
    }

    /** Sets the alarms again; without the exact-alarm permission the user is asked first. */
    public void setAlarms() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // From API 31, exact alarms need canScheduleExactAlarms. The flag is set before show(), so
        // repeated calls do not stack dialogs.
        if (Build.VERSION.SDK_INT >= 31 && CreateAlarm.hasActiveAlarm(this) && !alarmManager.canScheduleExactAlarms()) {
            if (!alarmDialogShowing) {
                alarmDialogShowing = true;
                new MaterialAlertDialogBuilder(this).setCancelable(false).setMessage(getString(R.string.ptime_exact_alarm_desc))
                        .setPositiveButton(getString(R.string.setting_package_location), new PrayerTimeDialogListener(this, 1))
                        .setNegativeButton(getString(R.string.ptime_alerts_off), new PrayerTimeDialogListener(this, 2)).show();
            }
        }
        // Scheduling runs right after show() without waiting for the answer, so it also runs while
        // exact alarms are not yet allowed.
        CreateAlarm.scheduleAlarms(this);
        CreateAlarm.scheduleNextAlarm(this);
        alarmActiveView.setVisibility(CreateAlarm.hasActiveAlarm(this) ? View.VISIBLE : View.GONE);
    }

    /** False when the user has turned off one of the prayer alert channels. */
    public boolean isPrayerChannelEnabled() {
        // Notification channels do not exist before API 26, so the answer there is always true.
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        // Channels are created first so the lookup below finds them; a channel that still comes
        // back null counts as enabled.
        CreateAlarm.createChannels(this);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        for (String id : AlarmSholatReceiver.CHANNELS) {
            NotificationChannel channel = manager.getNotificationChannel(id);
            // One blocked channel is enough to return false.
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    public void showNotificationSettingsDialog(String message) {
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.info_dialog)).setMessage(message)
                .setPositiveButton(getString(R.string.ptime_open_notification_settings), new PrayerTimeDialogListener(this, 6))
                .setNegativeButton(getString(R.string.ptime_alerts_off), new PrayerTimeDialogListener(this, 7)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled: RESULT_OK restarts detection as started by the user, and
        // any other result shows the not-detected state.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                startLocationDetection(true);
            } else {
                applyLocation("");
            }
        }
    }

    /** The seven rows; a tap asks for the prayer's alert type. */
    public static final class PrayerAdapter extends RecyclerView.Adapter<PrayerAdapter.Holder> {
        /**
         * The adapter reads the activity's prayers list and preferences on every bind, so it shows
         * whatever the last applyLocation stored.
         */
        public final ActivityPTime activity;

        public PrayerAdapter(ActivityPTime activity) {
            this.activity = activity;
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final RowPrayerTimeBinding binding;

            public Holder(RowPrayerTimeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing false for attachToRoot leaves it to RecyclerView to add the row.
            return new Holder(RowPrayerTimeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Prayer prayer = activity.prayers.get(position);
            // offset is 1-based: a prayer with offset 1 reads KEYS[0].
            String key = CreateAlarm.KEYS[prayer.offset - 1];
            // The stored value indexes ptime_alert_types; the default 4 draws the alert-off icon.
            int type = activity.preferences.getInt(key, 4);
            String[] types = activity.getResources().getStringArray(R.array.ptime_alert_types);
            holder.binding.itemPrayerName.setText(prayer.name);
            holder.binding.itemPrayerTime.setText(prayer.formatDate(App.readIntPreference(activity.preferences, "typeTimeFormat", 0)));
            holder.binding.itemPlayerAlarmIcon.setImageResource(type == 4 ? R.drawable.ic_ptime_alert_off : R.drawable.ic_ptime_alert_on);
            holder.binding.itemPlayerAlarmIcon.setContentDescription(types[type]);
            holder.binding.rowUtama.setOnClickListener(v -> {
                // For offsets 1 and 3 the first type is dropped, so the checked position shifts
                // down by one; a stored 2 is shown checked at position 1. A stored 0 would give
                // -1, and no item would be checked.
                boolean noAdzan = prayer.offset == 1 || prayer.offset == 3;
                String[] items = noAdzan ? java.util.Arrays.copyOfRange(types, 1, types.length) : types;
                new MaterialAlertDialogBuilder(activity).setTitle(prayer.name)
                        .setSingleChoiceItems(items, noAdzan ? type - 1 : type, new SettingsDialogClickListener(activity, prayer, key, prayer.name, 1))
                        .show();
            });
        }

        @Override
        public int getItemCount() {
            // The count follows prayers, so the list is empty until the first CalcPTimeTask result
            // arrives.
            return activity.prayers.size();
        }
    }
}
