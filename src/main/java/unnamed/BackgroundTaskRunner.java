package unnamed;

import dramerex.fr1;
import dramerex.gv2;
import dramerex.k73;
import dramerex.rc2;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.SignalCredentialStateResponse;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.preference.PreferenceManager;
import androidx.room.TransactionExecutor;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.HttpClientSingleton;
import com.prirovio.alquran.helpers.WarmUpApi;
import com.prirovio.alquran.tasks.MoveFiles;
import com.prirovio.alquran.worker.WorkerReloadAlarm_Backup;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.ImageDownload;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import org.chromium.net.impl.JavaUploadDataSinkBase;

/**
 * One Runnable serves twenty kinds of deferred task. The kind decides how argument and target are
 * cast. Any kind of 19 or above falls into the default branch and expects an Integer argument with
 * a Runnable target.
 */
public final class BackgroundTaskRunner implements Runnable {
    public final int      kind;
    public final Object target;
    public final Object argument;

    /**
     * This constructor takes the argument before the target, which is the reverse of the field
     * order. Swapping them at a call site breaks the casts in run.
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

    public BackgroundTaskRunner(
            final int    kind,
            final Object target,
            final String staticName
    ) {
        this.kind     = kind;
        this.target   = target;
        this.argument = staticName;
    }

    public BackgroundTaskRunner(
            final WorkerReloadAlarm_Backup workerReloadAlarmBackup,
            final Context                  context,
            final CountDownLatch countDownLatch
    ) {
        // This constructor always gives kind 16. The worker parameter is not stored.
        this.kind     = 16;
        this.argument = context;
        this.target   = countDownLatch;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FragmentStrictMode.a(
                        (String) this.argument,
                        (Violation) this.target
                );
                return;
            case 1:
                ImageDownload.a(
                        (ImageDownload) this.argument,
                        (TaskCompletionSource) this.target
                );
                return;
            case 2:
                JavaUploadDataSinkBase.c(
                        (String) this.argument,
                        (Runnable) this.target
                );
                return;
            case 3:
                {
                    final JobService     service = (JobInfoSchedulerService) this.argument;
                    final JobParameters params  = (JobParameters) this.target;
                    int lastAccessedIndex = JobInfoSchedulerService.a;
                    // false reports that the job finished and should not be rescheduled.
                    service.jobFinished(
                            params,
                            false
                    );
                    return;
                }
            case 4:
                LocationManagerCompat.a(
                        (Consumer) this.argument,
                        (Location) this.target
                );
                return;
            case 5:
                MaterialButton.e(
                        (MaterialButton) this.argument,
                        (Runnable) this.target
                );
                return;
            case 6:
                {
                    MoveFiles    moveFiles = (MoveFiles) this.argument;
                    final Boolean aBoolean = (Boolean) this.target;
                    final Context context = moveFiles.context;
                    // The new directory is saved only after a successful move. It is the chosen
                    // path followed by the QuranMurottal folder.
                    if (aBoolean) {
                        {
                            final SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(
                                    context
                            ).edit();
                            e.putString(
                                    "mp3Directory",
                                    moveFiles.path + File.separator + "QuranMurottal"
                            );
                            e.apply();
                        }
                    }
                    // Skips all UI work when the activity is finishing, so no dialog or message is
                    // shown on a dead window. Here the context must be an AppCompatActivity or the
                    // cast throws.
                    if (!((AppCompatActivity) context).isFinishing()) {
                        try {
                            // Dismiss failures are swallowed, so the result message still shows.
                            final Dialog progressDialog = moveFiles.progressDialog;
                            if (
                                    progressDialog != null
                                    && progressDialog.isShowing()
                            ) {
                                moveFiles.progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {

                        }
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
            case 7:
                ResourcesCompat.FontCallback.a(
                        (ResourcesCompat.FontCallback) this.argument,
                        (Typeface) this.target
                );
                return;
            case 8:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                        (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.argument,
                        (WindowLayoutInfo) this.target
                );
                return;
            case 9:
                SignalCredentialStateController.$r8$lambda$KrTtx6vXoS47G4MDU3Ul3ZfTkJ4(
                        (CredentialManagerCallback) this.argument,
                        (SignalCredentialStateResponse) this.target
                );
                return;
            case 10:
                TimeLimiter.a(
                        (TimeLimiter) this.argument,
                        (StartStopToken) this.target
                );
                return;
            case 11:
                TransactionExecutor.a(
                        (Runnable) this.argument,
                        (TransactionExecutor) this.target
                );
                return;
            case 12:
                TrustedWebActivityServiceConnectionPool.a(
                        (TrustedWebActivityServiceConnectionPool) this.argument,
                        (Uri) this.target
                );
                return;
            case 13:
                ViewTransition.a(
                        (ViewTransition) this.argument,
                        (View[]) this.target
                );
                return;
            case 14:
                {
                    final WarmUpApi helper = (WarmUpApi) this.target;
                    final String    url    = (String) this.argument;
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
            case 15:
                WebViewCompat.d(
                        (WebViewCompat.WebViewStartUpCallback) this.argument,
                        (WebViewStartUpResult) this.target
                );
                return;
            case 16:
                {
                    final Context                        context            = (Context) this.argument;
                    final CountDownLatch countDownLatch     = (CountDownLatch) this.target;
                    WorkerReloadAlarm_Backup.reloadAlarms(
                            context
                    );
                    // The latch is counted down only after reloadAlarms returns normally. If it
                    // throws, any thread waiting on the latch keeps waiting until its own timeout.
                    countDownLatch.countDown();
                    return;
                }
            case 17:
                fr1.a(
                        (fr1) this.target,
                        (String) this.argument
                );
                return;
            case 18:
                ((gv2) this.argument).b(
                        (rc2) this.target
                );
                return;
            default:
                k73.a(
                        (Integer) this.argument,
                        (Runnable) this.target
                );
        }
    }
}
