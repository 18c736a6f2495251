/*
 * Logs the throwable's message, or "null" when it has none, together with its stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Writes an error to the log.
 */
public final class Logger {
    public static void error(Throwable error) {
        Log.e("AlQuran", String.valueOf(error.getMessage()), error);
    }
}
