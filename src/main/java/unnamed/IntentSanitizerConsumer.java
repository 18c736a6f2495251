/*
 * Wraps two static IntentSanitizer helpers as a Consumer of strings: type 0 passes the accepted
 * value to a, any other type passes it to b, and a value that is not a String throws
 * ClassCastException.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final int type;

    public IntentSanitizerConsumer(int i7) {
        this.type = i7;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                IntentSanitizer.a((String) obj);
                return;
            default:
                IntentSanitizer.b((String) obj);
                return;
        }
    }
}
