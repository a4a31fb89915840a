/*
 * Each onDraw derives the arc angle from the time since startTime and schedules the next frame, so
 * the spin needs no animator; restartAnimation resets that starting point.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的加载圈：一段圆弧每秒转一圈，颜色由子类给出
 */
public class CircularLoadingView extends View {

    public long startTime = SystemClock.uptimeMillis();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();

    public CircularLoadingView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
    }

    public void restartAnimation() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, and the oval is inset by half of it so the
        // line is not clipped at the edges.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Elapsed milliseconds mod 1000, times 0.36, gives 0 to 359.64 degrees; at 250 ms the arc
        // has turned 90 degrees.
        float angle = (SystemClock.uptimeMillis() - startTime) % 1000 * 0.36f;
        // The -90 offset starts the quarter-circle arc at the top.
        canvas.drawArc(oval, angle - 90, 90, false, paint);
        // 只在可见、要重画时才继续转
        postInvalidateOnAnimation();
    }
}
