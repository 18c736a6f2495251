/*
 * Runs home screen tasks on an ActivityHome, chosen by kind. Kind 0 checks that extracted data is
 * present, then runs one-time preference migrations or blocks the user with a quit dialog; kind 1
 * starts the mobile ads SDK; kind 2 refreshes the Hijri date adjustment; kind 3 loads an ad into
 * the ad container; any other kind removes the banner ad and hides its placeholder. Every kind
 * reads activity fields directly and returns nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.prirovio.alquran.ActivityHome;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.helpers.ads.DalfindoAdLoader;
import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

public final class HomeActivityRunnable implements Runnable {
    public final int kind;
    public final ActivityHome activity;

    @Override
    public final void run() {
        int k = kind;
        ActivityHome a = activity;
        switch (k) {
            case 0: {
                // The marker file versi198.txt under the app data path decides the branch: present
                // means extraction is done, absent leads to the quit dialog.
                int file198Versi = 0;
                File file = new File(App.getDataPath(a.instance), "versi198.txt");
                if (file.exists()) {
                    file198Versi = 1;
                }
                if (file198Versi == 1) {
                    // extract data done
                    if (Build.VERSION.SDK_INT <= 25) {
                        App.showToast(a.instance, a.getResources().getString(R.string.msg_extract_data_done));
                    }

                    // proguard
                    if (!a.mainPrefs.getBoolean("haveBookmarkProguard",false)) {
                        SharedPreferences.Editor editor = a.mainPrefs.edit();
                        editor.putBoolean("haveBookmarkProguard", true);
                        editor.apply();
                        SharedPreferences.Editor editorCloud = a.cloudPrefs.edit();
                        editorCloud.putBoolean("cloudNeedChange", true);
                        editorCloud.apply();
                        a.requestCloudSync();
                    }

                    // migration lastread to bookmark db
                    if (!a.mainPrefs.getBoolean("haveMigrationLastreadToDB",false)) {
                        SharedPreferences.Editor editor = a.mainPrefs.edit();
                        editor.putBoolean("haveMigrationLastreadToDB", true);
                        editor.apply();
                        // Last read sura and aya are stored as strings defaulting to "1"; a
                        // non-numeric value makes parseInt throw NumberFormatException after the
                        // migration flag is already saved.
                        int suraPref = Integer.parseInt(a.mainPrefs.getString("lastReadSura", Integer.toString(1)));
                        int ayaPref = Integer.parseInt(a.mainPrefs.getString("lastReadAya", Integer.toString(1)));
                        long datePref = a.mainPrefs.getLong("lastReadDate", 0);
                        // Only a position other than sura 1 aya 1 with a nonzero date is copied:
                        // sura 2, aya 255, date 0 is dropped, as is sura 1, aya 1 with any date,
                        // while sura 1, aya 5 with a date is saved.
                        if (suraPref!=1 || ayaPref!=1) {
                            if (datePref!=0) {
                                new QueryLastRead(a).saveLastRead(suraPref, ayaPref, datePref);
                                SharedPreferences.Editor editorCloud = a.cloudPrefs.edit();
                                editorCloud.putBoolean("cloudNeedChange", true);
                                editorCloud.apply();
                                a.requestCloudSync();
                            }
                        }
                    }
                } else {
                    if (!a.instance.isFinishing()) {
                        // The dialog is not cancelable, so its only exit is the quit button, whose
                        // press is handled by HomeDialogListener kind 6.
                        HomeDialogListener quitListener = new HomeDialogListener(a, 6);
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(a);
                        alertDialogBuilder.setTitle(a.getResources().getString(R.string.sdcard_required_title));
                        alertDialogBuilder
                                .setMessage(a.getResources().getString(R.string.sdcard_required_desc))
                                .setCancelable(false)
                                .setPositiveButton(a.getResources().getString(R.string.quit), quitListener);
                        alertDialogBuilder.show();
                    }
                }
                break;
            }
            case 1: {
                // Completion is reported to an AdapterInitListener of kind 0 for this activity;
                // the app id comes from the google_ads_app_id string resource.
                MobileAds.initialize(
                        a,
                        new InitializationConfig.Builder(a.getString(R.string.google_ads_app_id)).build(),
                        new AdapterInitListener(a, 0));
                break;
            }
            case 2: {
                // autoHijri defaults to true, so a missing preference still triggers the update;
                // any exception from the read or the update is swallowed.
                try {
                    if (a.preferences.getBoolean("autoHijri", true)) {
                        App.updateHijriAdjustment(a.instance);
                    }
                } catch (Exception ignore) {}
                break;
            }
            case 3: DalfindoAdLoader.loadDalfindoAd(a, a.adContainer); break;
            default: {
                // Teardown destroys the ad view before clearing the container and nulls the field,
                // so a later call skips the destroy; all errors are ignored and nothing happens
                // while the activity is finishing.
                try {
                    if (!a.instance.isFinishing()) {
                        if (a.adContainer.getVisibility() == View.VISIBLE) {
                            if (a.adView!=null) { a.adView.destroy(); a.adView = null; }
                            a.adContainer.removeAllViews();
                            a.adContainer.setVisibility(View.GONE);
                        }
                        // Checked on its own, so the placeholder is hidden even when the container
                        // was already gone.
                        if (a.adPlaceholder.getVisibility() == View.VISIBLE) {
                            a.adPlaceholder.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ignore) {}
                break;
            }
        }
    }

    public HomeActivityRunnable(ActivityHome activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
