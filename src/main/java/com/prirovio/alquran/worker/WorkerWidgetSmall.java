package com.prirovio.alquran.worker;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.prirovio.alquran.WidgetPTimeSmall;

/**
 * Periodic job that asks all placed WidgetPTimeSmall instances to redraw while the small widget is
 * marked active.
 */
public class WorkerWidgetSmall extends Worker {

    public WorkerWidgetSmall(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Context context = getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
            if (prefs.getBoolean("widgetSmallActive", false)) {
                Intent intent = new Intent(context, WidgetPTimeSmall.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetPTimeSmall.class));
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
        } catch (Exception ignored) {
        }
        return Result.success();
    }
}
