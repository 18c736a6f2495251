package unnamed

import android.app.Dialog
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable
import com.prirovio.alquran.ActivityAccountDelete
import com.prirovio.alquran.ActivityPTimeMapChooseCity
import com.prirovio.alquran.ActivityPremium
import com.prirovio.alquran.ActivityQuran
import com.prirovio.alquran.App
import com.prirovio.alquran.R
import com.prirovio.alquran.bookmarkonline.AuthImport
import com.prirovio.alquran.items.Prayer
import com.prirovio.alquran.items.UserLatLong
import com.prirovio.alquran.tasks.CalcPTimeTask
import com.prirovio.alquran.utils.PrayTime
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.inappmessaging.ExperimentPayloadProto
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref

/** Runnable whose body is chosen by [kind], working on the two bound values. */
class DispatchingRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Each branch casts first and second to the types it needs, so a mismatched pair fails with
     * ClassCastException. Every kind from 29 upward falls into the strict-mode branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                AbtIntegrationHelper.a(first as AbtIntegrationHelper, second as ArrayList<*>)
            }
            1 -> {
                AbtIntegrationHelper.b(first as AbtIntegrationHelper, second as ExperimentPayloadProto.ExperimentPayload)
            }
            2 -> {
                val delete = first as ActivityAccountDelete
                val integer = second as Int?
                try {
                    // A null code throws here and is swallowed by the catch below, so nothing is
                    // shown.
                    val intValue: Int = integer!!
                    // 0 means the deletion succeeded. Codes 11 to 15 show their own error strings,
                    // and any other code is ignored without a message.
                    if (intValue != 0) {
                        when (intValue) {
                            11 -> App.showErrorMessage(delete, delete.getString(R.string.auth_error_11))
                            12 -> App.showErrorMessage(delete, delete.getString(R.string.auth_error_12))
                            13 -> App.showErrorMessage(delete, delete.getString(R.string.auth_error_13))
                            14 -> App.showErrorMessage(delete, delete.getString(R.string.auth_error_14))
                            15 -> App.showErrorMessage(delete, delete.getString(R.string.auth_error_15))
                            else -> {
                            }
                        }
                    } else {
                        delete.onDeleteSuccess()
                        val currentUser: FirebaseUser? = delete.auth.currentUser
                        if (currentUser != null) {
                            // Passing true forces a fresh ID token after the deletion. A failure
                            // is handed to the failure listener and does not stop the success
                            // message below.
                            currentUser.getIdToken(true).addOnCompleteListener(SwitchCompleteListener(delete, currentUser, 0))
                                .addOnFailureListener(SwitchFailureListener(delete, 3))
                        }
                        App.showSuccessMessage(delete, delete.getString(R.string.auth_success_deleteaccount))
                    }
                } catch (e: Exception) {
                }
            }
            3 -> {
                val drawable = first as Drawable?
                val view = second as AppCompatAutoCompleteTextView
                // The end drawable is shown only while the field has focus and holds text;
                // otherwise it is cleared, and the start, top and bottom slots are always cleared.
                view.setCompoundDrawablesRelative(null, null,
                    if (drawable == null || !view.hasFocus() || view.text == null
                        || view.text.length <= 0) null else drawable, null)
            }
            4 -> {
                val city = first as ActivityPTimeMapChooseCity
                val result = second as String?
                if (!city.activity.isFinishing) {
                    try {
                        val dialog: Dialog? = city.progressDialog
                        if (dialog != null && dialog.isShowing) {
                            city.progressDialog.dismiss()
                        }
                    } catch (e: Exception) {
                    }
                }
                // A null result does nothing further. A blank or whitespace-only result shows the
                // "cannot get city" error instead of saving.
                if (result != null) {
                    if (result.trim { it <= ' ' }.isNotEmpty()) {
                        // Coordinates are stored as strings under "longitude" and "latitude"
                        // before the activity finishes, so the saved location is already in
                        // preferences when it closes.
                        city.prefs.edit().putString("longitude", city.longitude.toString()).apply()
                        city.prefs.edit().putString("latitude", city.latitude.toString()).apply()
                        // When the "autoHijri" preference is absent, it counts as on.
                        if (city.prefs.getBoolean("autoHijri", true)) {
                            App.updateAutoHijri(city.activity)
                        }
                        try {
                            // Short pause before finishing; an interruption is ignored and
                            // finishing still proceeds.
                            Thread.sleep(300L)
                        } catch (e: Exception) {
                        }
                        city.finish()
                    } else {
                        App.showErrorMessage(city.activity, city.resources.getString(R.string.msg_cannot_get_city_result_error))
                    }
                }
            }
            5 -> {
                val premium = first as ActivityPremium
                val message = second as String?
                try {
                    val activity = premium.activity
                    val builder = MaterialAlertDialogBuilder(activity)
                    builder.setTitle(premium.resources.getString(R.string.premium_error_title))
                    // The message may be null; any failure building or showing the dialog is
                    // swallowed.
                    builder.setMessage(message)
                    builder.setNeutralButton(premium.resources.getString(R.string.close), null)
                    builder.create().show()
                } catch (e: Exception) {
                }
            }
            6 -> {
                val quran = first as ActivityQuran
                val integer = second as Int
                // Code 90 starts a bookmark import for the signed-in user and does nothing when no
                // one is signed in. Any other code closes the progress dialog and redisplays the
                // current position.
                if (integer == 90) {
                    val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
                    if (currentUser != null) {
                        AuthImport().startImport(quran, currentUser, quran.bookmarkData, quran.bookmarkSettings, true, false, 0, QuranImportCallback(quran))
                    }
                } else {
                    try {
                        val dialog: Dialog? = quran.progressDialog
                        if (dialog != null && dialog.isShowing) {
                            quran.progressDialog.dismiss()
                        }
                    } catch (e: Exception) {
                    }
                    quran.showContent(quran.currentPosition)
                }
            }
            7 -> {
                val task = first as CalcPTimeTask
                val ull = second as UserLatLong
                val executor = task.executor
                val prefs = task.prefs
                try {
                    val calcMethod = App.readIntPreference(prefs, "typeCalcNew", 0)
                    val juristic = App.readIntPreference(prefs, "typeJuristic", 0)
                    // The time-format value is read and then discarded; the calculation does not
                    // use it.
                    App.readIntPreference(prefs, "typeTimeFormat", 0)
                    // Missing preferences default to 0, except high-latitude adjustment, which
                    // defaults to 3.
                    val adjustHighLat = App.readIntPreference(prefs, "typeAdjustHighLat", 3)
                    val time = PrayTime(calcMethod, juristic, adjustHighLat)
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    val longitude = ull.longitude
                    val latitude = ull.latitude
                    val list: ArrayList<Prayer> = time.calculatePrayers(task.context, task.prefs, calendar, longitude, latitude)
                    // The result goes back through the task's handler as kind 8, so onCalcDone
                    // runs on that handler's thread rather than on the executor.
                    task.handler.post(DispatchingRunnable(8, task, list))
                } finally {
                    // The executor is shut down even when the calculation throws, so each task's
                    // executor runs this job once.
                    executor.shutdown()
                }
            }
            8 -> {
                val task = first as CalcPTimeTask
                val list = second as ArrayList<Prayer>
                task.listener.onCalcDone(list)
            }
            9 -> {
                val supplier = first as Supplier<*>
                val runnable = second as Runnable
                val thread = Thread.currentThread()
                val name = thread.name
                // The supplied name is applied only for the duration of runnable.run(); the old
                // name is restored in finally, and only if the rename succeeded.
                val renamed = Callables.trySetName(supplier.get() as String?, thread)
                try {
                    runnable.run()
                } finally {
                    if (renamed) {
                        Callables.trySetName(name, thread)
                    }
                }
            }
            10 -> {
                CancelWorkRunnable.d(first as WorkManagerImpl, second as UUID)
            }
            11 -> {
                CancelWorkRunnable.f(first as WorkDatabase, second as WorkManagerImpl)
            }
            12 -> {
                ConstraintTracker.a(first as List<*>, second as ConstraintTracker<*>)
            }
            13 -> {
                CreateDigitalCredentialController.`$r8$lambda$274CEehyqW22xyQS_KeKm1ZXMUE`(first as CreateDigitalCredentialController, second as CreateCredentialResponse)
            }
            14 -> {
                CreatePasswordCredentialController.`$r8$lambda$XIRfo0sGk007R50jaDwwyr4p0aU`(first as CreatePasswordCredentialController, second as CreateCredentialResponse)
            }
            15 -> {
                CreatePublicKeyCredentialController.`$r8$lambda$BRPev__kVq7w295qbsSiomk3uFU`(first as CredentialManagerCallback<*, *>, second as CreateCredentialException)
            }
            16 -> {
                CreatePublicKeyCredentialController.`$r8$lambda$87J9bQWIR7JRQRUDAAURv25N6wY`(first as CreatePublicKeyCredentialController, second as CreateCredentialResponse)
            }
            17 -> {
                CredentialProviderBeginSignInController.`$r8$lambda$_RaDe6ZUbrDHSJWX8gfn1FerUD0`(first as CredentialProviderBeginSignInController, second as GetCredentialUnknownException)
            }
            18 -> {
                CredentialProviderBeginSignInController.`$r8$lambda$7zoW7PVK_eq8WIYlTX7GtGZEz6c`(first as CredentialProviderBeginSignInController, second as GetCredentialResponse)
            }
            19 -> {
                CredentialProviderBeginSignInController.`$r8$lambda$bX94tmVfw35tJWeqEKGAQZzZkaQ`(first as CredentialProviderBeginSignInController, second as Ref.ObjectRef<*>)
            }
            20 -> {
                CredentialProviderController.`$r8$lambda$6Usb3RlKxkx2BBb45dTT9Y_sTP8`(first as CredentialManagerCallback<*, *>, second)
            }
            21 -> {
                CredentialProviderCreatePasswordController.`$r8$lambda$Ouy92hLAUwNAoROWelNBYm7ZzyE`(first as CredentialProviderCreatePasswordController, second as CreateCredentialResponse)
            }
            22 -> {
                CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$JQpD973YytEMzThng4Yv_N47YvY`(first as CredentialProviderCreatePublicKeyCredentialController, second as CreateCredentialResponse)
            }
            23 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$jigFRmIFm0Qy9WlfkuNIm3MbEEk`(first as CredentialProviderGetSignInIntentController, second as GetCredentialUnknownException)
            }
            24 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$fNn2sods0o4EhIetJSRAYQ11CJQ`(first as CredentialProviderGetSignInIntentController, second as Ref.ObjectRef<*>)
            }
            25 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$qynShnDH1EKYkeaXnveY_I0znos`(first as CredentialProviderGetSignInIntentController, second as GetCredentialResponse)
            }
            26 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$Cmnu7D1xBd3C_XXquA4NODPoz0k`(first as CredentialProviderGetSignInIntentController, second as GetCredentialUnsupportedException)
            }
            27 -> {
                DispatchQueue.a(first as DispatchQueue, second as Runnable)
            }
            28 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(first as ExtensionEmbeddingBackend.SplitListenerWrapper, second as ArrayList<*>)
            }
            else -> {
                FragmentStrictMode.b(first as FragmentStrictMode.Policy, second as Violation)
            }
        }
    }
}
