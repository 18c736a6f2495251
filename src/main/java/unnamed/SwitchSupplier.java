/*
 * A no-argument supplier whose kind decides the value it builds on each call. Kind 0 returns a
 * zero Long, and kind 1 builds a map from each CharDirectionality entry's value to that entry.
 * Kinds 2 and 3 return values from static FrameworkSQLiteDatabase methods, and kind 4 and above
 * return values from static TriggerBasedInvalidationTracker methods.
 */
package unnamed;

import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;
import kotlin.time.AbstractLongTimeSource;

public final class SwitchSupplier implements Function0 {
   public final int kind;

   public SwitchSupplier(int kind) {
      this.kind = kind;
   }

   /**
    * This constructor always sets kind 0, so invoke returns 0L whatever source is passed.
    */
   public SwitchSupplier(AbstractLongTimeSource source) {
      this.kind = 0;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return 0L;
      case 1:
         // Maps each directionality's value to its entry
         Iterable entries = CharDirectionality.d;
         int expectedSize = MapsKt.e(CollectionsKt.k(entries, 10));
         // The capacity floor is 16, and a larger size comes from the helper's result for the
         // entry count.
         int capacity = expectedSize < 16 ? 16 : expectedSize;
         // A LinkedHashMap keeps the entries in iteration order; if two entries share a key, the
         // later one replaces the earlier.
         Map byValue = new LinkedHashMap(capacity);

         for (Object entry : entries) {
            byValue.put(((CharDirectionality)entry).a, entry);
         }

         return byValue;
      case 2:
         return FrameworkSQLiteDatabase.e();
      case 3:
         return FrameworkSQLiteDatabase.a();
      case 4:
         return TriggerBasedInvalidationTracker.e();
      case 5:
         return TriggerBasedInvalidationTracker.b();
      case 6:
         return TriggerBasedInvalidationTracker.a();
      case 7:
         return TriggerBasedInvalidationTracker.f();
      default:
         return TriggerBasedInvalidationTracker.d();
      }
   }
}
