/*
 * Computes a day's prayer times from the sun's position. computeTimes stores the place and a
 * start-of-day Julian date in fields, refines six sun-based times in two passes of computeOnce,
 * and applies the fixed-minute Isha and the high-latitude limits. It then shifts solar hours to
 * clock hours, and getPrayerTimes adds the time zone and builds Prayer items. The helpers all read
 * the shared fields, so calls on one instance must not overlap.
 */
package com.prirovio.alquran.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.items.Prayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Prayer time calculation from the sun's position. calcMethod picks the Fajr/Isha angles (see METHODS),
 * asrJuristic 0 Shafii (shadow 1x) or 1 Hanafi (2x), adjustHighLats 0 none, 1 middle of the night,
 * 2 one-seventh of the night, 3 angle-based.
 */
public class PrayTime {
    // Fajr angle, Isha angle (or minutes after Maghrib when the third value is 1).
    private static final double[][] METHODS = {
            {20, 18, 0},    // 0 Kemenag RI (Indonesia)
            {18, 17, 0},    // 1 Muslim World League
            {19.5, 17.5, 0}, // 2 Egyptian General Authority
            {18.5, 90, 1},  // 3 Umm al-Qura, Makkah
            {15, 15, 0},    // 4 ISNA (North America)
            {18, 18, 0},    // 5 University of Islamic Sciences, Karachi
    };

    public final int calcMethod;
    public final int asrJuristic;
    public final int adjustHighLats;
    /**
     * Set by computeTimes and read by the private helpers.
     */
    private double lat;
    private double lon;
    private double julianDate;

    public PrayTime(int calcMethod, int asrJuristic, int adjustHighLats) {
        // An out-of-range method falls back to 0; the other two settings are kept as given.
        this.calcMethod = calcMethod >= 0 && calcMethod < METHODS.length ? calcMethod : 0;
        this.asrJuristic = asrJuristic;
        this.adjustHighLats = adjustHighLats;
    }

    /** Imsak, Subuh, Terbit, Dzuhur, Ashar, Maghrib, Isya of the calendar's date, in the place's time zone. */
    public ArrayList<Prayer> getPrayerTimes(Context context, SharedPreferences prefs, Calendar calendar, double latitude, double longitude) {
        double timezone;
        // A stored API offset wins. Otherwise the device zone's offset is read at noon of that
        // date, so that day's daylight-saving state is used.
        if (prefs.getBoolean("usingTimezoneFromAPIV2", false)) {
            timezone = App.getDoublePref(prefs, "timezoneFromAPIV2", 0.0);
        } else {
            Calendar noon = (Calendar) calendar.clone();
            noon.set(Calendar.HOUR_OF_DAY, 12);
            timezone = TimeZone.getDefault().getOffset(noon.getTimeInMillis()) / 3600000.0;
        }
        double[] times = computeTimes(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), latitude, longitude, timezone);
        String[] names = context.getResources().getStringArray(R.array.prayer_names);
        ArrayList<Prayer> list = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            // Rounds the wrapped hours to the nearest minute: 4.755 h is 285.3 min, and +0.5 then
            // floor give 285, so 04:45. The % 1440 turns a rounded 24:00 into 00:00, and a NaN
            // time casts to 0.
            int minutes = (int) Math.floor(fixHour(times[i]) * 60 + 0.5) % 1440;
            list.add(new Prayer(names[i], minutes / 60, minutes % 60, i + 1));
        }
        return list;
    }

    /** The seven times as hours of the local day. */
    public double[] computeTimes(int year, int month, int day, double latitude, double longitude, double timezone) {
        lat = latitude;
        lon = longitude;
        // julian gives 0h UT of the date. Subtracting longitude/360 of a day moves it to about
        // local mean midnight, the base that the day fractions below are added to.
        julianDate = julian(year, month, day) - longitude / (15 * 24.0);
        double[] t = {5, 6, 12, 13, 18, 18};
        // Declination and equation of time depend on the moment, so each pass re-evaluates them at
        // the previous pass's times.
        for (int i = 0; i < 2; i++) {
            t = computeOnce(t);
        }
        double[] method = METHODS[calcMethod];
        double fajr = t[0], sunrise = t[1], dhuhr = t[2], asr = t[3], sunset = t[4], isha = t[5];
        if (method[2] == 1) {
            isha = sunset + method[1] / 60.0;
        }
        double night = timeDiff(sunset, sunrise);
        double fajrPortion = nightPortion(method[0], night);
        // A Fajr that is NaN (the sun never sinks that far) or lies further from sunrise than the
        // portion becomes sunrise minus the portion. Isha is bounded the same way after sunset.
        if (adjustHighLats != 0 && (Double.isNaN(fajr) || timeDiff(fajr, sunrise) > fajrPortion)) {
            fajr = sunrise - fajrPortion;
        }
        double ishaPortion = nightPortion(method[1], night);
        if (method[2] != 1 && adjustHighLats != 0 && (Double.isNaN(isha) || timeDiff(sunset, isha) > ishaPortion)) {
            isha = sunset + ishaPortion;
        }
        // Adding timezone − longitude/15 turns local solar hours into clock time; longitude 106.8
        // in zone 7 shifts by about −7 minutes. Imsak is then Fajr minus 10 minutes.
        double shift = timezone - longitude / 15.0;
        return new double[]{fajr + shift - 10 / 60.0, fajr + shift, sunrise + shift, dhuhr + shift, asr + shift, sunset + shift, isha + shift};
    }

    /**
     * Depression angles are negated into altitudes. Asr uses the altitude whose shadow is
     * asrJuristic + 1 plus the noon shadow tan|lat − decl|, so latitude −6 with declination −20
     * gives atan(1/1.249) ≈ 38.7° for Shafii.
     */
    private double[] computeOnce(double[] t) {
        return new double[]{
                sunAngleTime(-METHODS[calcMethod][0], t[0] / 24, true),
                sunAngleTime(-0.833, t[1] / 24, true),
                midDay(t[2] / 24),
                sunAngleTime(Math.toDegrees(Math.atan(1 / (asrJuristic + 1 + Math.tan(Math.toRadians(Math.abs(lat - declination(julianDate + t[3] / 24))))))), t[3] / 24, false),
                sunAngleTime(-0.833, t[4] / 24, false),
                sunAngleTime(-METHODS[calcMethod][1], t[5] / 24, false)};
    }

    /**
     * A 10 h night gives 5 h in mode 1, about 1.43 h in mode 2, and 3 h for angle 18 in mode 3;
     * other modes give 0.
     */
    private double nightPortion(double angle, double night) {
        switch (adjustHighLats) {
            case 1:
                return night / 2;
            case 2:
                return night / 7;
            case 3:
                return angle / 60 * night;
            default:
                return 0;
        }
    }

    /**
     * Uses the hour-angle formula to get the hours from solar noon until the sun reaches the
     * altitude. When it never does, acos gets an argument outside −1..1 and returns NaN.
     */
    private double sunAngleTime(double angle, double dayFraction, boolean beforeNoon) {
        double decl = declination(julianDate + dayFraction);
        double noon = midDay(dayFraction);
        double cos = (Math.sin(Math.toRadians(angle)) - Math.sin(Math.toRadians(decl)) * Math.sin(Math.toRadians(lat)))
                / (Math.cos(Math.toRadians(decl)) * Math.cos(Math.toRadians(lat)));
        double t = Math.toDegrees(Math.acos(cos)) / 15;
        return noon + (beforeNoon ? -t : t);
    }

    private double midDay(double dayFraction) {
        return fixHour(12 - equationOfTime(julianDate + dayFraction));
    }

    private static double declination(double jd) {
        double[] sun = sunPosition(jd);
        return sun[0];
    }

    private static double equationOfTime(double jd) {
        return sunPosition(jd)[1];
    }

    /** Declination (degrees) and equation of time (hours). */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * Math.sin(Math.toRadians(g)) + 0.020 * Math.sin(Math.toRadians(2 * g)));
        double e = 23.439 - 0.00000036 * d;
        double ra = Math.toDegrees(Math.atan2(Math.cos(Math.toRadians(e)) * Math.sin(Math.toRadians(l)), Math.cos(Math.toRadians(l)))) / 15;
        double decl = Math.toDegrees(Math.asin(Math.sin(Math.toRadians(e)) * Math.sin(Math.toRadians(l))));
        // Mean longitude minus right ascension, in hours. If only one of them has wrapped past 24
        // the result is off by 24, which midDay's fixHour removes.
        return new double[]{decl, q / 15 - fixHour(ra)};
    }

    private static double julian(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        // b is the Gregorian correction: 2000-01-01 becomes 1999/13, with a 19 and b −13, and the
        // sum is 2451544.5.
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * Counts forward hours across midnight: from 18 to 6 is 12.
     */
    private static double timeDiff(double from, double to) {
        return fixHour(to - from);
    }

    private static double fixAngle(double a) {
        a = a - 360 * Math.floor(a / 360);
        return a < 0 ? a + 360 : a;
    }

    private static double fixHour(double h) {
        h = h - 24 * Math.floor(h / 24);
        return h < 0 ? h + 24 : h;
    }
}
