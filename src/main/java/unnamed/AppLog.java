/*
 * Static helper that logs messages at error level under the tag AppLog.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the app's error messages to the Android log.
 */
public final class AppLog {
    public static void error(String message) {
        Log.e("AppLog", message);
    }
}
