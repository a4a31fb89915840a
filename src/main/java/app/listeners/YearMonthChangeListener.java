/*
 * Writes the year and month from each calendar month change into a label, unpadded and followed by
 * 年 and 月; the activity argument is not kept.
 */
package app.listeners;

import android.util.Log;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.MainActivity;

public class YearMonthChangeListener implements CalendarView.OnMonthChangeListener {
    public final TextView monthView;

    public YearMonthChangeListener(MainActivity activity, TextView monthView) {
        this.monthView = monthView;
    }

    @Override
    public void onMonthChange(int year, int month) {
        Log.e("1903", "year: " + year + " , month: " + month);
        monthView.setText(year + "年" + month + "月");
    }
}
