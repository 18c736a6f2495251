/*
 * Appends the error's toString to the message and logs the stack trace as well.
 */
package unnamed;

import android.util.Log;

/**
 * Writes an error to the log after the given message.
 */
public final class ErrorTrace {
    public static void trace(Throwable error, String message) {
        Log.e("AlQuran", message + error, error);
    }
}
