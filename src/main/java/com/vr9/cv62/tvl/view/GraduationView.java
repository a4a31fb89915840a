/*
 * Draws a vertical water-intake ruler of 51 ticks for 0 to 2500 ml in 50 ml steps, starting at the
 * bottom edge and moving up one step per tick. Ticks and labels at or below waterAmount take the
 * dark color and the rest stay light; setDrinkWater updates the amount and redraws.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

public class GraduationView extends View {
    public Paint linePaint;
    public Paint textPaint;
    public int waterAmount = 0;

    public GraduationView(Context context) {
        this(context, null);
    }


    public GraduationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraduationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stroke widths and text size are raw pixels, not scaled by screen density.
     */
    public void initPaints() {
        linePaint = new Paint();
        textPaint = new Paint();

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_e5e5e5_100));
        linePaint.setAntiAlias(true); // 抗锯齿
        linePaint.setStyle(Paint.Style.STROKE); // 设置画笔的样式为空心
        linePaint.setStrokeWidth(4); // 设置空心部分的厚度

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_e5e5e5_100));
        textPaint.setAntiAlias(true); // 抗锯齿
        textPaint.setStyle(Paint.Style.FILL); // 设置画笔的样式为实心
        textPaint.setStrokeWidth(2); // 设置画笔宽度
        textPaint.setTextSize(48);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The origin moves to the bottom edge before save, so restore at the end only undoes the
        // per-tick steps.
        canvas.translate(0, getMeasuredHeight());
        canvas.save();

        // Paints are created lazily on the first draw because no constructor sets them up.
        if (linePaint == null) {
            initPaints();
        }

        for (int i = 0; i <= 50; i++) {
            int mul_i_KeDu = i * 50;
            linePaint.setColor(mul_i_KeDu <= waterAmount ? ContextCompat.getColor(getContext(), R.color.color_385365_100) : ContextCompat.getColor(getContext(), R.color.color_e5e5e5_100));
            // Every tenth tick (each 500 ml) gets a 72px line and a label; among the rest, every
            // fifth (250, 750, 1250 ml and so on) gets a thick 48px line, and all others a thin
            // one.
            if (i % 10 == 0) {
                linePaint.setStrokeWidth(8);
                textPaint.setColor(mul_i_KeDu <= waterAmount ? ContextCompat.getColor(getContext(), R.color.color_385365_100) : ContextCompat.getColor(getContext(), R.color.color_e5e5e5_100));
                canvas.drawLine(0, 10, 72, 10, linePaint);
                String txt = mul_i_KeDu + "ml";
                Rect rect = new Rect();
                textPaint.getTextBounds(txt, 0, txt.length(), rect);
                int textHeight = rect.height();
                // The 0 ml label keeps its baseline on the bottom edge, while every other label
                // drops by three quarters of its measured height below its tick.
                if (i == 0) {
                    canvas.drawText(mul_i_KeDu + "ml", 92, 0, textPaint);
                } else {
                    canvas.drawText(mul_i_KeDu + "ml", 92, (int) (textHeight * (3f / 4)), textPaint);
                }
            } else {
                if (i % 5 == 0) {
                    linePaint.setStrokeWidth(8);
                } else {
                    linePaint.setStrokeWidth(4);
                }
                canvas.drawLine(0, 10, 48, 10, linePaint);
            }
            // The step is the measured height divided by 50 in integer math, so a 1000px view
            // moves 20px per tick and any remainder is left at the top.
            canvas.translate(0, -getMeasuredHeight() / 50);
        }
        canvas.restore();
    }

    /**
     * Example: 1200 ml colors ticks 0 through 1200, the first 25.
     */
    public void setDrinkWater(int water) {
        waterAmount = water;
        invalidate();
    }
}
