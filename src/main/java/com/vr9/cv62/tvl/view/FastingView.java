/*
 * Draws a 24-hour dial where each hour spans 15 degrees and midnight sits at the top. One arc
 * covers the fasting hours starting at the stored start time, a second arc in another color covers
 * the remaining hours, and a bitmap hand points at the current time. setFastingHours stores the
 * length and invalidates, while the start time is read from preferences under "fasting_start_time"
 * on every draw. onMeasure reruns init so the arc bounds use the measured width.
 */
package com.vr9.cv62.tvl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

import app.data.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FastingView extends View {
    public Paint arcPaint;
    /**
     * Decoded from resources when the instance is created, after the View constructor returns and
     * before init runs.
     */
    public Bitmap handBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_index);
    public int viewWidth;
    public int viewHeight;
    public int[] colors;
    public int padding;
    public int strokeWidth;
    public int tickStrokeWidth;
    public int fastingHours;
    public Date now = null;
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");

    public RectF arcBounds;

    public FastingView(Context context) {
        // These two constructors skip init(); onMeasure (or onDraw, when arcBounds is null) calls it.
        super(context, null);
    }

    public FastingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FastingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Recreates the paint, colors and bounds on every call; the bounds form a square from the
     * measured width, inset by padding plus half of strokeWidth.
     */
    public final void init() {
        strokeWidth = dipToPx(20);
        tickStrokeWidth = dipToPx(7);
        colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.color_385365_100),
                ContextCompat.getColor(getContext(), R.color.color_ec7562_100),
        };
        arcPaint = new Paint();
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(tickStrokeWidth);
        arcPaint.setColor(colors[0]);
        int maxPadding = Math.max(getPaddingLeft(), getPaddingTop());
        maxPadding = Math.max(maxPadding, getPaddingRight());
        maxPadding = Math.max(maxPadding, getPaddingBottom());
        padding = maxPadding;
        arcBounds = new RectF();
        // getMeasuredWidth() is 0 before measure, so bounds set in the constructor are degenerate
        // until onMeasure runs init again.
        arcBounds.set(padding + strokeWidth / 2f, padding + strokeWidth / 2f, getMeasuredWidth() - padding - strokeWidth / 2f,
                getMeasuredWidth() - padding - strokeWidth / 2f);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcBounds == null){
            init();
        }
        now = new Date();
        final Date startTime = new Date(PrefsUtils.getLong("fasting_start_time", 0L));
        // Converts the start time into degrees clockwise from midnight; a start at 20:30 gives 15
        // × 20.5 = 307.5.
        float startAngle = 15F * (Integer.parseInt(hourFormat.format(startTime)) + Integer.parseInt(minuteFormat.format(startTime)) / 60F);
        arcPaint.setColor(colors[0]);
        // -90 moves zero degrees to the top, and the +4 start with the -8 length leaves a 4-degree
        // gap at each end. Because 360 / 24 is 15, the integer division is exact: 16 fasting hours
        // give 240 degrees, drawn as 232.
        canvas.drawArc(arcBounds,  -90 + 4 + startAngle, Math.round((360 * fastingHours / (24))) - 8, false, arcPaint);
        arcPaint.setColor(colors[1]);
        // The second arc begins where the fasting arc's full 240 degrees end and covers the other
        // 8 hours as 120 - 8 = 112 degrees.
        canvas.drawArc(arcBounds,  -90 + 4 + Math.round((360 * fastingHours / (24))) + startAngle, Math.round((360 * (24 - fastingHours) / (24))) - 8, false, arcPaint);
        canvas.save();
        canvas.translate(viewWidth / 2, viewHeight / 2);
        int hour = Integer.parseInt(hourFormat.format(now));
        int minute = Integer.parseInt(minuteFormat.format(now));
        // The -90 and +90 cancel, leaving 15 degrees per hour minus 5; at 06:00 the hand turns 85
        // degrees clockwise from straight up.
        canvas.rotate(15F * (hour + minute / 60F) - 90 - 5 + 90, 0, 0);
        // The bitmap's left edge lies on the vertical center line and its top sits 3px above the
        // view's top edge.
        canvas.drawBitmap(handBitmap, 0, -viewHeight / 2 - 3, new Paint());
        canvas.restore();
    }

    /**
     * init must follow super.onMeasure so getMeasuredWidth and getMeasuredHeight hold the new
     * size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        init();
    }

    public void setFastingHours(int hours) {
        fastingHours = hours;
        invalidate();
    }

}
