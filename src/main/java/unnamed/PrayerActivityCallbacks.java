/*
 * Gathers the prayer-time screen's asynchronous callbacks in one object bound to an ActivityPTime:
 * ad consent completion, permission results, HTTP city lookups and location-settings failures.
 * Only onActivityResult and onFailure read kind; the consent and city callbacks ignore it. Each
 * branch reads or changes state on the activity, such as its preferences, adapter, loading view
 * and ad-initialization flag.
 */
package unnamed;

import android.content.IntentSender;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;

import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.GoogleMobileAdsConsentManager;
import com.prirovio.alquran.MyInterstitialAd;
import com.prirovio.alquran.R;
import com.prirovio.alquran.interfaces.GetCityAndTimezoneViaHttpIPV6Interface;
import com.prirovio.alquran.interfaces.GetCityVIaHttpInterface;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.FormError;

import java.util.Map;

public final class PrayerActivityCallbacks implements ActivityResultCallback, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener, GetCityAndTimezoneViaHttpIPV6Interface, GetCityVIaHttpInterface, OnFailureListener {

    /**
     * In onActivityResult, 1 means a multi-permission location result and any other value a single
     * notification-permission result; in onFailure, 3 also hides the loading view.
     */
    public final int kind;
    public final ActivityPTime activity;

    public PrayerActivityCallbacks(ActivityPTime activityPTime, int kind) {
        this.kind = kind;
        this.activity = activityPTime;
    }

    @Override
    public void consentGatheringComplete(FormError formError) {
        ActivityPTime activityPTime = this.activity;
        // getAndSet(true) lets only the first completion that allows ads load the interstitial and
        // start the background task; later calls find the flag already set.
        if (activityPTime.consentManager.consentInformation.canRequestAds() && !activityPTime.isMobileAdsInitializeCalled.getAndSet(true)) {
            MyInterstitialAd.adState = 1;
            MyInterstitialAd.loadInterstitial(activityPTime);
            new Thread(new PrayerTimeTask(activityPTime, 0)).start();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 1:
                Map map = (Map) obj;
                ActivityPTime activityPTime = this.activity;
                int locationIndex = ActivityPTime.DEFAULT_STATE;
                Boolean bool = Boolean.TRUE;
                Boolean bool2 = Boolean.FALSE;
                // The map pairs permission names with grant results. getOrDefault treats a missing
                // entry as denied, and either fine or coarse access is enough to start detection.
                boolean fineGranted = bool.equals(map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", bool2));
                boolean coarseGranted = bool.equals(map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", bool2));
                if (fineGranted || coarseGranted) {
                    activityPTime.startLocationDetection(true);
                    return;
                } else {
                    // With both denied, a non-cancelable dialog offers three buttons, handled by
                    // PrayerTimeDialogListener kinds 8, 9 and 10.
                    new MaterialAlertDialogBuilder(activityPTime).setTitle(activityPTime.getResources().getString(R.string.info_dialog)).setCancelable(false).setMessage(activityPTime.getResources().getString(R.string.msg_request_permission_location_denied)).setPositiveButton(activityPTime.getResources().getString(R.string.setting_package_location), new PrayerTimeDialogListener(activityPTime, 8)).setNegativeButton(activityPTime.getResources().getString(R.string.msg_location_not_detected_tomanual_button), new PrayerTimeDialogListener(activityPTime, 9)).setNeutralButton(activityPTime.getResources().getString(R.string.close), new PrayerTimeDialogListener(activityPTime, 10)).show();
                    return;
                }
            default:
                Boolean granted = (Boolean) obj;
                ActivityPTime activityPTime2 = this.activity;
                int notificationIndex = ActivityPTime.DEFAULT_STATE;
                if (granted.booleanValue()) {
                    activityPTime2.setAlarms();
                } else {
                    SharedPreferences.Editor edit = activityPTime2.preferences.edit();
                    // 4 is the value that SettingsDialogClickListener reports as alarm off, so
                    // refusing notifications turns off all seven prayer alerts.
                    edit.putInt("typeNotificationImsak", 4);
                    edit.putInt("typeNotificationSubuh", 4);
                    edit.putInt("typeNotificationTerbit", 4);
                    edit.putInt("typeNotificationDzuhur", 4);
                    edit.putInt("typeNotificationAshar", 4);
                    edit.putInt("typeNotificationMaghrib", 4);
                    edit.putInt("typeNotificationIsya", 4);
                    // apply() saves in the background without blocking the UI thread.
                    edit.apply();
                    try {
                        // Any exception from the refresh is swallowed so the settings dialog still
                        // appears.
                        activityPTime2.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    activityPTime2.showNotificationSettingsDialog(activityPTime2.getString(R.string.dlg_notification_permission_desc_sholat));
                }
                return;
        }
    }

    @Override
    public void onCityAndTimezoneViaHttpIPV6Loaded(String str) {
        int index = ActivityPTime.DEFAULT_STATE;
        ActivityPTime activityPTime = this.activity;
        // runOnUiThread puts the update on the main thread, whatever thread delivers the result;
        // LocationUpdateRunnable kind 2 handles this result and kind 1 the city-only result below.
        activityPTime.runOnUiThread(new LocationUpdateRunnable(activityPTime, str, 2));
    }

    @Override
    public void onCityViaHttpLoaded(String str) {
        int index = ActivityPTime.DEFAULT_STATE;
        ActivityPTime activityPTime = this.activity;
        activityPTime.runOnUiThread(new LocationUpdateRunnable(activityPTime, str, 1));
    }

    @Override
    public void onFailure(Exception e) {
        ActivityPTime activityPTime = this.activity;
        switch (this.kind) {
            case 3:
                // 0 and 8 are View.VISIBLE and View.GONE, so a visible loading view is hidden
                // before any resolution screen appears.
                if (activityPTime.loadingView.getVisibility() == 0) {
                    activityPTime.loadingView.setVisibility(8);
                }
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        // Request code 2 tags the resolution so its outcome returns to the
                        // activity under that code; if the intent cannot be sent, the error is
                        // ignored and nothing more happens.
                        resolvable.startResolutionForResult(activityPTime, 2);
                    } catch (IntentSender.SendIntentException ignored) {
                    }
                }
                return;
            default:
                int index = ActivityPTime.DEFAULT_STATE;
                // Other kinds leave the loading view alone and only attempt the same resolution.
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        resolvable.startResolutionForResult(activityPTime, 2);
                    } catch (IntentSender.SendIntentException ignored) {
                    }
                }
                return;
        }
    }
}
