/*
 * Deferred call into one of three static ConnectionPoolImpl methods, each given the stored SQLite
 * driver and name. kind chooses the method, and invoke returns its result unchanged.
 */
package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionPoolInvoker implements Function0 {
    public final int kind;
    public final SQLiteDriver driver;
    public final String name;

    public ConnectionPoolInvoker(SQLiteDriver driver, String name, int kind) {
        this.kind = kind;
        this.driver = driver;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String name = this.name;
        SQLiteDriver driver = this.driver;
        // Kinds 0 and 1 map to a and b. Every other kind maps to d.
        switch (kind) {
            case 0:
                return ConnectionPoolImpl.a(driver, name);
            case 1:
                return ConnectionPoolImpl.b(driver, name);
            default:
                return ConnectionPoolImpl.d(driver, name);
        }
    }
}
