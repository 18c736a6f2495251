/*
 * Runs a home-screen app widget that shows the day's prayer times, a location line and a Hijri
 * date, or a plain free-tier panel when App.isPremium is false. Each update rebuilds a fresh
 * RemoteViews from the prayer_time_by_sample and remote_config_by_dev preferences through
 * buildRemoteViews. It pushes that view to every widget id and then makes sure a periodic
 * WorkManager job tagged w_reload_widget_v1 exists. Enabling the widget records widgetActive=true
 * and schedules the job, and disabling it records false and cancels the job. The tag string
 * doubles as the job's unique work name, so the scheduling, checking and cancelling helpers all
 * act on the same work.
 */
package com.prirovio.alquran;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.prirovio.alquran.worker.WorkerWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import model.PrayerTime;

import util.HijriDateHelper;
import util.PrayerCalculator;

/**
 * Holds no fields; every callback reads its state afresh from shared preferences and WorkManager.
 */
public class WidgetPTime extends AppWidgetProvider {

    /**
     * Schedules the reload job only when isReloadScheduled finds no running or enqueued work. The
     * KEEP policy also leaves any existing unique work with this name untouched, so a wrong "not
     * scheduled" answer still cannot create a second job. Every exception is printed and
     * swallowed, so a scheduling failure leaves the widget drawn but not refreshed.
     */
    private void enqueueReload(Context context) {
        if (!isReloadScheduled(context)) {
            try {
                // The period is 90 minutes, well above WorkManager's 15-minute minimum for
                // periodic work, and the same string serves as both tag and unique name.
                PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(WorkerWidget.class, 90, TimeUnit.MINUTES)
                        .addTag("w_reload_widget_v1")
                        .build();

                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        "w_reload_widget_v1",
                        ExistingPeriodicWorkPolicy.KEEP,
                        workRequest
                );
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries WorkManager synchronously, blocking the caller on the future's get(), for all work
     * carrying the tag. It reports true if any of it is RUNNING or ENQUEUED, so work that is
     * SUCCEEDED, FAILED, CANCELLED or BLOCKED counts as not scheduled.
     */
    private boolean isReloadScheduled(Context context) {
        try {
            java.util.List<WorkInfo> workInfos = WorkManager.getInstance(context)
                    .getWorkInfosByTag("w_reload_widget_v1")
                    .get();
            for (WorkInfo workInfo : workInfos) {
                WorkInfo.State s = workInfo.getState();
                if (s == WorkInfo.State.RUNNING || s == WorkInfo.State.ENQUEUED) return true;
            }
            return false;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so a failed query reads as not scheduled:
        // enqueueReload then tries to enqueue, and cancelReload skips cancelling.
        return false;
    }

    /**
     * Cancels only when the check sees live work, and cancelling by tag removes every work request
     * that carries it.
     */
    private void cancelReload(Context context) {
        if (isReloadScheduled(context)) {
            try {
                WorkManager.getInstance(context).cancelAllWorkByTag("w_reload_widget_v1");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the complete widget content in one pass. Premium users get the location, Hijri date
     * and five prayer times coloured for the current day or night mode, while others get the free
     * panel, and both get a tap action on the root view. Preferences are read and times computed
     * on every call, so the result reflects whatever is stored at that moment.
     */
    private RemoteViews buildRemoteViews(Context context) {
        Context appContext = context.getApplicationContext();
        String namaPackage = appContext.getPackageName();
        RemoteViews wgView = new RemoteViews(namaPackage, R.layout.widget_ptime);
        boolean isLight = true;
        try {
            // The view is light unless the system night-mode flag is YES; if the configuration
            // cannot be read, the light default stays.
            isLight = (appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent;
        if (App.isPremium(context)) {
            intent = new Intent(appContext, ActivityPTime.class);
            wgView.setViewVisibility(R.id.widgetContentFree, View.GONE);
            wgView.setViewVisibility(R.id.widgetContent, View.VISIBLE);
            SharedPreferences prayerPref = appContext.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
            SharedPreferences settingPref = appContext.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
            String cityName = prayerPref.getString("cityName", "");
            String stateName = prayerPref.getString("subStateName", "");
            String countryName = prayerPref.getString("countryName", "");
            String hijriTime;
            String formatCity;
            // Picks the location line. An empty city shows Loading..., and a city longer than 11
            // characters stands alone. Otherwise the state is appended when it is non-empty, at
            // most 9 characters long and different from the city; failing that, the country is
            // appended when non-empty, else the city stands alone. For example, an 8-character
            // city with a 10-character state and a non-empty country gives "city - country".
            if (!cityName.equals("")) {
                if (cityName.length() <= 11) {
                    if (!stateName.equals("")) {
                        if (stateName.length() <= 9) {
                            if (!cityName.equals(stateName)) {
                                formatCity = cityName + " - " + stateName;
                            } else {
                                if (!countryName.equals("")) formatCity = cityName + " - " + countryName;
                                else formatCity = cityName;
                            }
                        } else {
                            if (!countryName.equals("")) formatCity = cityName + " - " + countryName;
                            else formatCity = cityName;
                        }
                    } else {
                        if (!countryName.equals("")) formatCity = cityName + " - " + countryName;
                        else formatCity = cityName;
                    }
                } else {
                    formatCity = cityName;
                }
            } else {
                formatCity = "Loading...";
            }
            // The calculation method, juristic method, time format and high-latitude adjustment
            // come from stored ints with defaults 0, 0, 0 and 3. The same time-format value is
            // read again below to format each time.
            PrayerCalculator pTime = new PrayerCalculator(
                    App.readIntPreference(prayerPref, "typeCalcNew", 0),
                    App.readIntPreference(prayerPref, "typeJuristic",0),
                    App.readIntPreference(prayerPref, "typeTimeFormat",0),
                    App.readIntPreference(prayerPref, "typeAdjustHighLat",3)
            );
            // Missing coordinates fall back to 0.0, 0.0, so times are still computed rather than
            // the call failing.
            double valLatitude = App.getDoublePref(prayerPref, "latitude", 0.0);
            double valLongitude = App.getDoublePref(prayerPref, "longitude", 0.0);
            // The list is read by fixed index below, with entries 1, 3, 4, 5 and 6 filling the
            // five time views, so it must hold at least seven entries; entries 0 and 2 are never
            // shown.
            ArrayList<PrayerTime> prayTimes = pTime.getPrayerTimes(
                    appContext,
                    prayerPref,
                    Calendar.getInstance(Locale.ENGLISH),
                    valLatitude,
                    valLongitude
            );
            // This is the default date, kept unless the time check below moves it to the next
            // Hijri day.
            hijriTime = HijriDateHelper.getHijriDate(prayerPref, settingPref);
            //Cek pergantian tanggal hijriah yang baru
            PrayerTime prayerTimeMaghrib = prayTimes.get(5);
            int limitHourChangeHijriDate = prayerTimeMaghrib.getHour();
            int limitMinutesChangeHijriDate = prayerTimeMaghrib.getMinute();
            //cek jam kini
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinutes = calendar.get(Calendar.MINUTE);
            // Because && binds tighter than ||, this means a later hour, or the same hour with a
            // later minute, than the index-5 time. With that time at 18:05, both 18:06 and 19:00
            // switch to the next Hijri date, while 18:05 itself and 17:59 do not. After midnight
            // the hour is small again, so the current date is shown.
            if (currentHour==limitHourChangeHijriDate && currentMinutes>limitMinutesChangeHijriDate || currentHour>limitHourChangeHijriDate) {
                hijriTime = HijriDateHelper.getNextHijriDate(prayerPref, settingPref);
            }
            //Akhir cek pergantian tanggal hijriah yang baru
            int timeFormat = App.readIntPreference(prayerPref, "typeTimeFormat", 0);
            String subuhTime = prayTimes.get(1).formatTime(timeFormat);
            String dhuhrTime = prayTimes.get(3).formatTime(timeFormat);
            String asrTime = prayTimes.get(4).formatTime(timeFormat);
            String maghribTime = prayTimes.get(5).formatTime(timeFormat);
            String ishaTime = prayTimes.get(6).formatTime(timeFormat);
            wgView.setViewVisibility(R.id.widgetContentFree, View.GONE);
            wgView.setViewVisibility(R.id.widgetContent, View.VISIBLE);
            wgView.setTextViewText(R.id.wg_lbl_city, formatCity);
            wgView.setTextViewText(R.id.wg_lbl_hijriah, hijriTime);
            wgView.setTextViewText(R.id.wgSubuh, subuhTime);
            wgView.setTextViewText(R.id.wgDzuhur, dhuhrTime);
            wgView.setTextViewText(R.id.wgAshar, asrTime);
            wgView.setTextViewText(R.id.wgMaghrib, maghribTime);
            wgView.setTextViewText(R.id.wgIsya, ishaTime);
            // The background drawable and text colours follow isLight. The city and Hijri labels
            // use their own widget colour, while the prayer names and times use the primary text
            // colour.
            if (isLight) {
                wgView.setInt(R.id.widgetJadwalSholat, "setBackgroundResource", R.drawable.bg_widget_light);
                wgView.setTextColor(R.id.wg_lbl_city, App.getColorCompat(appContext, R.color.widgetCityHijriLight));
                wgView.setTextColor(R.id.wg_lbl_hijriah, App.getColorCompat(appContext, R.color.widgetCityHijriLight));
                wgView.setTextColor(R.id.nameSubuh, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.nameDzuhur, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.nameAshar, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.nameMaghrib, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.nameIsya, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.wgSubuh, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.wgDzuhur, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.wgAshar, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.wgMaghrib, App.getColorCompat(appContext, R.color.textPrimaryLight));
                wgView.setTextColor(R.id.wgIsya, App.getColorCompat(appContext, R.color.textPrimaryLight));
            } else {
                wgView.setInt(R.id.widgetJadwalSholat, "setBackgroundResource", R.drawable.bg_widget_dark);
                wgView.setTextColor(R.id.wg_lbl_city, App.getColorCompat(appContext, R.color.widgetCityHijriDark));
                wgView.setTextColor(R.id.wg_lbl_hijriah, App.getColorCompat(appContext, R.color.widgetCityHijriDark));
                wgView.setTextColor(R.id.nameSubuh, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.nameDzuhur, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.nameAshar, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.nameMaghrib, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.nameIsya, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.wgSubuh, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.wgDzuhur, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.wgAshar, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.wgMaghrib, App.getColorCompat(appContext, R.color.textPrimaryDark));
                wgView.setTextColor(R.id.wgIsya, App.getColorCompat(appContext, R.color.textPrimaryDark));
            }
            // Format 0 uses 13 sp for all five time views, and any other value uses 12 sp.
            if (timeFormat==0) {
                wgView.setTextViewTextSize(R.id.wgSubuh, TypedValue.COMPLEX_UNIT_SP, 13);
                wgView.setTextViewTextSize(R.id.wgDzuhur, TypedValue.COMPLEX_UNIT_SP, 13);
                wgView.setTextViewTextSize(R.id.wgAshar, TypedValue.COMPLEX_UNIT_SP, 13);
                wgView.setTextViewTextSize(R.id.wgMaghrib, TypedValue.COMPLEX_UNIT_SP, 13);
                wgView.setTextViewTextSize(R.id.wgIsya, TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                wgView.setTextViewTextSize(R.id.wgSubuh, TypedValue.COMPLEX_UNIT_SP, 12);
                wgView.setTextViewTextSize(R.id.wgDzuhur, TypedValue.COMPLEX_UNIT_SP, 12);
                wgView.setTextViewTextSize(R.id.wgAshar, TypedValue.COMPLEX_UNIT_SP, 12);
                wgView.setTextViewTextSize(R.id.wgMaghrib, TypedValue.COMPLEX_UNIT_SP, 12);
                wgView.setTextViewTextSize(R.id.wgIsya, TypedValue.COMPLEX_UNIT_SP, 12);
            }
        } else {
            // Free users see only the free panel, and a tap opens ActivityHome instead of
            // ActivityPTime; no preferences are read and no prayer times are computed.
            intent = new Intent(appContext, ActivityHome.class);
            wgView.setViewVisibility(R.id.widgetContentFree, View.VISIBLE);
            wgView.setViewVisibility(R.id.widgetContent, View.GONE);
            if (isLight) {
                wgView.setInt(R.id.widgetJadwalSholat, "setBackgroundResource", R.drawable.bg_widget_light);
                wgView.setTextColor(R.id.infoFree, App.getColorCompat(appContext, R.color.textPrimaryLight));
            } else {
                wgView.setInt(R.id.widgetJadwalSholat, "setBackgroundResource", R.drawable.bg_widget_dark);
                wgView.setTextColor(R.id.infoFree, App.getColorCompat(appContext, R.color.textPrimaryDark));
            }
        }
        // Before Android 12 the PendingIntent uses FLAG_UPDATE_CURRENT. From S on, where a
        // mutability flag is required, it uses FLAG_IMMUTABLE alone instead.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 is shared by both branches, but the premium and free intents differ by
        // target activity, so they stay distinct PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, flag);
        wgView.setOnClickPendingIntent(R.id.widgetJadwalSholat, pendingIntent);

        return wgView;
    }


    /**
     * Stores whether the widget is active under widgetActive, in the same preferences file as the
     * prayer data. apply() updates the in-memory value at once and writes to disk in the
     * background.
     */
    private void saveWidgetActive(Context context, boolean state) {
        SharedPreferences prayerTime = context.getApplicationContext().getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        SharedPreferences.Editor ep = prayerTime.edit();
        ep.putBoolean("widgetActive", state);
        ep.apply();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews builder = buildRemoteViews(context);
            appWidgetManager.updateAppWidget(appWidgetId, builder);
        }
        enqueueReload(context);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        saveWidgetActive(context, true);
        enqueueReload(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        saveWidgetActive(context, false);
        cancelReload(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }
}
