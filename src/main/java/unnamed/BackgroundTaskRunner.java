/*
 * Runs one of three background jobs chosen by kind, reading its inputs from two untyped fields
 * that the constructors fill. One job stores a new audio folder after a file move and reports the
 * outcome to the user. Another issues a GET through the shared API client. The third reloads
 * alarms and then releases a waiting thread through a CountDownLatch. The constructor must match
 * the kind, because run() casts argument and target to the types that kind expects.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.HttpClientSingleton;
import com.prirovio.alquran.helpers.WarmUpApi;
import com.prirovio.alquran.tasks.MoveFiles;
import com.prirovio.alquran.worker.WorkerReloadAlarm_Backup;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One Runnable serves several kinds of deferred task: 6 (files moved), 14 (warm-up request) and 16
 * (reload alarms). The kind decides how argument and target are cast; a kind with no branch does
 * nothing.
 */
public final class BackgroundTaskRunner implements Runnable {
    public final int      kind;
    /**
     * Second input, whose type depends on kind: a Boolean for 6, a WarmUpApi for 14 and a
     * CountDownLatch for 16.
     */
    public final Object target;
    /**
     * First input: a MoveFiles for 6, the URL String for 14 and a Context for 16.
     */
    public final Object argument;

    /**
     * Takes argument before target, the reverse of the next constructor, so callers must pass them
     * in this order.
     */
    public BackgroundTaskRunner(
            final int      kind,
            final Object argument,
            final Object target
    ) {
        this.kind     = kind;
        this.target   = target;
        this.argument = argument;
    }

    /**
     * Fills the same fields with target first and the String second, which suits kind 14, where
     * the String is the URL.
     */
    public BackgroundTaskRunner(
            final int    kind,
            final Object target,
            final String staticName
    ) {
        this.kind     = kind;
        this.target   = target;
        this.argument = staticName;
    }

    /**
     * Fixes kind to 16 and stores the context and latch that run() reads for that kind.
     */
    public BackgroundTaskRunner(
            final WorkerReloadAlarm_Backup workerReloadAlarmBackup,
            final Context                  context,
            final CountDownLatch countDownLatch
    ) {
        this.kind     = 16;
        this.argument = context;
        this.target   = countDownLatch;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                {
                    MoveFiles    moveFiles = (MoveFiles) this.argument;
                    // The value is unboxed in both if tests below, so target must be a non-null
                    // Boolean for kind 6.
                    final Boolean aBoolean = (Boolean) this.target;
                    final Context context = moveFiles.context;
                    // Only a successful move saves the folder. For example, with path
                    // "/sdcard/Quran" and "/" as separator, mp3Directory becomes
                    // "/sdcard/Quran/QuranMurottal".
                    if (aBoolean) {
                        {
                            final SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(
                                    context
                            ).edit();
                            e.putString(
                                    "mp3Directory",
                                    moveFiles.path + File.separator + "QuranMurottal"
                            );
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background.
                            e.apply();
                        }
                    }
                    // The context is cast to AppCompatActivity, so MoveFiles must hold one. When
                    // the activity is finishing, all UI work is skipped and the preference write
                    // is the only effect.
                    if (!((AppCompatActivity) context).isFinishing()) {
                        // Errors while dismissing the dialog are swallowed so that the result
                        // message below is still shown.
                        try {
                            final Dialog progressDialog = moveFiles.progressDialog;
                            if (
                                    progressDialog != null
                                    && progressDialog.isShowing()
                            ) {
                                moveFiles.progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {

                        }
                        // The message follows the same flag that decided whether the preference
                        // was written.
                        if (aBoolean) {
                            App.showMessage(
                                    context,
                                    context.getString(R.string.msg_success_change_path)
                            );
                        } else {
                            App.showMessage(
                                    context,
                                    context.getResources().getString(R.string.msg_notsuccess_change_path)
                            );
                        }
                    }
                    return;
                }
            case 14:
                {
                    final WarmUpApi helper = (WarmUpApi) this.target;
                    final String    url    = (String) this.argument;
                    // FORCE_NETWORK makes OkHttp bypass its cache and go to the network.
                    // Try-with-resources closes the response, and any exception from building or
                    // executing the call is dropped, so a failed request is silent.
                    try {
                        // Warm-up request; the response content is not used.
                        try (final Response response = HttpClientSingleton.getApiClient(
                                helper.activity
                        ).newCall(new Request.Builder()
                                .url(url)
                                .get()
                                .cacheControl(
                                        CacheControl.FORCE_NETWORK
                                ).build()).execute()) {
                            response.isSuccessful();
                        }
                    } catch (Exception ignored) {

                    }
                    return;
                }
            case 16:
                {
                    final Context                        context            = (Context) this.argument;
                    final CountDownLatch countDownLatch     = (CountDownLatch) this.target;
                    WorkerReloadAlarm_Backup.reloadAlarms(
                            context
                    );
                    // Counting down only after reloadAlarms returns lets the thread waiting on the
                    // latch continue once the alarms have been reloaded.
                    countDownLatch.countDown();
                    return;
                }
        }
    }
}
