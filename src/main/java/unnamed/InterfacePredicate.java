/*
 * A Guava predicate that is true only for Class objects that are interfaces; any input that is not
 * a Class throws on the cast.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class InterfacePredicate implements Predicate {
   @Override
   public final boolean apply(Object value) {
      return ((Class)value).isInterface();
   }
}
