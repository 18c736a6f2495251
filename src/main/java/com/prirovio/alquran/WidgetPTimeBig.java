/*
 * Home-screen widget provider that shows premium users the stored city, a Hijri date and five
 * prayer times, and shows everyone else a free-tier panel. Enabling the widget sets widgetActive
 * in the prayer preferences and starts a 90-minute periodic worker tagged w_reload_widget_v1.
 * Disabling it clears the flag and cancels that work. Each onUpdate rebuilds the views for every
 * widget id from preferences, computes today's times through PrayTime, switches the Hijri date
 * after maghrib, wires the tap to an activity, and then makes sure the reload worker is still
 * scheduled.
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
import com.prirovio.alquran.utils.HijriConverter;
import com.prirovio.alquran.utils.PrayTime;
import com.prirovio.alquran.worker.WorkerWidgetBig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WidgetPTimeBig extends AppWidgetProvider {
    /**
     * Returns true when any work carrying the reload tag is running or enqueued. The get() call
     * blocks the calling thread until WorkManager answers, and any failure, including
     * interruption, is reported as not scheduled.
     */
    public static boolean isReloadScheduled(Context context) {
        try {
            List<WorkInfo> workInfos = WorkManager.getInstance(context).getWorkInfosByTag("w_reload_widget_v1").get();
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
     * Enqueues the 90-minute reload worker only when none is active. The unique work name plus
     * KEEP means a call that slips past the check still leaves existing periodic work untouched
     * instead of replacing it.
     */
    public static void scheduleReload(Context context) {
        if (!isReloadScheduled(context)) {
            try {
                long repeatIntervalMinutes = 90L;
                PeriodicWorkRequest widgetRequest = new PeriodicWorkRequest.Builder(WorkerWidgetBig.class, repeatIntervalMinutes, TimeUnit.MINUTES)
                    .addTag("w_reload_widget_v1")
                    .build();
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("w_reload_widget_v1", ExistingPeriodicWorkPolicy.KEEP, widgetRequest);
            } catch (Exception ignored) { }
        }
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);

        // apply() writes the flag asynchronously to the same preference file that onUpdate reads
        // prayer settings from.
        SharedPreferences.Editor setPref = context.getApplicationContext().getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE).edit();
        setPref.putBoolean("widgetActive", true);
        setPref.apply();

        scheduleReload(context);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);

        SharedPreferences.Editor setPref = context.getApplicationContext().getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE).edit();
        setPref.putBoolean("widgetActive", false);
        setPref.apply();

        // Cancellation is attempted only when active work is found; cancelling by tag removes
        // every request carrying it.
        if (isReloadScheduled(context)) {
            try {
                WorkManager.getInstance(context).cancelAllWorkByTag("w_reload_widget_v1");
            } catch (Exception ignored) { }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each widget id gets a freshly built RemoteViews. An empty id array updates nothing but
        // still reaches scheduleReload below.
        for (int appWidgetId : appWidgetIds) {

            final Context AppContext = context.getApplicationContext();
            final String packageName = AppContext.getPackageName();
            final RemoteViews BigWidget = new RemoteViews(packageName, R.layout.widget_ptime_big);
            Intent intent;

            // Premium status decides both what is shown and where a tap leads: ActivityPTime here,
            // ActivityHome for the free panel.
            if(App.isPremium(context)) {
                intent = new Intent(AppContext, ActivityPTime.class);
                BigWidget.setViewVisibility(R.id.widgetContentFree, View.GONE);
                BigWidget.setViewVisibility(R.id.widgetContent, View.VISIBLE);

                final SharedPreferences pref = AppContext.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
                final SharedPreferences hpref = AppContext.getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);

                String lbl_city  = pref.getString("cityName", "");
                String cityState = pref.getString("subStateName", "");
                String cityCountry = pref.getString("countryName", "");

                // A suffix is added only to city names of at most 11 characters. The country is
                // appended when the state is empty or longer than 9 characters. The state is
                // appended when it is short and differs from the city. The country is appended
                // when the state equals the city. For example, Paris with an empty state and
                // country France gives Paris - France. A missing city shows Loading....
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

                // 3 is the fallback high-latitude adjustment when typeAdjustHighLat is unset; the
                // calculation method and juristic type default to 0.
                int TypeofAdjustingHighLatMethod = 3;
                int TypeofCalculationMethod = App.readIntPreference(pref, "typeCalcNew", 0);
                int TypeofAsharCalculation = App.readIntPreference(pref, "typeJuristic", 0);
                int TypeofTimeFormat = App.readIntPreference(pref, "typeTimeFormat", 0);
                TypeofAdjustingHighLatMethod = App.readIntPreference(pref, "typeAdjustHighLat", TypeofAdjustingHighLatMethod);
                final PrayTime prayTime = new PrayTime(TypeofCalculationMethod, TypeofAsharCalculation, TypeofAdjustingHighLatMethod);

                // Missing coordinates default to 0.0, 0.0, so times are still computed for that
                // point rather than failing.
                double lat = App.getDoublePref(pref, "latitude", 0.0);
                double lon = App.getDoublePref(pref, "longitude", 0.0);
                // The list is read by position: entries 1, 3, 4, 5 and 6 feed the five time
                // labels, and entry 5 also supplies the maghrib time.
                final ArrayList<Prayer> mList = prayTime.getPrayerTimes(AppContext, pref, Calendar.getInstance(Locale.ENGLISH), lat, lon);
                String lbl_hijriah = HijriConverter.getHijriDate(pref, hpref);
                // The maghrib entry's day and month fields are compared below against the current
                // hour and minute.
                final int maghrib_hour = mList.get(5).day;
                final int maghrib_minute = mList.get(5).month;
                final Calendar realtimecal = Calendar.getInstance(Locale.ENGLISH);
                final int current_hour = realtimecal.get(Calendar.HOUR_OF_DAY);
                final int current_min = realtimecal.get(Calendar.MINUTE);
                // The Hijri day begins at maghrib
                if (current_hour == maghrib_hour && current_min > maghrib_minute || current_hour > maghrib_hour) {
                    lbl_hijriah = HijriConverter.getHijriDateAfterMaghrib(pref, hpref);
                }

                TypeofTimeFormat = App.readIntPreference(pref, "typeTimeFormat", 0);
                String sbh = mList.get(1).formatDate(TypeofTimeFormat);
                String dzh = mList.get(3).formatDate(TypeofTimeFormat);
                String aht = mList.get(4).formatDate(TypeofTimeFormat);
                String mgrb = mList.get(5).formatDate(TypeofTimeFormat);
                String ish = mList.get(6).formatDate(TypeofTimeFormat);

                BigWidget.setViewVisibility(R.id.widgetContentFree, View.GONE);
                BigWidget.setViewVisibility(R.id.widgetContent, View.VISIBLE);
                BigWidget.setTextViewText(R.id.wg_lbl_city, lbl_city);
                BigWidget.setTextViewText(R.id.wg_lbl_hijriah, lbl_hijriah);
                BigWidget.setTextViewText(R.id.wgSubuh, sbh);
                BigWidget.setTextViewText(R.id.wgDzuhur, dzh);
                BigWidget.setTextViewText(R.id.wgAshar, aht);
                BigWidget.setTextViewText(R.id.wgMaghrib, mgrb);
                BigWidget.setTextViewText(R.id.wgIsya, ish);
                // Format 0 gets 13sp text and every other format gets 12sp, applied to all five
                // time labels.
                if(TypeofTimeFormat == 0) {
                    BigWidget.setTextViewTextSize(R.id.wgSubuh, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                    BigWidget.setTextViewTextSize(R.id.wgDzuhur, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                    BigWidget.setTextViewTextSize(R.id.wgAshar, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                    BigWidget.setTextViewTextSize(R.id.wgMaghrib, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                    BigWidget.setTextViewTextSize(R.id.wgIsya, android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                }
                else {
                    BigWidget.setTextViewTextSize(R.id.wgSubuh, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    BigWidget.setTextViewTextSize(R.id.wgDzuhur, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    BigWidget.setTextViewTextSize(R.id.wgAshar, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    BigWidget.setTextViewTextSize(R.id.wgMaghrib, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    BigWidget.setTextViewTextSize(R.id.wgIsya, android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                }

            } else {
                // Free users see only the free panel; no prayer text is set on the hidden content
                // views in this rebuild.
                intent = new Intent(AppContext, ActivityHome.class);
                BigWidget.setViewVisibility(R.id.widgetContentFree, View.VISIBLE);
                BigWidget.setViewVisibility(R.id.widgetContent, View.GONE);
            }

            // Request code 0 is used for every widget id. From API level S the PendingIntent must
            // declare mutability, so FLAG_IMMUTABLE is passed there, while older versions use
            // FLAG_UPDATE_CURRENT.
            final PendingIntent pendingIntent = PendingIntent.getActivity(AppContext, 0, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            // Clicks on the view widgetJadwalSholatBig fire the intent chosen above.
            BigWidget.setOnClickPendingIntent(R.id.widgetJadwalSholatBig, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, BigWidget);

        }

        // Runs after every update, so a reload worker that was lost or cancelled since onEnabled
        // is enqueued again.
        scheduleReload(context);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
