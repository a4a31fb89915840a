// Stand-in for com.haibin.calendarview.CalendarView of the app maker's fork of haibin CalendarView
// (no registry serves it; the fork adds setCanSelectDate). It keeps the selected day, the month on
// screen, the schemes, the range and the selectable days, and draws the month itself as a plain
// grid: day numbers, a dot in each scheme colour, the selected day in a filled circle, days that
// cannot be picked in grey. Week views (WeekView subclasses) are not placed in it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {

    private static final String WEEK = "日一二三四五六";

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int minYear = 1971, minMonth = 1, minDay = 1;
    private int maxYear = 2055, maxMonth = 12, maxDay = 31;
    private int showYear, showMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    // null: every day in the range may be picked
    private List<String> canSelectDate;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        selectedPaint.setColor(0xFF2CC1C0);
        java.util.Calendar today = java.util.Calendar.getInstance();
        showYear = today.get(java.util.Calendar.YEAR);
        showMonth = today.get(java.util.Calendar.MONTH) + 1;
        selected = day(today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
        invalidate();
    }

    /**
     * Only the listed days ("yyyy-M-d" or "yyyy-MM-dd") may be picked by a tap.
     */
    public void setCanSelectDate(List<String> canSelectDate) {
        this.canSelectDate = canSelectDate;
        invalidate();
    }

    /**
     * Schemes keyed by Calendar.toString().
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    /**
     * Shows the day's month and selects the day (isClick false); a day out of the range is ignored.
     */
    public void scrollToCalendar(int year, int month, int day) {
        if (!isInRange(year, month, day)) {
            return;
        }
        showMonth(year, month);
        selected = day(day);
        invalidate();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, false);
        }
    }

    /**
     * The smoothScroll flag is ignored and the stub jumps at once, unlike the library, which
     * animates when it is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * Shows the month before, unless it is before the range.
     */
    public void scrollToPre() {
        int index = showYear * 12 + showMonth - 2;
        if (index >= minYear * 12 + minMonth - 1) {
            showMonth(index / 12, index % 12 + 1);
        }
    }

    /**
     * Shows the month after, unless it is after the range.
     */
    public void scrollToNext() {
        int index = showYear * 12 + showMonth;
        if (index <= maxYear * 12 + maxMonth - 1) {
            showMonth(index / 12, index % 12 + 1);
        }
    }

    /**
     * In the range and, after setCanSelectDate, in its list.
     */
    boolean isSelectable(Calendar calendar) {
        return isInRange(calendar.getYear(), calendar.getMonth(), calendar.getDay())
                && (canSelectDate == null || calendar.isIn(canSelectDate));
    }

    private boolean isInRange(int year, int month, int day) {
        int key = year * 10000 + month * 100 + day;
        return key >= minYear * 10000 + minMonth * 100 + minDay && key <= maxYear * 10000 + maxMonth * 100 + maxDay;
    }

    private void showMonth(int year, int month) {
        if (year == showYear && month == showMonth) {
            return;
        }
        showYear = year;
        showMonth = month;
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    // a day of the month on screen
    private Calendar day(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(showYear);
        calendar.setMonth(showMonth);
        calendar.setDay(day);
        calendar.setCurrentMonth(true);
        return calendar;
    }

    private java.util.Calendar firstOfMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        return first;
    }

    // column of day 1, Sunday first
    private int firstColumn() {
        return firstOfMonth().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return firstOfMonth().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a row of week names and six rows of days
        setMeasuredDimension(resolveSize((int) (7 * 48 * density), widthMeasureSpec),
                resolveSize((int) (7 * 44 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK.substring(i, i + 1), (i + 0.5f) * cellWidth, cellHeight / 2 + textOffset, textPaint);
        }
        int offset = firstColumn();
        int days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            Calendar calendar = day(d);
            float x = ((offset + d - 1) % 7 + 0.5f) * cellWidth;
            float y = ((offset + d - 1) / 7 + 1.5f) * cellHeight;
            boolean isSelected = calendar.toString().equals(selected.toString());
            if (isSelected) {
                canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, selectedPaint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : !isSelectable(calendar) ? 0xFFCCCCCC
                    : calendar.isCurrentDay() ? 0xFFEC7562 : 0xFF333333);
            canvas.drawText(String.valueOf(d), x, y + textOffset, textPaint);
            Calendar scheme = schemes.get(calendar.toString());
            if (scheme != null) {
                dotPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(x, y + cellHeight * 0.32f, 2.5f * density, dotPaint);
            }
        }
    }

    /**
     * A tap on a day selects it (isClick true) when it may be picked; a day out of the range goes
     * to onCalendarOutOfRange.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int column = (int) (event.getX() / (getWidth() / 7f));
            int d = row * 7 + column - firstColumn() + 1;
            if (row >= 0 && column < 7 && d >= 1 && d <= daysInMonth()) {
                Calendar calendar = day(d);
                if (!isInRange(showYear, showMonth, d)) {
                    if (calendarSelectListener != null) {
                        calendarSelectListener.onCalendarOutOfRange(calendar);
                    }
                } else if (isSelectable(calendar)) {
                    selected = calendar;
                    invalidate();
                    if (calendarSelectListener != null) {
                        calendarSelectListener.onCalendarSelect(calendar, true);
                    }
                }
            }
        }
        return true;
    }
}
