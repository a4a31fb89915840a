package app.ui.calendar;

import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.fragment.HomeFragment;

/**
 * Moves the calendar to the date held by fragment.getToday().
 */
public class SelectDateClickListener implements View.OnClickListener {

    private HomeFragment fragment;
    private CalendarView calendarView;

    public SelectDateClickListener(HomeFragment fragment, CalendarView calendarView) {
        this.fragment = fragment;
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        // getToday() must be formatted as "year-month-day" with numeric parts, or parseInt throws.
        calendarView.scrollToCalendar(Integer.parseInt(fragment.getToday().split("-")[0]),
                Integer.parseInt(fragment.getToday().split("-")[1]),
                Integer.parseInt(fragment.getToday().split("-")[2]));
    }
}
