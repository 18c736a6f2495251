/*
 * Runs one of several actions chosen by kind, using two values bound at construction. Kinds 7 and
 * 8 work as a pair for a prayer-time calculation. Kind 7 reads calculation settings from the
 * task's preferences, computes today's prayers, posts a new kind 8 instance to the task's handler
 * and shuts down the task's executor. Kind 8 then hands the resulting list to the task's listener
 * on the handler's thread. The other kinds react to an account-deletion result code, a text
 * field's drawable, a city lookup result, a premium error message and a bookmark action code.
 */
package unnamed

import android.app.Dialog
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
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
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import java.util.Calendar
import java.util.Locale

/** Runnable whose body is chosen by [kind], working on the two bound values. */
class DispatchingRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Each branch casts first and second to the types it needs, so a mismatched pair fails with
     * ClassCastException. A kind with no branch does nothing.
     */
    override fun run() {
        when (kind) {
            2 -> {
                val delete = first as ActivityAccountDelete
                val integer = second as Int?
                try {
                    // If the code is null, the non-null assertion throws, and the surrounding
                    // catch swallows that along with any other failure, so nothing is shown.
                    val intValue: Int = integer!!
                    // Zero means success. Codes 11 to 15 each show their own error string, and any
                    // other non-zero code is ignored.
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
                            // On success, the signed-in user's ID token is force-refreshed, with
                            // completion and failure going to separate listeners bound to this
                            // activity. The success message is shown whether or not a user is
                            // signed in.
                            currentUser.getIdToken(true).addOnCompleteListener(AccountDeleteListener(delete, currentUser, 0) as OnCompleteListener<GetTokenResult>)
                                .addOnFailureListener(DeleteFailureListener(delete, 3))
                        }
                        App.showSuccessMessage(delete, delete.getString(R.string.auth_success_deleteaccount))
                    }
                } catch (e: Exception) {
                }
            }
            3 -> {
                val drawable = first as Drawable?
                val view = second as AppCompatAutoCompleteTextView
                // The end drawable is shown only while the field has focus and non-empty text;
                // otherwise it is cleared. The start, top and bottom drawables are always cleared.
                view.setCompoundDrawablesRelative(null, null,
                    if (drawable == null || !view.hasFocus() || view.text == null
                        || view.text.length <= 0) null else drawable, null)
            }
            4 -> {
                val city = first as ActivityPTimeMapChooseCity
                val result = second as String?
                if (!city.activity.isFinishing) {
                    // The progress dialog is dismissed only while the activity is not finishing,
                    // and any failure during dismissal is ignored so the result is still handled.
                    try {
                        val dialog: Dialog? = city.progressDialog
                        if (dialog != null && dialog.isShowing) {
                            city.progressDialog.dismiss()
                        }
                    } catch (e: Exception) {
                    }
                }
                // A null result does nothing further. A result made only of characters up to and
                // including space shows an error and leaves the screen open.
                if (result != null) {
                    if (result.trim { it <= ' ' }.isNotEmpty()) {
                        // The coordinates are stored as strings, each through its own editor with
                        // an asynchronous apply.
                        city.prefs.edit().putString("longitude", city.longitude.toString()).apply()
                        city.prefs.edit().putString("latitude", city.latitude.toString()).apply()
                        // The Hijri adjustment is refreshed unless the autoHijri preference has
                        // been set to false, since it defaults to true.
                        if (city.prefs.getBoolean("autoHijri", true)) {
                            App.updateHijriAdjustment(city.activity)
                        }
                        try {
                            // This blocks the calling thread for 300 ms before the activity
                            // finishes, and an interrupt is swallowed.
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
                    builder.setMessage(message)
                    // The neutral button has no listener, so its only effect is the dialog's own
                    // dismissal.
                    builder.setNeutralButton(premium.resources.getString(R.string.close), null)
                    builder.create().show()
                } catch (e: Exception) {
                }
            }
            6 -> {
                val quran = first as ActivityQuran
                val integer = second as Int
                // Code 90 starts a bookmark import for the signed-in user and does nothing when no
                // one is signed in. Any other code closes the loading dialog and shows the bookmark
                // folder dialog.
                if (integer == 90) {
                    val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
                    if (currentUser != null) {
                        AuthImport().importData(quran, currentUser, quran.bookmarkQuery, quran.lastReadQuery, true, false, 0, QuranCallbacks(quran))
                    }
                } else {
                    try {
                        val dialog: Dialog? = quran.loadingDialog
                        if (dialog != null && dialog.isShowing) {
                            quran.loadingDialog.dismiss()
                        }
                    } catch (e: Exception) {
                    }
                    // The folder dialog is shown even if dismissing the loading dialog failed.
                    quran.showBookmarkFolderDialog(quran.pendingMark)
                }
            }
            7 -> {
                val task = first as CalcPTimeTask
                val ull = second as UserLatLong
                val executor = task.executor
                val prefs = task.prefs
                try {
                    // Missing preferences default to calculation method 0, juristic method 0 and
                    // high-latitude adjustment 3.
                    val calcMethod = App.readIntPreference(prefs, "typeCalcNew", 0)
                    val juristic = App.readIntPreference(prefs, "typeJuristic", 0)
                    App.readIntPreference(prefs, "typeTimeFormat", 0)
                    val adjustHighLat = App.readIntPreference(prefs, "typeAdjustHighLat", 3)
                    val time = PrayTime(calcMethod, juristic, adjustHighLat)
                    // The calendar holds the current moment in the default locale, so the times
                    // computed are for today at the given coordinates.
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    val longitude = ull.longitude
                    val latitude = ull.latitude
                    val list: ArrayList<Prayer> = time.getPrayerTimes(task.context, task.prefs, calendar, latitude, longitude)
                    // The result goes back through the task's handler as a kind 8 instance, so
                    // onCalcDone runs on that handler's thread, not on the worker thread.
                    task.handler.post(DispatchingRunnable(8, task, list))
                } finally {
                    // The executor is shut down even when reading preferences or computing throws.
                    // In that case the exception leaves run and no kind 8 result is posted.
                    executor.shutdown()
                }
            }
            8 -> {
                val task = first as CalcPTimeTask
                val list = second as ArrayList<Prayer>
                // The list is delivered as is. This kind expects the task and list that kind 7
                // binds.
                task.listener.onCalcDone(list)
            }
        }
    }
}
