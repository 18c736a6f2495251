/*
 * The constructor starts the work at once. It queues a DispatchingRunnable, carrying this task and
 * the coordinates wrapped in a UserLatLong, on a private single-thread executor. The runnable
 * receives the task itself, through which context, prefs, listener and handler are reachable.
 */
package com.prirovio.alquran.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.prirovio.alquran.items.Prayer;
import com.prirovio.alquran.items.UserLatLong;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DispatchingRunnable;

/** Calculates today's prayer times off the main thread (DispatchingRunnable 7) and hands them back on it (8). */
public class CalcPTimeTask {
    public interface CalcPTimeListener {
        void onCalcDone(ArrayList<Prayer> prayers);
    }

    public final Context context;
    public final SharedPreferences prefs;
    public final CalcPTimeListener listener;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CalcPTimeTask(Context context, SharedPreferences prefs, double latitude, double longitude, CalcPTimeListener listener) {
        this.context = context;
        this.prefs = prefs;
        this.listener = listener;
        // Nothing needs to be called after construction; each new object gets its own executor
        // thread.
        executor.execute(new DispatchingRunnable(7, this, new UserLatLong(latitude, longitude)));
    }
}
