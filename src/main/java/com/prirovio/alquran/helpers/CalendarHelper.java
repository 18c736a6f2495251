package com.prirovio.alquran.helpers;

import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import java.util.Date;

public class CalendarHelper {

    @NonNull
    public static String formatTime12HourWithPeriod(int hourOfDay, int minute) {
        // Tentukan periode (AM atau PM)
        String period = hourOfDay >= 12 ? " PM" : " AM";

        // Konversi ke format 12 jam
        hourOfDay = (hourOfDay + 11) % 12 + 1;

        // Format output dengan penempatan periode yang sesuai
        if (hourOfDay >= 0 && hourOfDay <= 9 && minute >= 0 && minute <= 9) {
            // Format untuk jam 1-9 dan menit 0-9, menggunakan 0 di depan jam dan :0
            return "0" + hourOfDay + ":" + "0" + Math.round(minute) + period;
        } else if (hourOfDay >= 0 && hourOfDay <= 9) {
            // Format untuk jam 1-9, menit di atas 9, menggunakan 0 di depan jam dan :
            return "0" + hourOfDay + ":" + Math.round(minute) + period;
        } else {
            // The hour is always 1-12 here, so this branch only sees 10-12.
            if (minute >= 0 && minute <= 9) {
                // Format untuk jam 10-12, menit 0-9, menggunakan :0
                return hourOfDay + ":" + "0" + Math.round(minute) + period;
            } else {
                // Format untuk jam 10-12, menit di atas 9, menggunakan :
                return hourOfDay + ":" + Math.round(minute) + period;
            }
        }
    }

    /**
     * Same output as formatTime12HourWithPeriod for every input.
     */
    @NonNull
    public static String formatTime12HourWithPeriodCopy(int hourOfDay, int minute) {
        // Tentukan periode (AM atau PM)
        String period = (hourOfDay >= 12) ? " PM" : " AM";

        // Konversi ke format 12 jam
        hourOfDay = (hourOfDay + 11) % 12 + 1;

        // Format output dengan penempatan periode yang sesuai
        if (hourOfDay >= 0 && hourOfDay <= 9 && minute >= 0 && minute <= 9) {
            // Format untuk jam 1-9 dan menit 0-9, menggunakan 0 di depan jam dan :0
            return "0" + hourOfDay + ":" + "0" + Math.round(minute) + period;
        } else if (hourOfDay >= 0 && hourOfDay <= 9) {
            // Format untuk jam 1-9, menit di atas 9, menggunakan 0 di depan jam dan :
            return "0" + hourOfDay + ":" + Math.round(minute) + period;
        } else {
            if (minute >= 0 && minute <= 9) {
                // Format untuk jam 10-12, menit 0-9, menggunakan :0
                return hourOfDay + ":" + "0" + Math.round(minute) + period;
            } else {
                // Format untuk jam 10-12, menit di atas 9, menggunakan :
                return hourOfDay + ":" + Math.round(minute) + period;
            }
        }
    }

    /**
     * Expects hourOfDay 0-23 and minute 0-59. Padding is applied only to those ranges, so a
     * negative minute is printed without padding.
     */
    @NonNull
    public static String formatTime24Hour(int hourOfDay, int minute) {
        // Tambahkan 0 di depan jam dan menit yang hanya satu digit
        if (hourOfDay >= 0 && hourOfDay <= 9 && minute >= 0 && minute <= 9) {
            // Format untuk jam 0-9 dan menit 0-9, menggunakan 0 di depan jam dan :0
            return "0" + hourOfDay + ":" + "0" + Math.round(minute);
        } else if (hourOfDay >= 0 && hourOfDay <= 9) {
            // Format untuk jam 0-9, menit di atas 9, menggunakan 0 di depan jam dan :
            return "0" + hourOfDay + ":" + Math.round(minute);
        } else {
            if (minute >= 0 && minute <= 9) {
                // Format untuk jam 10 ke atas, menit 0-9, menggunakan :0
                return hourOfDay + ":" + "0" + Math.round(minute);
            } else {
                // Format untuk jam 10 ke atas, menit di atas 9, menggunakan :
                return hourOfDay + ":" + Math.round(minute);
            }
        }
    }

    /**
     * createdAt is epoch milliseconds, formatted in the device's default time zone.
     */
    @NonNull
    public static String formatDateTime(long createdAt) {
        return DateFormat.format("dd MMM yyyy kk:mm", new Date(createdAt)).toString();
    }
}
