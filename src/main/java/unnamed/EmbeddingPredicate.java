/*
 * A java.util.function.Predicate over a set held for the window embedding adapter. Kind 0 tests an
 * Intent and any other kind tests an Activity, each through a static EmbeddingAdapter method.
 * Passing an object of the wrong type for the kind throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.EmbeddingAdapter;

import java.util.Set;
import java.util.function.Predicate;

public final class EmbeddingPredicate implements Predicate {
   public final int kind;
   public final Set windowSet;

   public EmbeddingPredicate(Set windowSet, int kind) {
      this.kind = kind;
      this.windowSet = windowSet;
   }

   @Override
   public final boolean test(Object value) {
      int kind = this.kind;
      Set windowSet = this.windowSet;
      switch(kind) {
      case 0:
         return EmbeddingAdapter.c(windowSet, (Intent)value);
      default:
         return EmbeddingAdapter.b(windowSet, (Activity)value);
      }
   }
}
