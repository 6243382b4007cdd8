/*
 * Formats dates and countdowns as text, compares calendar days, and computes whole years between
 * two dates. Short styles come from locale-aware DateFormat, and fixed patterns come from a
 * SimpleDateFormat built on each call. Day comparisons use Calendar in the default time zone.
 */
package com.lanmenia.app.utils;

import android.content.Context;

import com.google.firebase.Timestamp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String DATE_FORMAT = "dd/MM/yy";
    public static final String DATE_FORMAT_BLOCKED_USER = "dd MMM yyyy";
    public static final String ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String TIME_FORMAT = "HH:mm";

    /**
     * Subtracts calendar years, then takes one off if the last date's month and day fall before
     * the first's. From 15 May 2000 to 14 May 2018 this gives 18 - 1 = 17, and to 15 May 2018 it
     * gives 18.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar firstCal = getCalendar(first);
        Calendar lastCal = getCalendar(last);
        int age = lastCal.get(Calendar.YEAR) - firstCal.get(Calendar.YEAR);
        if (firstCal.get(Calendar.MONTH) > lastCal.get(Calendar.MONTH) ||
                (firstCal.get(Calendar.MONTH) == lastCal.get(Calendar.MONTH) && firstCal.get(Calendar.DATE) > lastCal.get(Calendar.DATE))) {
            age--;
        }
        return age;
    }

    public static Calendar getCalendar(Date date) {
        // Uses the default time zone and locale, so the day and year fields follow the device
        // settings.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static String getTimeString(Date date) {
        if (date == null) {
            return null;
        }
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    public static String getChatTimeString(Context context, Date date) {
        if (date == null) {
            return null;
        }
        // A date from today shows only the time, and any other day shows only the short date.
        if (isToday(date)) {
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        } else {
            return DateFormat.getDateInstance(DateFormat.SHORT).format(date);
        }
    }

    public static String getChatFloatTimeString(Timestamp timestamp) {
        // A null timestamp throws.
        return DateFormat.getDateInstance(DateFormat.SHORT).format(timestamp.toDate());
    }

    private static boolean isYesterday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar now = Calendar.getInstance();
        // Calendar rolls back across the year boundary, so 1 January is compared with 31 December.
        now.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(calendar, now);
    }

    public static boolean isToday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return isToday(calendar);
    }

    public static boolean isToday(Calendar calendar) {
        return isSameDay(calendar, Calendar.getInstance());
    }

    /**
     * Both day-of-year and year must match, because day-of-year alone would make the same date in
     * different years equal.
     */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR) &&
                first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

    public static String getDateString(Date date) {
        if (date == null) {
            return null;
        }
        // A new formatter on each call keeps no formatter state shared between calls.
        SimpleDateFormat simple = new SimpleDateFormat(DATE_FORMAT);
        return simple.format(date);
    }

    public static String getDateStringBlockUser(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat simple = new SimpleDateFormat(DATE_FORMAT_BLOCKED_USER);
        return simple.format(date);
    }

    /**
     * Builds D:HH:MM:SS and drops leading zero units, but once a larger unit is printed, every
     * smaller one is shown and padded. For 3725 seconds: secs 5, minutes 2, hours 1 and days 0
     * give 01:02:05. Inputs of 65 and 5 give 01:05 and 05, and days are never padded: 90061 gives
     * 1:01:01:01.
     */
    public static String getTimerLeftText(long seconds) {
        String timerText = "";

        long days;
        long hours;
        long minutes;
        long secs;

        secs = seconds % 60;
        minutes = seconds / 60 % 60;
        hours = seconds / 3600 % 24;
        days = seconds / 86400;

        if (days > 0) {
            timerText += days + ":";
        }
        // A non-empty timerText means a larger unit is already written, so zero hours still print
        // as 00.
        if (hours > 0 || timerText.length() > 0) {
            if (hours < 10) {
                timerText += "0" + hours + ":";
            } else {
                timerText += hours + ":";
            }
        }
        if (minutes > 0 || timerText.length() > 0) {
            if (minutes < 10) {
                timerText += "0" + minutes + ":";
            } else {
                timerText += minutes + ":";
            }
        }
        if (secs < 10) {
            timerText += "0" + secs;
        } else {
            timerText += secs;
        }
        return timerText;
    }

    public static String getIso8601Timestamp(Date date) {
        if (date == null) {
            return null;
        }
        String timestamp = null;
        // Z writes the zone offset, such as +0200. Any formatting exception is swallowed and null
        // is returned.
        try {
            SimpleDateFormat simple = new SimpleDateFormat(ISO_8601);
            timestamp = simple.format(date);
        } catch (Exception ignore) { /*Empty*/ }
        return timestamp;
    }

}
