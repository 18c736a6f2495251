/*
 * Turns a two-value call into a one-argument function. The value bound at construction and the
 * argument passed at invoke time are cast to the types the chosen kind expects, then forwarded
 * together, mostly to static helpers on other classes. Kind 1 is the exception: it builds a
 * "key=value" string for one map entry itself. Kind 20, and every kind without its own branch,
 * including negative kinds, goes to the last branch, which expects a WorkQuery and a WorkDatabase.
 * Only the two constructor values are stored, so repeated calls all see the same captured value.
 */
package unnamed

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$2`
import kotlin.sequences.`SequencesKt___SequencesKt$minus$3`
import kotlin.text.`MatcherMatchResult$groups$1`
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path

/** One-argument function whose body is chosen by [kind]; [captured] is the bound value. */
class SwitchFunction1(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * The casts are unchecked, so a captured value or argument of the wrong type for the kind
     * throws ClassCastException when the function is invoked, not when it is constructed.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return AbstractCollection.a(captured as AbstractCollection<*>, arg)
            1 -> {
                val captured2 = captured as AbstractMap<*, *>
                val entry = arg as Map.Entry<*, *>

                val key = entry.key
                var str: String
                // The identity check writes a map that contains itself as "(this Map)" instead of
                // calling its own toString. Null keys and values render as "null".
                if (key === captured2) {
                    str = "(this Map)"
                } else {
                    str = key.toString()
                }

                // For example, an entry with key 1 and value "a" becomes "1=a". An entry whose
                // value is the map itself becomes "1=(this Map)".
                val b = StringBuilder().append(str).append('=')

                val objOf = entry.value
                // The value gets the same self-reference check as the key. The branches are
                // written in the opposite order but give the same result.
                if (objOf !== captured2) {
                    str = objOf.toString()
                } else {
                    str = "(this Map)"
                }

                return b.append(str).toString()
            }
            2 -> {
                return AmbiguousColumnResolver.c(captured as Ref.ObjectRef<*>, arg as List<*>)
            }
            3 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(captured as Locale, arg as SupportSQLiteDatabase)
            }
            4 -> {
                return CoroutinesRoom.Companion.a(captured as Callable<*>, arg as SQLiteConnection)
            }
            5 -> {
                // Kinds 5 to 11 each pass the bound controller and the exception to a static
                // helper on that controller's class. Kinds 5, 6, 7, 9 and 10 expect a
                // CreateCredentialException, while kinds 8 and 11 expect a GetCredentialException.
                return CreateDigitalCredentialController.`$r8$lambda$NdEOl_joMLAMc5d7oW9mmtxBZxM`(captured as CreateDigitalCredentialController, arg as CreateCredentialException)
            }
            6 -> {
                return CreatePasswordCredentialController.`$r8$lambda$WH6ECyYb6jc96HjwWqEpztpN57k`(captured as CreatePasswordCredentialController, arg as CreateCredentialException)
            }
            7 -> {
                return CreatePublicKeyCredentialController.`$r8$lambda$TIoKY2xikd5hwSIbqw_Kayv1nqw`(captured as CreatePublicKeyCredentialController, arg as CreateCredentialException)
            }
            8 -> {
                return CredentialProviderBeginSignInController.`$r8$lambda$n7aSE3U_rjxKeAFoZqoUaZPIb7o`(captured as CredentialProviderBeginSignInController, arg as GetCredentialException)
            }
            9 -> {
                return CredentialProviderCreatePasswordController.`$r8$lambda$ZDcjyBeBdr5__IwZB_yDEoQsuUU`(captured as CredentialProviderCreatePasswordController, arg as CreateCredentialException)
            }
            10 -> {
                return CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$hFe_9y1VyKDgbIJEMfGGnLnEIuE`(captured as CredentialProviderCreatePublicKeyCredentialController, arg as CreateCredentialException)
            }
            11 -> {
                return CredentialProviderGetSignInIntentController.`$r8$lambda$jsxFV4hfKXuy2KU6J4DRhMGwtcM`(captured as CredentialProviderGetSignInIntentController, arg as GetCredentialException)
            }
            12 -> {
                return DiskLruCache.a(captured as DiskLruCache, arg as IOException)
            }
            13 -> {
                return ForwardingFileSystem.a(captured as ForwardingFileSystem, arg as Path)
            }
            14 -> {
                // The argument is cast as a nullable Int, so null reaches the helper instead of
                // failing the cast.
                return `MatcherMatchResult$groups$1`.b(captured as `MatcherMatchResult$groups$1`, arg as Int?)
            }
            15 -> {
                return RoomConnectionManager.a(captured as RoomConnectionManager, arg as SupportSQLiteDatabase)
            }
            16 -> {
                return RoomSQLiteQuery.a(captured as RoomSQLiteQuery, arg as SQLiteStatement)
            }
            17 -> {
                // Kinds 17 and 18 pass their values in opposite order. Kind 17 passes the argument
                // first and the captured array second, while kind 18 passes the captured
                // collection first and the argument second.
                return `SequencesKt___SequencesKt$minus$2`.b(arg, captured as Array<*>)
            }
            18 -> {
                return `SequencesKt___SequencesKt$minus$3`.b(captured as Collection<*>, arg)
            }
            19 -> {
                // Both kind 19 and the fallback take a WorkDatabase as the argument. Kind 19 binds
                // a UUID and the fallback binds a WorkQuery.
                return StatusRunnable.f(captured as UUID, arg as WorkDatabase)
            }
            else -> {
                return StatusRunnable.c(captured as WorkQuery, arg as WorkDatabase)
            }
        }
    }
}
