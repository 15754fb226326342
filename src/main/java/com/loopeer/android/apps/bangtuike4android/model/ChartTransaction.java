package com.loopeer.android.apps.bangtuike4android.model;

/**
 * One point of a credit or task chart. date is "yyyy-MM-dd HH:mm:ss" (or shorter, down to
 * "yyyy-MM-dd"); value must stay a float for the chart code.
 */
public class ChartTransaction {

    public String date;
    public float value;

    /**
     * "MM-dd" per day, "HH:mm" per hour; an unreadable date gives "".
     */
    public String getDisplayedDate(boolean separateByDay) {
        if (date == null || date.length() < 10) {
            return "";
        }
        if (separateByDay) {
            return date.substring(5, 10);
        }
        return date.length() >= 16 ? date.substring(11, 16) : "00:00";
    }
}
