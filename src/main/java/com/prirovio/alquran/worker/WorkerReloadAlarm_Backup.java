/*
 * Background job that reschedules the prayer alarms. doWork asks for the last known location when
 * a location permission is granted and otherwise reschedules at once. A one-count latch keeps the
 * worker alive until the asynchronous path finishes.
 */
package com.prirovio.alquran.worker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.LocationServices;
import com.prirovio.alquran.helpers.CreateAlarm;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.MultiTaskAdapter;

/**
 * Periodic backup of the prayer alarms: refreshes the place from the device's last location (city
 * through MultiTaskAdapter and CityLocationResolver), then sets the alarms again.
 */
public class WorkerReloadAlarm_Backup extends Worker {

    public WorkerReloadAlarm_Backup(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static void reloadAlarms(Context context) {
        CreateAlarm.scheduleAlarms(context);
        CreateAlarm.scheduleNextAlarm(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Each path counts the latch down once; the success path hands it to MultiTaskAdapter for
        // that.
        CountDownLatch latch = new CountDownLatch(1);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Runnable::run runs the listeners on the thread that completes the task, not on the
            // main thread.
            LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                    .addOnSuccessListener(Runnable::run, new MultiTaskAdapter(this, 0, context, latch))
                    .addOnFailureListener(Runnable::run, e -> {
                        // A failed lookup still reschedules, only without a fresh place.
                        reloadAlarms(context);
                        latch.countDown();
                    });
        } else {
            reloadAlarms(context);
            latch.countDown();
        }
        try {
            // Waits at most 60 s; on timeout or interruption the job still reports success.
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        return Result.success();
    }
}
