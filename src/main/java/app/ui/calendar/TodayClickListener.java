package app.ui.calendar;

import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.fragment.HomeFragment;

/**
 * Calls scrollToNext() on the calendar on every click; the fragment argument goes unused.
 */
public class TodayClickListener implements View.OnClickListener {

    private CalendarView calendarView;

    public TodayClickListener(HomeFragment fragment, CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        calendarView.scrollToNext();
    }
}
