/*
 * Periodic job that runs WorkerWidgetBig's shared widget broadcast for the small widget.
 */
package com.prirovio.alquran.worker;

import android.content.Context;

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
        // Uses the small widget's own provider class and its own active flag, so it is redrawn
        // only while that flag is set.
        WorkerWidgetBig.sendWidgetUpdate(getApplicationContext(), WidgetPTimeSmall.class, "widgetSmallActive");
        return Result.success();
    }
}
