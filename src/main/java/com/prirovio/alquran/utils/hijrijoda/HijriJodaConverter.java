/*
 * Converts a Calendar instant into a Hijri date string through Joda-Time's Islamic chronology,
 * giving day, month name and year followed by H. Both static methods share the same steps and
 * differ only in their month-name table, and any failure yields an empty string.
 */
package com.prirovio.alquran.utils.hijrijoda;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;

public final class HijriJodaConverter {
    public static String formatHijriDate(Calendar calendar) {
        // Index 0 is blank so an Islamic month number from 1 to 12 selects its name directly; for
        // example, 9 selects Ramadan.
        String[] HIJRI_MONTHS = { "", "Muharram", "Safar", "Rabiul Awal",
                "Rabiul Akhir", "Jumadil Awal", "Jumadil Akhir", "Rajab",
                "Sya'ban", "Ramadan", "Syawal", "DzulKaidah", "DzulHijjah" };
        try {
            String theDate = new DateTime(calendar).withChronology(
                    IslamicChronology.getInstance()).toString("d MMMM YYYY");
            String[] datePart = theDate.split(" ");
            // The month token is read as a number, and a non-numeric token throws into the catch.
            int monthNumber = Integer.parseInt(datePart[1]);
            return datePart[0] + " " + HIJRI_MONTHS[monthNumber] + " "
                    + datePart[2] + "H";
        } catch (final Exception e) {
            // Callers receive an empty string instead of an exception.
            return "";
        }
    }

    public static String formatHijriDateShort(Calendar calendar) {
        // Same layout as the long table, with only the Rabi and Jumadil names shortened.
        String[] HIJRI_MONTHS = { "", "Muharram", "Safar", "Rab Awal",
                "Rab Akhir", "Jum Awal", "Jum Akhir", "Rajab", "Sya'ban",
                "Ramadan", "Syawal", "DzulKaidah", "DzulHijjah" };
        try {
            String theDate = new DateTime(calendar).withChronology(
                    IslamicChronology.getInstance()).toString("d MMMM YYYY");
            String[] datePart = theDate.split(" ");
            int monthNumber = Integer.parseInt(datePart[1]);
            return datePart[0] + " " + HIJRI_MONTHS[monthNumber] + " "
                    + datePart[2] + "H";
        } catch (final Exception e) {
            return "";
        }
    }
}
