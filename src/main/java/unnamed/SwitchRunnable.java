package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.work.ListenableFutureKt;

import com.prirovio.alquran.ActivityBase;
import com.prirovio.alquran.ActivityPremium;
import com.prirovio.alquran.App;
import com.prirovio.alquran.FragmentQuranMushaf;
import com.prirovio.alquran.MyInterstitialAd;
import com.prirovio.alquran.R;
import com.prirovio.alquran.services.MurattalService;
import com.prirovio.alquran.tasks.GetCityViaGeoTask;
import com.prirovio.alquran.tasks.MoveFiles;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.firebase.inappmessaging.internal.ForegroundNotifier;
import com.google.firebase.installations.FirebaseInstallations;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import kotlinx.coroutines.Job;

import org.apache.commons.io.FileUtils;
import org.chromium.net.impl.JavaUploadDataSinkBase;

/**
 * Runs one of many unrelated actions on a single captured object, chosen by id. The id must match
 * the type of target, or the cast in that branch throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int id;
    public final Object target;

    /**
     * The id is fixed at construction and decides which branch run executes. Any id above 28 falls
     * through to the SearchBar branch.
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
                    // A failure while dismissing the dialog is swallowed so that the pending
                    // result below is still delivered.
                    Dialog dialog = activityBase.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        activityBase.dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // pendingArgs must hold at least two entries, or get throws
                // IndexOutOfBoundsException. Each entry goes through String.valueOf before
                // parsing, so a null entry reads as false.
                ArrayList<Boolean> pendingArgs = activityBase.pendingArgs;
                activityBase.handleResult(Boolean.parseBoolean(String.valueOf(pendingArgs.get(0))),
                        Boolean.parseBoolean(String.valueOf(pendingArgs.get(1))));
                return;
            }
            case 1:
                ActivityCompat.a((Activity) obj);
                return;
            case 2: {
                ActivityPremium activityPremium = (ActivityPremium) obj;
                try {
                    // Any failure while building or showing the pending-purchase dialog is
                    // ignored. The dialog is not cancelable, so only the close button dismisses
                    // it.
                    PremiumDialogListener listener = new PremiumDialogListener(activityPremium, 0);
                    new MaterialAlertDialogBuilder(activityPremium.context).setCancelable(false)
                            .setTitle(activityPremium.getString(R.string.premium_pending_title))
                            .setMessage(activityPremium.getString(R.string.premium_pending_desc))
                            .setNegativeButton(activityPremium.getString(R.string.close), listener).show();
                } catch (Exception ignored) {
                }
                return;
            }
            case 3:
                AnimationHandler.a((AnimationHandler) obj);
                return;
            case 4:
                Carousel.a((Carousel) obj);
                return;
            case 5:
                CarouselLayoutManager.a((CarouselLayoutManager) obj);
                return;
            case 6: {
                // Failures from close() are logged at WARNING and never rethrown, so one failing
                // resource does not abort the caller.
                Closeable closeable = (Closeable) obj;
                try {
                    closeable.close();
                } catch (IOException | RuntimeException e) {
                    ClosingFuture.d.log(Level.WARNING, "thrown by close()", e);
                }
                return;
            }
            case 7:
                ((ComponentActivity) obj).invalidateMenu();
                return;
            case 8:
                ComponentDialog.a((ComponentDialog) obj);
                return;
            case 9:
                CreateDigitalCredentialController.$r8$lambda$vkKC_qUqVF9_wOBsyy__S1A6Hoo((CreateDigitalCredentialController) obj);
                return;
            case 10:
                CredentialProviderBeginSignInController.$r8$lambda$XT5K_AZvAW1ghUnM_MzUj7fBAsk((CredentialProviderBeginSignInController) obj);
                return;
            case 11:
                CredentialProviderCreatePasswordController.$r8$lambda$vcaMDUUzv8I9b2oK0q8enPFn_gQ((CredentialProviderCreatePasswordController) obj);
                return;
            case 12:
                CredentialProviderGetSignInIntentController.$r8$lambda$jARvyOoIjsftj6YUKJyjuXIVkpY((CredentialProviderGetSignInIntentController) obj);
                return;
            case 13:
                DefaultSpecialEffectsController.g((ArrayList) obj);
                return;
            case 14:
                FirebaseInstallations.d((FirebaseInstallations) obj);
                return;
            case 15:
                ForegroundNotifier.a((ForegroundNotifier) obj);
                return;
            case 16:
                Fragment.a((Fragment) obj);
                return;
            case 17: {
                FragmentQuranMushaf fragmentQuranMushaf = (FragmentQuranMushaf) obj;
                // The audio state is refreshed only while the murattal service is not running.
                if (!MurattalService.isRunning) {
                    fragmentQuranMushaf.refreshAudioState();
                }
                return;
            }
            case 18:
                FullyDrawnReporter.a((FullyDrawnReporter) obj);
                return;
            case 19: {
                GetCityViaGeoTask task = (GetCityViaGeoTask) obj;
                // The reference starts as an empty string and is set only when an address is
                // found.
                AtomicReference<String> reference = new AtomicReference<>("");
                try {
                    Geocoder geocoder = new Geocoder(task.context, Locale.getDefault());
                    int sdkInt = Build.VERSION.SDK_INT;
                    double latitude = task.latitude;
                    double longitude = task.longitude;
                    // API 33+ resolves the address asynchronously through a listener
                    if (sdkInt >= 33) {
                        // The listener takes over delivering the result, and the early return
                        // skips the shutdown below.
                        ApiCompat.getFromLocation(geocoder, latitude, longitude, new CityGeocodeListener(task, reference));
                        return;
                    }
                    // This asks for at most one address. A null or empty list posts nothing, and
                    // the method returns without shutting the executor down.
                    List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                    if (fromLocation != null && !fromLocation.isEmpty()) {
                        reference.set(task.getCityName(fromLocation));
                        // The result is posted through the task's handler rather than delivered on
                        // the calling thread.
                        task.handler.post(new CityResultRunnable(task, reference, 0));
                    }
                    return;
                } catch (Exception ignored) {
                }
                // The executor is shut down only when geocoding threw.
                task.executor.shutdown();
                return;
            }
            case 20:
                JavaUploadDataSinkBase.g((JavaUploadDataSinkBase) obj);
                return;
            case 21:
                ListenableFutureKt.e((Job) obj);
                return;
            case 22:
                MaterialButton.b((MaterialButton) obj);
                return;
            case 23:
                MaterialTimePicker.e((MaterialTimePicker) obj);
                return;
            case 24: {
                MoveFiles moveFiles = (MoveFiles) obj;
                File target = new File(moveFiles.targetPath);
                File source = new File(App.getMurottalPath(moveFiles.context));
                // The progress bar's maximum is set to the number of files before copying, so that
                // copy progress fills the bar exactly.
                int count = MoveFiles.countFiles(source);
                moveFiles.progressBar.setMax(count);
                Boolean success;
                try {
                    // The source folder is deleted only after the copy succeeds. If either step
                    // throws, success is false and the source may be left in place.
                    moveFiles.copyFiles(source, target);
                    FileUtils.deleteDirectory(source);
                    success = Boolean.TRUE;
                } catch (Exception ignored) {
                    success = Boolean.FALSE;
                }
                // The outcome is posted through the handler whatever it was, so the caller is
                // always told the result.
                moveFiles.handler.post(new TaskResultRunnable(6, moveFiles, success));
                return;
            }
            case 25: {
                AppCompatActivity appCompatActivity = (AppCompatActivity) obj;
                // The interstitial is skipped when the activity is finishing or destroyed.
                if (!appCompatActivity.isFinishing() && !appCompatActivity.isDestroyed()) {
                    MyInterstitialAd.showInterstitial(appCompatActivity);
                }
                return;
            }
            case 26:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 27:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
                return;
            case 28:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) obj);
                return;
            default:
                SearchBar.a((SearchBar) obj);
                return;
        }
    }
}
