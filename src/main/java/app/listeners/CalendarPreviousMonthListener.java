package app.listeners;

import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.MainActivity;

/**
 * Button that calls the calendar's scrollToPre() method. The activity argument is not stored.
 */
public class CalendarPreviousMonthListener implements View.OnClickListener {
    public final CalendarView calendarView;

    public CalendarPreviousMonthListener(MainActivity activity, CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        // No lower bound is checked here. Any limit on how far back is left to the calendar view.
        calendarView.scrollToPre();
    }
}
