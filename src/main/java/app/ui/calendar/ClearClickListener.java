package app.ui.calendar;

import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.fragment.HomeFragment;

/**
 * Calls scrollToPre() on the calendar on every click; the fragment argument goes unused.
 */
public class ClearClickListener implements View.OnClickListener {

    private CalendarView calendarView;

    public ClearClickListener(HomeFragment fragment, CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        calendarView.scrollToPre();
    }
}
