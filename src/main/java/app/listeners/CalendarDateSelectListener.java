/*
 * Applies a date picked in MainActivity's calendar dialog: it sets the shared selected date, shows
 * it in the home header and reloads the home data.
 */
package app.listeners;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.MainActivity;

import com.haibin.calendarview.Calendar;
import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;

import per.goweii.anylayer.AnyLayer;

public class CalendarDateSelectListener implements CalendarView.OnCalendarSelectListener {
    public final MainActivity activity;
    public final AnyLayer dialog;

    public CalendarDateSelectListener(MainActivity activity, AnyLayer dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCalendarOutOfRange(Calendar date) {

    }

    @Override
    public void onCalendarSelect(Calendar date, boolean isClick) {
        // Parts are joined unpadded, so month 3 day 5 ends in "-3-5"; parseDate then formatDate
        // below rewrite it in the app's format.
        String dateString = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
        // The pick is applied only when compareDate(today, chosen) returns zero or less; otherwise
        // nothing changes.
        boolean hasPassed = TimeUtils.compareDate(TimeUtils.formatDate(System.currentTimeMillis()), dateString) <= 0;
        if (hasPassed) {
            MainActivity.selectedDate = TimeUtils.formatDate(TimeUtils.parseDate(dateString));
            activity.tv_home_date.setText(TimeUtils.toDisplayDate(MainActivity.selectedDate));
            // Mode 1 is passed when the repository holds no records for the date, mode 0
            // otherwise.
            if (NutritionRepository.findByDate(MainActivity.selectedDate).size() == 0) {
                MainActivity.refreshHomeData(activity, 1);
            } else {
                MainActivity.refreshHomeData(activity, 0);
            }
            // The count is read before incrementing, so the first applied pick keeps the dialog
            // open.
            if (MainActivity.getCalendarClickCount(activity) != 0) {
                dialog.dismiss();
            }
            MainActivity.incrementCalendarClickCount(activity);
        }
    }
}
