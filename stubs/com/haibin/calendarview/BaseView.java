// Stand-in for com.haibin.calendarview.BaseView of the app maker's fork of haibin CalendarView
// (no registry serves it): the paints and cell sizes that day views draw with. The stand-in
// CalendarView draws its month itself and places no day views, so nothing sets mDelegate here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {

    // the calendar that holds this view
    CalendarView mDelegate;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setUpTextPaint(mCurMonthTextPaint, 0xFF333333, density);
        setUpTextPaint(mOtherMonthTextPaint, 0xFFCCCCCC, density);
        setUpTextPaint(mSchemeTextPaint, 0xFF333333, density);
        setUpTextPaint(mSelectTextPaint, Color.WHITE, density);
        setUpTextPaint(mCurDayTextPaint, 0xFFEC7562, density);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setColor(0xFF2CC1C0);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setColor(0xFF2CC1C0);
        mItemHeight = (int) (44 * density);
        mTextBaseLine = mItemHeight / 2f - (mCurMonthTextPaint.descent() + mCurMonthTextPaint.ascent()) / 2;
    }

    private static void setUpTextPaint(Paint paint, int color, float density) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        paint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
    }

    /**
     * Called before drawing, once the cell sizes are known.
     */
    protected void onPreviewHook() {
    }

    /**
     * The fork's check: true when the day may not be picked (out of the range, or not in the list
     * given to CalendarView.setCanSelectDate).
     */
    protected boolean isNotSelectable(Calendar calendar) {
        return mDelegate != null && !mDelegate.isSelectable(calendar);
    }
}
