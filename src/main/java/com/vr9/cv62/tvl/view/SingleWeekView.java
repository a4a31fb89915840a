/*
 * Renders one week row of a calendar: each cell shows its day number or, when selected, a single
 * character over a glowing filled disc inside an outlined ring, and days for which isNotSelectable
 * is true are struck through. The constructor prepares the paints, onPreviewHook sizes the disc
 * and ring from the current cell size, and onDrawSelected and onDrawText read those radii and
 * paints for the cell at horizontal offset x.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

/**
 * 描述:日历周
 */
public class SingleWeekView extends WeekView {

    public SingleWeekView(Context context) {
        super(context);

        // A software layer is set because BlurMaskFilter is not applied on hardware-accelerated
        // canvases; the SOLID blur of radius 30 adds a glow around the shapes drawn with each
        // paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE,mSelectedPaint);
        mSelectedPaint.setMaskFilter( new BlurMaskFilter(30,
                BlurMaskFilter.Blur.SOLID));

        setLayerType(View.LAYER_TYPE_SOFTWARE,mSchemePaint);
        mSchemePaint.setMaskFilter( new BlurMaskFilter(30,
                BlurMaskFilter.Blur.SOLID));

              // circlePaint is created by a field initializer, which Java runs before this
              // constructor body, so it is already non-null here although it is declared below.
              circlePaint.setAntiAlias(true);
        // The ring takes the color of paint mSchemePaint, so it must be read after mSchemePaint is configured by the
        // superclass constructor.
        circlePaint.setColor(mSchemePaint.getColor());
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(dpToPx(context,1));
        setLayerType(View.LAYER_TYPE_SOFTWARE,circlePaint);
        circlePaint.setMaskFilter( new BlurMaskFilter(30,
                BlurMaskFilter.Blur.SOLID));



        markPaint.setColor(0xFF9F9F9F);
        markPaint.setAntiAlias(true);
        markPaint.setStrokeWidth(dpToPx(context,2));
        markPaint.setFakeBoldText(true);

        lineMargin=dpToPx(context,18);

    }

    public Paint circlePaint = new Paint();
    public Paint markPaint = new Paint();
    public int outerRadius,innerRadius;
    public int lineMargin;
    /**
     * Converts dp to whole pixels, rounding to nearest: 18dp at density 2.75 is 49.5, plus 0.5
     * gives 50 after truncation.
     */
    public static int dpToPx( Context context,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;        return (int) (dp * scale + 0.5f);
    }
    /**
     * Left empty, so scheme days get no mark of their own and differ only by the text paint chosen
     * in onDrawText.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDate, int x) {
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendarDate, int x, boolean hasScheme, boolean isSelected) {
        // Text sits 1dp above the baseline mTextBaseLine.
        float y = mTextBaseLine - dpToPx(getContext(),1);

        // A selected day shows 今 if it is today and 选 otherwise in place of its number; other days
        // use the today paint first, then the scheme or current-month paint, else the other-month
        // paint.
        if (isSelected) {
            canvas.drawText(calendarDate.isCurrentDay() ? "今" : "选",
                    x + mItemWidth / 2, y, mSelectTextPaint
            );
        } else if (hasScheme) {



            canvas.drawText(String.valueOf(calendarDate.getDay()), x + mItemWidth / 2, y,
                    calendarDate.isCurrentDay() ? mCurDayTextPaint :
                            (calendarDate.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));
        } else {
            canvas.drawText(String.valueOf(calendarDate.getDay()), x + mItemWidth / 2, y,
                    calendarDate.isCurrentDay() ? mCurDayTextPaint :
                            (calendarDate.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }

        // cross out the day with a diagonal line
        if(isNotSelectable(calendarDate)){
            // Drawn after the text so it crosses the number; both ends are inset by lineMargin
            // (18dp), giving a top-left to bottom-right diagonal.
            canvas.drawLine(x+lineMargin,lineMargin,x+mItemWidth-lineMargin,mItemHeight-lineMargin,markPaint);
        }
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendarDate, int x, boolean hasScheme) {

        // innerRadius and outerRadius stay 0 until onPreviewHook has run.
        canvas.drawCircle(x+mItemWidth/2,mItemHeight/2,innerRadius,mSelectedPaint);
        canvas.drawCircle(x+mItemWidth/2,mItemHeight/2,outerRadius,circlePaint);


        return true;
    }

    @Override
    public void onPreviewHook() {
        // Radii are derived from the smaller cell side; with mItemWidth=120 and mItemHeight=90, inner is 90/6*2=30
        // and outer is 90/5*2=36, so the ring sits just outside the filled circle.
        innerRadius=Math.min(mItemWidth,mItemHeight)/6*2;
        outerRadius=Math.min(mItemWidth,mItemHeight)/5*2;

        mSelectTextPaint.setTextSize(dpToPx(getContext(),17));
    }


}
