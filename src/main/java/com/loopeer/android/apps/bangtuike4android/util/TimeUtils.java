/*
 * Converts dates between text, Calendar and milliseconds, using the "yyyy-MM-dd HH:mm:ss" and
 * "yyyy-MM-dd HH:mm" patterns, and derives ages and end dates. The parsing methods catch errors
 * and return a fallback instead: "0" for an age, 0 for milliseconds, the empty string for text, or
 * the current time for a Calendar.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {
    public final static String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public final static String DEFAULT_PATTERN_02 = "yyyy-MM-dd HH:mm";
    private final static SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat(
            DEFAULT_PATTERN);

    public static String getAgeByYear(String year) {
        String age = "0";
        try {
            // Takes the text before the first "-" as the birth year, so "1990-05-01" read in 2020
            // gives "30". A null or non-numeric year leaves "0".
            age = String.valueOf(getCurrentYear() - Integer.parseInt(year.split("-")[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    public static int getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return Integer.parseInt(sdf.format(new java.util.Date()));
    }

    public static String formatDateByYearMonthDay(int year, int month, int day) {
        // month is zero-based, as in Calendar.set, so (2020, 0, 5) gives "2020-01-05".
        Calendar cal = getCalendar(year, month, day);
        SimpleDateFormat format = getDateFormat(cal);
        return format.format(cal.getTime());
    }

    public static Calendar getCalendar(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        return cal;
    }

    public static SimpleDateFormat getDateFormat(Calendar cal) {
        return new SimpleDateFormat(
                "yyyy-MM-dd");
    }

    public static long getNow() {
        GregorianCalendar now = new GregorianCalendar();
        return now.getTimeInMillis();
    }

    public static long getLongByDateFormat(String date) {
        long time = 0;
        try {
            // Returns 0 when the text does not match DEFAULT_PATTERN.
            Date dt = DEFAULT_FORMAT.parse(date);
            time = dt.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String formatDefault02(Calendar calendar) {
        return DateFormat.format(DEFAULT_PATTERN_02, calendar).toString();
    }

    public static String formatDefault02(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_PATTERN_02);
        String formatString = "";
        try {
            // parse reads from the start and ignores leftover text, so "2020-01-05 10:30:45" is
            // reformatted as "2020-01-05 10:30".
            Date date = format.parse(dateStr);
            formatString = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatString;
    }

    public static String formatDefault(Calendar calendar) {
        return DateFormat.format(DEFAULT_PATTERN, calendar).toString();
    }

    public static Calendar parseDefault(String dateString) {
        Calendar calendar = Calendar.getInstance();
        try {
            // When the text cannot be parsed, the calendar keeps the current time.
            calendar.setTime(DEFAULT_FORMAT.parse(dateString));
        } catch (ParseException e) {

        }
        return calendar;
    }

    public static Calendar setEndDate(Calendar startCalendar) {
        int year = startCalendar.get(Calendar.YEAR);
        int month = startCalendar.get(Calendar.MONTH) + 1;
        int day = startCalendar.get(Calendar.DATE) + 7;

        Calendar endCal = Calendar.getInstance();
        // Calendar is lenient, so a day past the month's end rolls over into the next month. The
        // time of day comes from the current clock, not from startCalendar.
        endCal.set(year, month, day);
        return endCal;
    }


}
