/*
 * Both shortcuts call the four-argument form with today's date. The after-Maghrib one adds a day
 * because the Hijri day begins at sunset.
 */
package com.prirovio.alquran.utils;

import android.content.SharedPreferences;

import com.prirovio.alquran.App;
import com.prirovio.alquran.utils.hijrijoda.HijriJodaConverter;

import java.util.Calendar;

/**
 * Today's Hijri date. With autoHijri on (the default) the day adjustment "hijriAdjustment" of the remote
 * config is added.
 */
public class HijriConverter {
    public static String getHijriDate(SharedPreferences prayerPrefs, SharedPreferences remotePrefs) {
        return getHijriDate(prayerPrefs, remotePrefs, Calendar.getInstance(), 0);
    }

    public static String getHijriDateAfterMaghrib(SharedPreferences prayerPrefs, SharedPreferences remotePrefs) {
        return getHijriDate(prayerPrefs, remotePrefs, Calendar.getInstance(), 1);
    }

    public static String getHijriDate(SharedPreferences prayerPrefs, SharedPreferences remotePrefs, Calendar day, int extraDays) {
        // Cloned so the caller's Calendar is left unchanged.
        Calendar calendar = (Calendar) day.clone();
        int adjustment = prayerPrefs.getBoolean("autoHijri", true) ? App.readIntPreference(remotePrefs, "hijriAdjustment", 0) : 0;
        // Example: an adjustment of -1 with extraDays 1 gives a shift of 0, so today's Gregorian
        // date is converted as it is.
        calendar.add(Calendar.DAY_OF_MONTH, adjustment + extraDays);
        return HijriJodaConverter.formatHijriDate(calendar);
    }
}
