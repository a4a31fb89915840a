package app.ui.calendar;

import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;

import com.haibin.calendarview.Calendar;

import per.goweii.anylayer.AnyLayer;

/**
 * Handles a calendar date selection by refreshing the fragment's nutrition data, date title and
 * empty state.
 */
public class DateSelectListener implements CalendarView.OnCalendarSelectListener {

    private TextView tipView;
    private HomeFragment fragment;
    private AnyLayer layer;

    public DateSelectListener(HomeFragment fragment, TextView tipView, AnyLayer layer) {
        this.fragment = fragment;
        this.tipView = tipView;
        this.layer = layer;
    }

    @Override
    public void onCalendarOutOfRange(Calendar date) {

    }

    @Override
    public void onCalendarSelect(Calendar date, boolean isClick) {
        // Builds a "year-month-day" string from the date's fields and hands it to TimeUtils.
        String day = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
        if (TimeUtils.compareWithToday(day) == 0)
            tipView.setVisibility(View.GONE);
        else
            tipView.setVisibility(View.VISIBLE);
        // The selected date is refreshed first, so the lines below read the new selection.
        fragment.refreshNutritionOf(TimeUtils.formatDate(TimeUtils.parseDate(day)));
        fragment.tv_home_date.setText(TimeUtils.toDisplayDate(fragment.getSelectedDate()));
        // 1 when the selected day has no records, otherwise 0
        if (NutritionRepository.findByDate(fragment.getSelectedDate()).size() == 0)
            fragment.setEmptyState(1);
        else
            fragment.setEmptyState(0);
        // The first selection callback does not dismiss the layer; each later one does.
        if (fragment.getRefreshCount() != 0) {
            layer.dismiss();
        }
        fragment.incrementRefreshCount();
    }

}
