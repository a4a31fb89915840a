/*
 * Ring progress view. setProgress stores the value and invalidates; onDraw sizes the stroke from
 * the view, draws a full track ring in color_EEEEEE, then draws the progress arc over it in
 * color_2cc1c0_100. The track must be drawn first so the arc covers it.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

/**
 * 圆环进度条，进度 0-100，从12点方向顺时针画
 */
public class CircularProgressView extends View {

    /**
     * Not clamped here; onDraw limits it to 0..100 only when computing the sweep, so 150 draws a
     * full ring and -5 draws no arc.
     */
    public int progress;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        // Insetting the oval by half the stroke keeps the whole stroke inside the view; a 120x120
        // view gets stroke 10 and an oval spanning 5..115.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_EEEEEE));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
        // Sweep is 360 * clamped progress / 100 degrees, starting at -90; progress 25 sweeps 90
        // degrees.
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(progress, 100)) / 100f, false, paint);
    }
}
