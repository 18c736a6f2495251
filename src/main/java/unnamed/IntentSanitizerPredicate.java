/*
 * androidx Predicate that runs one static check from IntentSanitizer.Builder, or Predicate.e,
 * chosen by the kind given at construction. Each branch casts the input to the type its check
 * takes: ComponentName, String, Uri, ClipData or plain Object. It returns that check's boolean.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate
{
    public final int kind;
    
    /**
     * Giving an object of the wrong type for this kind throws ClassCastException instead of
     * returning false.
     */
    @Override
    public final boolean test(final Object o) {
        switch (this.kind) {
            case 0: {
                return IntentSanitizer.Builder.j((ComponentName) o);
            }
            case 1: {
                return IntentSanitizer.Builder.i(o);
            }
            case 2: {
                return IntentSanitizer.Builder.p((String)o);
            }
            case 3: {
                return IntentSanitizer.Builder.l((Uri)o);
            }
            case 4: {
                return IntentSanitizer.Builder.b((String)o);
            }
            case 5: {
                return IntentSanitizer.Builder.k((String)o);
            }
            case 6: {
                return IntentSanitizer.Builder.f((String)o);
            }
            case 7: {
                return IntentSanitizer.Builder.a((ComponentName)o);
            }
            case 8: {
                return IntentSanitizer.Builder.m((Uri)o);
            }
            case 9: {
                return IntentSanitizer.Builder.q((ClipData)o);
            }
            case 10: {
                return IntentSanitizer.Builder.o(o);
            }
            // Kinds other than 0 to 10, negative ones included, all go to Predicate.e.
            default: {
                return Predicate.e(o);
            }
        }
    }
    
    /**
     * The kind is stored without checking its range.
     */
    public IntentSanitizerPredicate(final int kind) {
        this.kind = kind;
    }
}
