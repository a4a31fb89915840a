/*
 * Static water gauge. onDraw fills the whole disc in color_2cc1c0_20, builds a closed path from a
 * wave line at the water level down to the bottom of the disc, and fills that path in
 * color_2cc1c0_100 while clipped to the circle. The wave itself never moves; only setProgressValue
 * changes the picture.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

/**
 * 圆形水位图：按百分比画出水面高度，水面是一道正弦波
 */
public class WaveLoadingView extends View {

    public int progressValue;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path circle = new Path();
    public Path water = new Path();

    public WaveLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int percent) {
        progressValue = percent;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
        canvas.drawCircle(cx, cy, radius, paint);

        // 水面高度：0% 在圆底，100% 在圆顶，超出的按满算
        float level = cy + radius - 2 * radius * Math.min(progressValue, 100) / 100f;
        float amplitude = radius / 15;
        water.reset();
        water.moveTo(cx - radius, cy + radius);
        for (float x = cx - radius; x <= cx + radius; x += 4) {
            // (x - cx) / radius runs from -1 to 1, so the sine spans -2pi..2pi: two full waves
            // across the diameter, each rising and falling by radius / 15.
            water.lineTo(x, level + amplitude * (float) Math.sin((x - cx) / radius * 2 * Math.PI));
        }
        // The 4-pixel steps can stop short of the right edge; this line and close join the wave to
        // the bottom corners.
        water.lineTo(cx + radius, cy + radius);
        water.close();
        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // The water path's bottom corners lie outside the disc, so clipping trims them; save and
        // restore keep the clip from lasting beyond this draw.
        canvas.clipPath(circle);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
        canvas.drawPath(water, paint);
        canvas.restore();
    }
}
