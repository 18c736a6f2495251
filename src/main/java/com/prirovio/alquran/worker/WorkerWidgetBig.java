/*
 * Periodic job that redraws the big prayer widget. Its static sendWidgetUpdate, shared with
 * WorkerWidgetSmall, reads a per-widget active flag from the prayer_time_by_sample preferences.
 * When the flag is set, it broadcasts ACTION_APPWIDGET_UPDATE with the ids of every placed
 * instance to the provider.
 */
package com.prirovio.alquran.worker;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.prirovio.alquran.WidgetPTimeBig;

/**
 * Periodic job that asks all placed WidgetPTimeBig instances to redraw, by sending the same update
 * broadcast the system would.
 */
public class WorkerWidgetBig extends Worker {

    public WorkerWidgetBig(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** Also serves WorkerWidgetSmall: provider is the widget class, activeKey its "placed" flag. */
    static void sendWidgetUpdate(Context myContext, Class<?> provider, String activeKey) {
        try {
            // A missing key counts as inactive.
            SharedPreferences tm = myContext.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
            // Returns without broadcasting unless the provider has marked the widget active, which
            // avoids waking the receiver when no widget exists.
            if (tm.getBoolean(activeKey, false)) {
                // Membuat intent untuk mengpop widget yang di-pin
                Intent intent = new Intent(myContext, provider);
                // Menyetel ke update
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(myContext);
                // The ids must be in the extra, because the provider's onUpdate only redraws the
                // ids it receives.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(myContext, provider));
                // The intent is explicit and aimed at provider, so only that receiver gets the
                // broadcast. With no placed instances the id array is empty.
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                // Mengirim ke broadcast dengan ACTION_APPWIDGET_UPDATE kemudian update widget yang dipin
                myContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Any exception is swallowed here, so doWork never sees it.
            e.getStackTrace();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // Always reports success, even if the broadcast failed, so the periodic work is never
        // retried early and keeps its 90-minute rhythm.
        sendWidgetUpdate(getApplicationContext(), WidgetPTimeBig.class, "widgetActive");
        return Result.success();
    }
}
