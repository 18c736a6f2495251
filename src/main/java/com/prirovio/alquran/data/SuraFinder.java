/*
 * Turns a typed sura name or number into a sura number by normalizing the query and comparing it
 * with each localized sura name from the app resources.
 */
package com.prirovio.alquran.data;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;

import java.util.Locale;

/**
 * Finds the sura a typed name means, ignoring case, spaces, hyphens and the article ("al baqarah",
 * "Al-Baqarah" and "baqarah" all give 2).
 */
public class SuraFinder {

    private static String key(String s) {
        // Keeps only letters and decimal digits after lowercasing, so "Al-Baqarah" becomes
        // "albaqarah".
        return s.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{Nd}]", "");
    }

    /** The sura number 1..114 for a name or number, with or without a leading "surah", or -1. */
    public int findSura(String query) {
        String q = key(query.replaceFirst("(?i)^\\s*(?:surah|sura|surat|sourate|chapter|qs)\\.?\\s+", ""));
        if (q.isEmpty()) return -1;
        // Up to three digits are read as a number; 0 or anything above 114 gives -1.
        if (q.matches("\\d{1,3}")) {
            int n = Integer.parseInt(q);
            return n >= 1 && n <= 114 ? n : -1;
        }
        String[] names = App.instance.getResources().getStringArray(R.array.sura_name);
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            int dash = name.indexOf('-');
            // A prefix of one to three characters before the first hyphen counts as the article
            // and may be left out. The first matching name wins.
            if (q.equals(key(name)) || (dash > 0 && dash <= 3 && q.equals(key(name.substring(dash + 1)))))
                return i + 1;
        }
        return -1;
    }
}
