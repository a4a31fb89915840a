// Stand-in for com.haibin.calendarview.Calendar of the app maker's fork of haibin CalendarView
// (no registry serves it): the day bean with its scheme colour (the scheme text is not kept).
package com.haibin.calendarview;

import java.util.List;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private boolean currentMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
    }

    public boolean isCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * True when the day belongs to the month the calendar shows.
     */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * True when one of the "yyyy-M-d" / "yyyy-MM-dd" strings names this day.
     */
    boolean isIn(List<String> dates) {
        for (String date : dates) {
            String[] parts = date.split("-");
            if (Integer.parseInt(parts[0]) == year && Integer.parseInt(parts[1]) == month
                    && Integer.parseInt(parts[2]) == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * yyyyMMdd: the same text for the same day, used as the scheme-map key.
     */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
