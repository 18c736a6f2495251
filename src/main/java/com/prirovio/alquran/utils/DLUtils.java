/*
 * Uses binary units with one decimal in English format: 45 percent and 1,572,864 bytes give "45% -
 * 1.5 MB".
 */
package com.prirovio.alquran.utils;

import java.util.Locale;

public class DLUtils {

    /** "45% - 1.2 MB" style text for a download in progress. */
    public static String formatProgress(int percent, long bytes) {
        String size = bytes >= 1048576 ? String.format(Locale.ENGLISH, "%.1f MB", bytes / 1048576f)
                : String.format(Locale.ENGLISH, "%.1f KB", bytes / 1024f);
        return percent + "% - " + size;
    }
}
