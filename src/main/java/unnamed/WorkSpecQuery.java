/*
 * A function applied to a SQLiteConnection that calls one of three static WorkSpecDao_Impl
 * methods, chosen by kind, passing a fixed work spec id and the stored timestamp. The method's
 * result is returned unchanged, and an argument that is not a SQLiteConnection fails the cast.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQuery implements Function1 {
   public final int kind;
   public final long timestamp;
   public final String workSpecId;

   public WorkSpecQuery(int kind, long timestamp, String workSpecId) {
      this.kind = kind;
      this.timestamp = timestamp;
      this.workSpecId = workSpecId;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      String workSpecId = this.workSpecId;
      long timestamp = this.timestamp;
      SQLiteConnection connection = (SQLiteConnection)value;
      switch(kind) {
      case 0:
         return WorkSpecDao_Impl.s(workSpecId, timestamp, connection);
      case 1:
         return WorkSpecDao_Impl.y(workSpecId, timestamp, connection);
      default:
         return WorkSpecDao_Impl.w(workSpecId, timestamp, connection);
      }
   }
}
