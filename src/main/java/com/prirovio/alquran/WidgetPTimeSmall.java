/*
 * Compact home-screen widget provider that shows premium users the stored city and five prayer
 * times, and shows others a free-tier panel. Enabling it sets widgetSmallActive in the prayer
 * preferences and starts a 90-minute periodic worker tagged w_reload_widget_small_v1, separate
 * from the large widget's worker. Disabling it clears the flag and cancels that work. Each
 * onUpdate rebuilds every widget id's views from preferences and PrayTime results, sets the tap
 * target, and then re-checks the reload schedule.
 */
package com.prirovio.alquran;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.prirovio.alquran.items.Prayer;
import com.prirovio.alquran.utils.PrayTime;
import com.prirovio.alquran.worker.WorkerWidgetSmall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WidgetPTimeSmall extends AppWidgetProvider {
    /**
     * True if any work with the small-widget tag is running or enqueued. The blocking get() waits
     * for WorkManager, and any exception counts as not scheduled.
     */
    public static boolean isReloadScheduled(Context context) {
        try {
            List<WorkInfo> workInfos = WorkManager.getInstance(context).getWorkInfosByTag("w_reload_widget_small_v1").get();
            for (WorkInfo workInfo : workInfos) {
                WorkInfo.State state = workInfo.getState();
                if (state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED) {
                    return true;
                }
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Schedules only when nothing is active. The unique name with KEEP keeps an existing periodic
     * request instead of replacing it if two calls race past the check.
     */
    public static void scheduleReload(Context context) {
        if (!isReloadScheduled(context)) {
            try {
                long repeatIntervalMinutes = 90L;
                PeriodicWorkRequest widgetRequest = new PeriodicWorkRequest.Builder(WorkerWidgetSmall.class, repeatIntervalMinutes, TimeUnit.MINUTES)
                    .addTag("w_reload_widget_small_v1")
                    .build();
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("w_reload_widget_small_v1", ExistingPeriodicWorkPolicy.KEEP, widgetRequest);
            } catch (Exception ignored) { }
        }
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);

        // The flag is written asynchronously by apply() into the preference file that also holds
        // the prayer settings.
        SharedPreferences.Editor setPref = context.getApplicationContext().getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE).edit();
        setPref.putBoolean("widgetSmallActive", true);
        setPref.apply();

        scheduleReload(context);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);

        SharedPreferences.Editor setPref = context.getApplicationContext().getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE).edit();
        setPref.putBoolean("widgetSmallActive", false);
        setPref.apply();

        // Cancels every request carrying the tag, but only after confirming that active work
        // exists.
        if (isReloadScheduled(context)) {
            try {
                WorkManager.getInstance(context).cancelAllWorkByTag("w_reload_widget_small_v1");
            } catch (Exception ignored) { }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Views are rebuilt per widget id; with no ids the loop is skipped but scheduling still
        // runs.
        for (int appWidgetId : appWidgetIds) {
            final Context AppContext = context.getApplicationContext();
            final String packageName = AppContext.getPackageName();
            final RemoteViews SmallWidget = new RemoteViews(packageName, R.layout.widget_ptime_small);
            Intent intent;

            // Premium users get prayer content and a tap into ActivityPTime; others get the free
            // panel and ActivityHome.
            if(App.isPremium(context)) {
                intent = new Intent(AppContext, ActivityPTime.class);
                SmallWidget.setViewVisibility(R.id.widgetContentFree, View.GONE);
                SmallWidget.setViewVisibility(R.id.widgetContent, View.VISIBLE);

                final SharedPreferences pref = AppContext.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);

                String lbl_city  = pref.getString("cityName", "");
                String cityState = pref.getString("subStateName", "");
                String cityCountry = pref.getString("countryName", "");

                // City names longer than 11 characters stay alone. Shorter ones get the country
                // when the state is empty or longer than 9 characters, the state when it is short
                // and different, and the country when the state repeats the city. For example,
                // Paris with an empty state and country France gives Paris - France. An empty city
                // shows Loading....
                if (!lbl_city.isEmpty()) {
                    if (lbl_city.length() > 11) {
                    } else {
                        if (cityState.isEmpty()) {
                            if (!cityCountry.isEmpty()) {
                                lbl_city += " - " + cityCountry;
                            }
                        } else {
                            if (cityState.length() > 9) {
                                if (!cityCountry.isEmpty()) {
                                    lbl_city += " - " + cityCountry;
                                }
                            } else {
                                if (!lbl_city.equals(cityState)) {
                                    lbl_city += " - " + cityState;
                                } else {
                                    if (!cityCountry.isEmpty()) {
                                        lbl_city += " - " + cityCountry;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    lbl_city = "Loading...";
                }

                // High-latitude adjustment falls back to 3 when typeAdjustHighLat is unset; the
                // other two settings fall back to 0.
                int TypeofAdjustingHighLatMethod = 3;
                int TypeofCalculationMethod = App.readIntPreference(pref, "typeCalcNew", 0);
                int TypeofAsharCalculation = App.readIntPreference(pref, "typeJuristic", 0);
                int TypeofTimeFormat = App.readIntPreference(pref, "typeTimeFormat", 0);
                TypeofAdjustingHighLatMethod = App.readIntPreference(pref, "typeAdjustHighLat", TypeofAdjustingHighLatMethod);
                final PrayTime prayTime = new PrayTime(TypeofCalculationMethod, TypeofAsharCalculation, TypeofAdjustingHighLatMethod);

                // Absent coordinates read as 0.0, so times are computed for that point instead of
                // failing.
                double lat = App.getDoublePref(pref, "latitude", 0.0);
                double lon = App.getDoublePref(pref, "longitude", 0.0);

                // Entries are read by position: 1, 3, 4, 5 and 6 fill the five labels, and entries
                // 0 and 2 are not displayed.
                ArrayList<Prayer> mList = prayTime.getPrayerTimes(AppContext, pref, Calendar.getInstance(Locale.ENGLISH), lat, lon);

                TypeofTimeFormat = App.readIntPreference(pref, "typeTimeFormat", 0);
                String sbh = mList.get(1).formatDate(TypeofTimeFormat);
                String dzh = mList.get(3).formatDate(TypeofTimeFormat);
                String aht = mList.get(4).formatDate(TypeofTimeFormat);
                String mgrb = mList.get(5).formatDate(TypeofTimeFormat);
                String ish = mList.get(6).formatDate(TypeofTimeFormat);

                SmallWidget.setViewVisibility(R.id.widgetContentFree, View.GONE);
                SmallWidget.setViewVisibility(R.id.widgetContent, View.VISIBLE);

                SmallWidget.setTextViewText(R.id.wg_lbl_city, lbl_city);
                SmallWidget.setTextViewText(R.id.wgSubuh, sbh);
                SmallWidget.setTextViewText(R.id.wgDzuhur, dzh);
                SmallWidget.setTextViewText(R.id.wgAshar, aht);
                SmallWidget.setTextViewText(R.id.wgMaghrib, mgrb);
                SmallWidget.setTextViewText(R.id.wgIsya, ish);
                // Format 0 uses 13sp for all five times, and every other format uses 12sp.
                if(TypeofTimeFormat == 0) {
                    SmallWidget.setTextViewTextSize(R.id.wgSubuh, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                    SmallWidget.setTextViewTextSize(R.id.wgDzuhur, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                    SmallWidget.setTextViewTextSize(R.id.wgAshar, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                    SmallWidget.setTextViewTextSize(R.id.wgMaghrib, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                    SmallWidget.setTextViewTextSize(R.id.wgIsya, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                }
                else {
                    SmallWidget.setTextViewTextSize(R.id.wgSubuh, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    SmallWidget.setTextViewTextSize(R.id.wgDzuhur, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    SmallWidget.setTextViewTextSize(R.id.wgAshar, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    SmallWidget.setTextViewTextSize(R.id.wgMaghrib, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    SmallWidget.setTextViewTextSize(R.id.wgIsya, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                }

            } else {
                // On the free tier only visibility and the tap target change; no prayer text is
                // written.
                intent = new Intent(AppContext, ActivityHome.class);
                SmallWidget.setViewVisibility(R.id.widgetContentFree, View.VISIBLE);
                SmallWidget.setViewVisibility(R.id.widgetContent, View.GONE);
            }

            // The same request code 0 serves every widget id. API level S and above need an
            // explicit mutability flag, so FLAG_IMMUTABLE is used there and FLAG_UPDATE_CURRENT on
            // older versions.
            final PendingIntent pendingIntent = PendingIntent.getActivity(AppContext, 0, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            SmallWidget.setOnClickPendingIntent(R.id.widgetJadwalSholatSmall, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, SmallWidget);
        }

        // Re-enqueues the small-widget reload worker after each update if it is no longer running
        // or enqueued.
        scheduleReload(context);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
