/*
 * Scrolls the calendar to today's date, read as year-month-day text from
 * MainActivity.getTodayDate.
 */
package app.listeners;

import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.MainActivity;

public class CalendarScrollToDateListener implements View.OnClickListener {
    public final MainActivity activity;
    public final CalendarView calendarView;

    public CalendarScrollToDateListener(MainActivity activity, CalendarView calendarView) {
        this.activity = activity;
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        // The text is split on "-" and parts 0, 1 and 2 are parsed as year, month and day, so it
        // needs three numeric parts.
        calendarView.scrollToCalendar(Integer.parseInt(MainActivity.getTodayDate(activity).split("-")[0]), Integer.parseInt(MainActivity.getTodayDate(activity).split("-")[1]), Integer.parseInt(MainActivity.getTodayDate(activity).split("-")[2]));
    }
}
