package app.listeners;

import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.MainActivity;

/**
 * Button that calls the calendar's scrollToNext() method. The activity argument is not stored.
 */
public class CalendarNextMonthListener implements View.OnClickListener {
    public final CalendarView calendarView;

    public CalendarNextMonthListener(MainActivity activity, CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        calendarView.scrollToNext();
    }
}
