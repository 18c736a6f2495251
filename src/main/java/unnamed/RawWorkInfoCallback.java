/*
 * Kotlin Function1 bound to a stored RawWorkInfoDao_Impl and SQLiteConnection. invoke casts its
 * argument to an ArrayMap and passes dao, connection and map to RawWorkInfoDao_Impl.e when caseId
 * is 0, or to RawWorkInfoDao_Impl.a otherwise, and returns the result.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RawWorkInfoCallback implements Function1 {
    public final int caseId;
    public final SQLiteConnection connection;
    public final RawWorkInfoDao_Impl daoImpl;

    public RawWorkInfoCallback(RawWorkInfoDao_Impl rawWorkInfoDao_Impl, SQLiteConnection sQLiteConnection, int i) {
        this.caseId = i;
        this.daoImpl = rawWorkInfoDao_Impl;
        this.connection = sQLiteConnection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        SQLiteConnection sQLiteConnection = this.connection;
        RawWorkInfoDao_Impl rawWorkInfoDao_Impl = this.daoImpl;
        // The cast runs before the switch, so an argument of any other type throws
        // ClassCastException in both branches.
        ArrayMap _moretags_of_workProgress = (ArrayMap) obj;
        switch (i) {
            case 0:
                return RawWorkInfoDao_Impl.e(rawWorkInfoDao_Impl, sQLiteConnection, _moretags_of_workProgress);
            default:
                return RawWorkInfoDao_Impl.a(rawWorkInfoDao_Impl, sQLiteConnection, _moretags_of_workProgress);
        }
    }
}
