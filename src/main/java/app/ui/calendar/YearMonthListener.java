/*
 * Sets a title view to the year and month each time the calendar's month changes, and logs both
 * values.
 */
package app.ui.calendar;

import android.util.Log;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.fragment.HomeFragment;

public class YearMonthListener implements CalendarView.OnMonthChangeListener {

    private TextView titleView;

    public YearMonthListener(HomeFragment context, TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onMonthChange(int year, int month) {
        Log.e("1903", "year: " + year + " , month: " + month);
        // Puts 年 after the year and 月 after the month, with no zero-padding.
        String m = String.format("%s年%s月", year, month);
        titleView.setText(m);
    }
}
