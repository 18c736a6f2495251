/*
 * A one-argument function bound to a RoomDatabase that passes its argument to one of three static
 * RoomDatabase methods, chosen by kind. Kind 0 and any kind above 1 expect a
 * SupportSQLiteDatabase, and kind 1 expects a DatabaseConfiguration. The method's return value is
 * passed back unchanged.
 */
package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

public final class RoomDatabaseCallback implements Function1 {
   public final int kind;
   public final RoomDatabase database;

   public RoomDatabaseCallback(RoomDatabase database, int kind) {
      this.kind = kind;
      this.database = database;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      RoomDatabase database = this.database;
      switch(kind) {
      case 0:
         return RoomDatabase.b(database, (SupportSQLiteDatabase)value);
      case 1:
         return RoomDatabase.c(database, (DatabaseConfiguration)value);
      default:
         return RoomDatabase.a(database, (SupportSQLiteDatabase)value);
      }
   }
}
