/*
 * The constructor only shows the progress dialog, whose cancel goes to DialogCancelHandler 0.
 * checkServer does the blocking network work, so it must run off the main thread. It reads the
 * volatile cancelled flag before each mirror, so a cancel stops the search after the request in
 * progress.
 */
package com.prirovio.alquran.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.interfaces.CheckServerInterface;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DialogCancelHandler;

/**
 * Finds an audio mirror that serves fileName: mirrors 1 to 3 are asked in turn and the first that
 * answers 200 wins (0 when none does). The check runs on executor (ServerCheckRunnable 0) behind a
 * cancellable progress dialog; the answer reaches callback on the main thread unless cancelled.
 */
public class CheckServerIsOn {
    public final Activity activity;
    public final String fileName;
    public final CheckServerInterface callback;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean cancelled = false;
    public Dialog dialog;

    public CheckServerIsOn(Activity activity, String fileName, CheckServerInterface callback) {
        this.activity = activity;
        this.fileName = fileName;
        this.callback = callback;
        ProgressDialog progress = new ProgressDialog(activity, R.style.AndiDialogProgress);
        progress.setMessage(activity.getString(R.string.msg_check_server));
        progress.setIndeterminate(true);
        progress.setCancelable(true);
        progress.setCanceledOnTouchOutside(false);
        progress.setOnCancelListener(new DialogCancelHandler(this, 0));
        dialog = progress;
        // show() throws when the activity's window is no longer valid; the error is swallowed, so
        // the object is still built, just without a visible dialog.
        try {
            progress.show();
        } catch (Exception ignored) {}
    }

    public int checkServer() {
        String[] urls = {App.serverUrlOne(activity), App.serverUrlTwo(activity), App.serverUrlThree(activity)};
        for (int i = 0; i < urls.length && !cancelled; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urls[i] + fileName).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(5000);
                // With a 5-second connect and a 5-second read limit, each mirror can take about
                // ten seconds before it is given up, so three misses can last about thirty.
                connection.setReadTimeout(5000);
                // Returns the 1-based mirror number: a 404 from mirror 1 and a 200 from mirror 2
                // give 2. Exceptions, bad URLs included, count as a miss.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) return i + 1;
            } catch (Exception ignored) {
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
        return 0;
    }
}
