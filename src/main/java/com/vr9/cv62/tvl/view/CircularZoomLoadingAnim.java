/*
 * Three-dot pulse driven by elapsed time rather than an animator. Each onDraw computes every dot's
 * radius from the time since startTime, then schedules the next frame, so the view keeps redrawing
 * for as long as it is drawn.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

/**
 * 缩放的加载动画：三个圆点依次放大缩小，一轮一秒
 */
public class CircularZoomLoadingAnim extends View {

    public long startTime = SystemClock.uptimeMillis();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularZoomLoadingAnim(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.color_green));
    }

    /**
     * Resets the time base, so the cycle restarts at phase zero, where the first dot is smallest.
     */
    public void restartAnimation() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot gets a cell one third of the width wide, so the radius is capped at half that
        // cell width and at half the height.
        float maxRadius = Math.min(getWidth() / 6f, getHeight() / 2f);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < 3; i++) {
            // 每个点比前一个晚三分之一轮
            double phase = ((elapsed + i * 333) % 1000) / 1000.0 * 2 * Math.PI;
            // Radius swings between 0.4 and 1.0 of maxRadius. Phase 0 gives (1 - 1) / 2 = 0, the
            // minimum; phase pi, 500 ms into the first dot's cycle, gives 1, the maximum.
            float radius = maxRadius * (0.4f + 0.6f * (float) (1 - Math.cos(phase)) / 2);
            canvas.drawCircle(getWidth() / 6f * (2 * i + 1), getHeight() / 2f, radius, paint);
        }
        postInvalidateOnAnimation();
    }
}
