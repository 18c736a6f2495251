/*
 * Binds a name, a list and a WorkSpec DAO into a Kotlin function that runs one of three DAO
 * helpers on the SQLiteConnection it receives.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WorkSpecConnectionFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = this.name;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        // Kind 0 calls K, kind 1 L and any other kind M; each gets the same stored name, list and
        // dao plus the connection, and its return value is passed straight back.
        switch (this.kind) {
            case 0:
                return WorkSpecDao_Impl.K(str, this.values, this.dao, sQLiteConnection);
            case 1:
                return WorkSpecDao_Impl.L(str, this.values, this.dao, sQLiteConnection);
            default:
                return WorkSpecDao_Impl.M(str, this.values, this.dao, sQLiteConnection);
        }
    }

    /**
     * The connection is not stored; one is supplied on each invoke, so the same function can run
     * against different connections.
     */
    public WorkSpecConnectionFunction(String str, List list, WorkSpecDao_Impl workSpecDao_Impl, int callbackId) {
        this.kind = callbackId;
        this.name = str;
        this.values = list;
        this.dao = workSpecDao_Impl;
    }

    public final WorkSpecDao_Impl dao;
    public final String name;
    public final int kind;
    public final List values;
}
