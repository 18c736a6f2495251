/*
 * Turns a single Any? argument into a result chosen by a fixed integer kind, so one class can
 * serve as many different one-argument functions. Most kinds cast the argument to the type the
 * target expects and pass it to a static helper on another class. A few kinds test a character or
 * null directly. Kind 29, and any kind without its own branch, renders a Kotlin type projection as
 * text. The kind is set at construction and there is no other state, so one instance can be
 * invoked any number of times.
 */
package unnamed

import android.animation.Animator
import androidx.core.animation.AnimatorKt
import androidx.credentials.provider.Action
import androidx.credentials.provider.AuthenticationAction
import androidx.credentials.provider.BeginGetCredentialOption
import androidx.credentials.provider.CreateEntry
import androidx.credentials.provider.CredentialEntry
import androidx.credentials.provider.utils.BeginCreateCredentialUtil
import androidx.credentials.provider.utils.BeginGetCredentialUtil
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.Data
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.utils.PreferenceUtils
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry

/** One-argument function without captured state; [kind] selects the body. */
class ArgumentClassifier(val kind: Int) : (Any?) -> Any? {

    // Used for rendering a type projection of the given type reference.
    constructor(reference: TypeReference) : this(29)

    /**
     * Each cast is unchecked, so an argument of the wrong type for the kind throws
     * ClassCastException. A null passed to a kind that casts to Char also fails instead of
     * returning false.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return AnimatorKt.b(arg as Animator)
            1 -> return AnimatorKt.a(arg as Animator)
            2 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.a(arg as SupportSQLiteDatabase)
            }
            3 -> {
                return BeginCreateCredentialUtil.Companion.d(arg as CreateEntry)
            }
            4 -> {
                return BeginCreateCredentialUtil.Companion.f(arg as CreateEntry)
            }
            5 -> {
                return BeginGetCredentialUtil.Companion.m(arg as Action)
            }
            6 -> {
                return BeginGetCredentialUtil.Companion.j(arg as Action)
            }
            7 -> {
                return BeginGetCredentialUtil.Companion.d(arg as AuthenticationAction)
            }
            8 -> {
                return BeginGetCredentialUtil.Companion.r(arg as AuthenticationAction)
            }
            9 -> {
                return BeginGetCredentialUtil.Companion.t(arg as CredentialEntry)
            }
            10 -> {
                return BeginGetCredentialUtil.Companion.a(arg as CredentialEntry)
            }
            11 -> {
                return BeginGetCredentialUtil.Companion.n(arg as BeginGetCredentialOption)
            }
            12 -> {
                return CoroutineDispatcher.Key.a(arg as CoroutineContext.Element)
            }
            13 -> {
                return Data.a(arg as Map.Entry<*, *>)
            }
            14 -> {
                return ExecutorCoroutineDispatcher.Key.a(arg as CoroutineContext.Element)
            }
            15 -> {
                // This is the identity case: the argument comes back unchanged, including null.
                return arg
            }
            16 -> {
                // Kinds 16 and 17 run the same test, as do kinds 19 and 20; they differ only in
                // the kind number that callers pass.
                return (arg as Char) == '-'
            }
            17 -> {
                return (arg as Char) == '-'
            }
            18 -> {
                val charValue = arg as Char

                // Both cases of the letter are accepted, so 'T' and 't' both return true.
                return charValue == 'T' || charValue == 't'
            }
            19 -> {
                return (arg as Char) == ':'
            }
            20 -> {
                return (arg as Char) == ':'
            }
            21 -> {
                val charValue = arg as Char

                // ':' is the character right after '9', so this half-open range accepts exactly
                // the ten ASCII digits: '9' gives true and ':' gives false.
                return '0' <= charValue && charValue < ':'
            }
            22 -> return PreferenceUtils.a(arg as Long?)
            23 -> {
                return ResourceFileSystem.a(arg as ZipEntry)
            }
            24 -> {
                return RoomRawQuery.a(arg as SQLiteStatement)
            }
            25 -> {
                // The result is a Boolean rather than a forwarded value, and every non-null
                // argument gives false.
                return arg == null
            }
            26 -> {
                return SystemIdInfoDao_Impl.c(arg as SQLiteConnection)
            }
            27 -> {
                return TransactorKt.a(arg as SQLiteStatement)
            }
            28 -> {
                return TriggerBasedInvalidationTracker.c(arg as SQLiteStatement)
            }
            else -> {
                // Reached by kind 29 from the secondary constructor and by any kind with no branch
                // above, including negative kinds. The cast fails for anything but a
                // KTypeProjection.
                val captured = arg as KTypeProjection

                val variance: KVariance? = captured.variance
                var str: String?

                if (variance == null) {
                    // A null variance marks the star projection, which renders as a bare asterisk
                    // without looking at the type.
                    str = "*"
                } else {
                    val type: KType? = captured.type

                    // Type references are rendered through asString(true), and any other KType
                    // falls back to its toString().
                    val kTypeKClass = type as? TypeReference

                    if (kTypeKClass != null) {
                        str = kTypeKClass.asString(true)
                    } else {
                        str = type.toString()
                    }

                    // KVariance declares INVARIANT, IN and OUT in that order. Ordinal 0 keeps the
                    // bare type, 1 prefixes "in " and 2 prefixes "out ". For example, an OUT
                    // projection whose type renders as T becomes "out T".
                    val i = variance.ordinal

                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                str = "out " + str
                            } else {
                                ExhaustiveWhen.noBranchMatched()
                                str = null
                            }
                        } else {
                            str = "in " + str
                        }
                    }
                }

                return str
            }
        }
    }
}
