/*
 * Adapts a one-argument function call to one of many database helpers chosen by kind, each given
 * the stored string first and the argument second. Kinds 1 to 6 and 10 upward cast the argument to
 * SQLiteConnection for WorkManager DAO helpers, kind 0 casts it to SupportSQLiteDatabase, and
 * kinds 7 and 8 to WorkDatabase. Kind 9 does no database work; it casts the argument to String and
 * merges it with the stored string. An argument whose type does not match its kind's cast throws
 * ClassCastException.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.utils.StatusRunnable;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DatabaseQueryFunction implements Function1 {
    /**
     * Picks the branch; any value above 27 reaches the WorkTagDao_Impl default.
     */
    public final int kind;
    /**
     * Passed as the first argument of every branch; in kind 9 it is the text merged with the
     * message.
     */
    public final String constant;

    @Override
    public final Object invoke(Object arg) {
        int k = kind;
        String s = constant;
        switch (k) {
            case 0: return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.t(s, (SupportSQLiteDatabase) arg);
            case 1: return DependencyDao_Impl.c(s, (SQLiteConnection) arg);
            case 2: return DependencyDao_Impl.a(s, (SQLiteConnection) arg);
            case 3: return DependencyDao_Impl.d(s, (SQLiteConnection) arg);
            case 4: return DependencyDao_Impl.e(s, (SQLiteConnection) arg);
            case 5: return PreferenceDao_Impl.b(s, (SQLiteConnection) arg);
            case 6: return PreferenceDao_Impl.a(s, (SQLiteConnection) arg);
            case 7: return StatusRunnable.a(s, (WorkDatabase) arg);
            case 8: return StatusRunnable.b(s, (WorkDatabase) arg);
            // When the test on the message passes, the longer string wins and the message wins a
            // tie, e.g. message "xyz" against stored "ab" returns "xyz"; otherwise the stored
            // string is prefixed, so stored "ab" and message "cd" give "abcd".
            case 9: {
                String message = (String) arg;
                final String warning = s;
                if (StringsKt.s(message)) {
                    return message.length() >= warning.length() ? message : warning;
                }
                return warning.concat(message);
            }
            case 10: return SystemIdInfoDao_Impl.b(s, (SQLiteConnection) arg);
            case 11: return WorkNameDao_Impl.b(s, (SQLiteConnection) arg);
            case 12: return WorkNameDao_Impl.a(s, (SQLiteConnection) arg);
            case 13: return WorkProgressDao_Impl.b(s, (SQLiteConnection) arg);
            case 14: return WorkProgressDao_Impl.a(s, (SQLiteConnection) arg);
            case 15: return WorkSpecDao_Impl.O(s, (SQLiteConnection) arg);
            case 16: return WorkSpecDao_Impl.F(s, (SQLiteConnection) arg);
            case 17: return WorkSpecDao_Impl.e(s, (SQLiteConnection) arg);
            case 18: return WorkSpecDao_Impl.p(s, (SQLiteConnection) arg);
            case 19: return WorkSpecDao_Impl.j(s, (SQLiteConnection) arg);
            case 20: return WorkSpecDao_Impl.U(s, (SQLiteConnection) arg);
            case 21: return WorkSpecDao_Impl.T(s, (SQLiteConnection) arg);
            case 22: return WorkSpecDao_Impl.r(s, (SQLiteConnection) arg);
            case 23: return WorkSpecDao_Impl.o(s, (SQLiteConnection) arg);
            case 24: return WorkSpecDao_Impl.D(s, (SQLiteConnection) arg);
            case 25: return WorkSpecDao_Impl.h(s, (SQLiteConnection) arg);
            case 26: return WorkSpecDao_Impl.u(s, (SQLiteConnection) arg);
            case 27: return WorkSpecDao_Impl.k(s, (SQLiteConnection) arg);
            default: return WorkTagDao_Impl.c(s, (SQLiteConnection) arg);
        }
    }

    /**
     * Constructor order is string then kind; both fields are final, so an instance keeps one
     * branch and one string for its whole life.
     */
    public DatabaseQueryFunction(String constant, int kind) {
        this.kind = kind;
        this.constant = constant;
    }
}
