/*
 * Function4 that keeps a SupportSQLiteQuery. When invoked, it casts its four arguments and passes
 * them with that query to FrameworkSQLiteDatabase.f, returning the result as is.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

public final class FrameworkQueryCursorFactory implements Function4 {
    public final SupportSQLiteQuery query;

    public FrameworkQueryCursorFactory(SupportSQLiteQuery supportSQLiteProgram) {
        this.query = supportSQLiteProgram;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        SQLiteCursorDriver sQLiteCursorDriver = (SQLiteCursorDriver) obj2;
        String str = (String) obj3;
        SQLiteQuery sQLiteQuery = (SQLiteQuery) obj4;
        return FrameworkSQLiteDatabase.f(this.query, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
    }
}
