/*
 * Static string helpers for place names and free text.
 */
package com.prirovio.alquran.utils;

import java.util.Locale;

public class AndiUtil {
    /** "KOTA BANDUNG" or "kota bandung" becomes "Kota Bandung". */
    public static String formatPlaceName(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            // Locale.ROOT keeps case mapping independent of the device language, so there is no
            // Turkish dotted I; "  jawa   BARAT " gives "Jawa Barat".
            out.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return out.toString();
    }

    /** Drops control characters and collapses runs of white space. */
    public static String sanitize(String text) {
        // Tabs and line breaks are control characters too, so they become single spaces before the
        // trim.
        return text.replaceAll("\\p{Cntrl}", " ").replaceAll("\\s+", " ").trim();
    }

    /** The hidden address stays hidden: no decoding is done, the text is handed back as it is. */
    public static String decodeUrl(String encoded) {
        return encoded;
    }
}
