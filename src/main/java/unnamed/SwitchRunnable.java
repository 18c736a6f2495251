/*
 * Runnable that performs one of several unrelated actions on the target captured at construction,
 * picked by the id. Each branch casts the target to the type it needs, so the id and target must
 * match or the cast throws ClassCastException. Branches 19 and 24 do their work inside run and
 * report back by posting a Runnable to the task's handler. The other branches act directly on an
 * activity, fragment or back orchestrator.
 */
package unnamed;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.prirovio.alquran.ActivityBase;
import com.prirovio.alquran.ActivityPremium;
import com.prirovio.alquran.App;
import com.prirovio.alquran.FragmentQuranMushaf;
import com.prirovio.alquran.MyInterstitialAd;
import com.prirovio.alquran.R;
import com.prirovio.alquran.tasks.GetCityViaGeoTask;
import com.prirovio.alquran.tasks.MoveFiles;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.motion.MaterialBackOrchestrator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class SwitchRunnable implements Runnable {
    public final int id;
    public final Object target;

    /**
     * The id is fixed at construction and decides which branch run executes. An id with no branch
     * does nothing.
     */
    public SwitchRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0: {
                ActivityBase activityBase = (ActivityBase) obj;
                try {
                    // Any error while checking or dismissing the progress dialog is swallowed, so
                    // openLastRead below still runs.
                    Dialog dialog = activityBase.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activityBase.progressDialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // pendingFlags must hold at least two entries, or get throws
                // IndexOutOfBoundsException. Each entry goes through String.valueOf before
                // parsing, so a null entry reads as false.
                ArrayList<Boolean> pendingFlags = activityBase.pendingFlags;
                activityBase.openLastRead(Boolean.parseBoolean(String.valueOf(pendingFlags.get(0))),
                        Boolean.parseBoolean(String.valueOf(pendingFlags.get(1))));
                return;
            }
            case 2: {
                ActivityPremium activityPremium = (ActivityPremium) obj;
                try {
                    // The dialog cannot be cancelled by back or an outside tap; its only button
                    // goes through PremiumDialogListener with id 0, and any exception while
                    // building or showing it is swallowed so nothing is shown.
                    PremiumDialogListener listener = new PremiumDialogListener(activityPremium, 0);
                    new MaterialAlertDialogBuilder(activityPremium.activity).setCancelable(false)
                            .setTitle(activityPremium.getString(R.string.premium_pending_title))
                            .setMessage(activityPremium.getString(R.string.premium_pending_desc))
                            .setNegativeButton(activityPremium.getString(R.string.close), listener).show();
                } catch (Exception ignored) {
                }
                return;
            }
            case 7:
                ((ComponentActivity) obj).invalidateMenu();
                return;
            case 17: {
                FragmentQuranMushaf fragmentQuranMushaf = (FragmentQuranMushaf) obj;
                // Clears the tapped aya, or puts back the highlight of the aya being played.
                fragmentQuranMushaf.highlightPlaying();
                return;
            }
            case 19: {
                GetCityViaGeoTask task = (GetCityViaGeoTask) obj;
                // The reference starts as an empty string, so every path that posts a result
                // carries a value even when no city was found.
                AtomicReference<String> reference = new AtomicReference<>("");
                try {
                    Geocoder geocoder = new Geocoder(task.context, Locale.getDefault());
                    int sdkInt = Build.VERSION.SDK_INT;
                    double latitude = task.latitude;
                    double longitude = task.longitude;
                    // API 33+ resolves the address asynchronously through a listener
                    if (sdkInt >= 33) {
                        // run returns here without posting; the result is left to the listener,
                        // which receives the task and this same reference.
                        ApiCompat.getFromLocation(geocoder, latitude, longitude, new CityGeocodeListener(task, reference));
                        return;
                    }
                    // This asks for at most one address. A null or empty list posts "".
                    List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                    if (fromLocation != null && !fromLocation.isEmpty()) {
                        reference.set(task.getCityName(fromLocation));
                    }
                    // The result goes to the task's handler rather than being used here, so the
                    // CityResultRunnable with id 0 runs on whatever thread that handler serves.
                    task.handler.post(new CityResultRunnable(task, reference, 0));
                    return;
                } catch (Exception ignored) {
                }
                // A geocoder failure posts "" too, so the caller moves on to its next lookup.
                task.handler.post(new CityResultRunnable(task, reference, 0));
                return;
            }
            case 24: {
                MoveFiles moveFiles = (MoveFiles) obj;
                File target = new File(moveFiles.targetPath);
                File source = new File(App.getMurottalPath(moveFiles.context));
                // The progress bar maximum is the file count under the current murottal folder,
                // taken before copying starts.
                int count = MoveFiles.countFiles(source);
                moveFiles.progressBar.setMax(count);
                Boolean success;
                try {
                    // The source is deleted only after copyFiles returns without throwing; an
                    // exception from either copying or deleting sets success to false.
                    moveFiles.copyFiles(source, target);
                    deleteDirectory(source.toPath());
                    success = Boolean.TRUE;
                } catch (Exception ignored) {
                    success = Boolean.FALSE;
                }
                // The outcome is posted to the handler through BackgroundTaskRunner with id 6 in
                // both the success and failure cases.
                moveFiles.handler.post(new BackgroundTaskRunner(6, moveFiles, success));
                return;
            }
            case 25: {
                AppCompatActivity appCompatActivity = (AppCompatActivity) obj;
                // The ad is shown only while the activity is still alive; a finishing or destroyed
                // activity is skipped silently.
                if (!appCompatActivity.isFinishing() && !appCompatActivity.isDestroyed()) {
                    MyInterstitialAd.showInterstitial(appCompatActivity);
                }
                return;
            }
            case 26:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
        }
    }

    /**
     * Deletes dir and everything under it; a missing path returns at once. Files.walk lists each
     * directory before its contents, so reverse order puts children ahead of parents, for example
     * a/b/c.mp3, then a/b, then a, and each directory is empty when deleted. The walk stream is
     * closed before deleting starts, and any IOException stops the loop and propagates.
     */
    private static void deleteDirectory(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        List<Path> paths;
        try (Stream<Path> walk = Files.walk(dir)) {
            paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
        }
        for (Path path : paths) {
            Files.delete(path);
        }
    }
}
