/*
 * Draws a speedometer-style gauge: a gray track arc plus a value arc whose length comes from a
 * piecewise mapping of a credit score between minCredit and maxCredit. setCreditValue jumps
 * straight to a value. setCreditValueWithAnim runs a one-second AnimatorSet that counts
 * creditValue up from 350 and moves animatedSweep toward the target end angle. The idle flag is
 * cleared when that set starts and set again when it ends or is cancelled; onDraw uses it to
 * choose between the plain value arc and the gradient arc driven by animatedSweep. onMeasure fills
 * arcBounds and the center point that both drawing paths and the gradient rely on.
 */
package com.vr9.cv62.tvl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DashboardViewBlue extends View {
    /**
     * 整个View的padding，让仪表盘居中用
     */
    public int padding;

    /**
     * 灰色背景弧宽度
     */
    public int bgStrokeWidth;

    /**
     * 速度弧宽度
     */
    public int arcStrokeWidth;

    /**
     * 内环环宽度
     */
    public int ringWidth;

    /**
     * Absolute end angle of the animated arc, running from startAngle up to startAngle plus the
     * target sweep, not a sweep length; onDraw subtracts startAngle before drawing.
     */
    public float animatedSweep;

    public int animatedColor;

    public float textInset;

    public float centerX, centerY;

    public Paint paint;

    public RectF arcBounds;

    public RectF innerArcBounds;

    public RectF labelBounds;

    public Rect textRect;

    public float arcInset;

    /**
     * Degrees measured clockwise from the 3 o'clock direction, as drawArc uses them; with
     * sweepAngle 232 the gauge ends at 374, that is 14 degrees past 3 o'clock, leaving a
     * 128-degree gap across the bottom.
     */
    public int startAngle = 142;

    public int sweepAngle = 232;

    /**
     * 最小刻度
     */
    public int minCredit = 350;

    /**
     * 最大刻度
     */
    public int maxCredit = 950;

    /**
     * 刻度等分数
     */
    public int unitsPerDivision = 10;

    /**
     * Index 0 colors the value arc and index 1 the background track.
     */
    public int[] colors;

    /**
     * Value currently shown; the animator rewrites it every frame, while targetCredit holds where
     * an animation or a direct set ends up.
     */
    public int creditValue = 350;

    public int targetCredit = 350;

    /**
     * True when no animation is running; onDraw picks its drawing path from it, and
     * setCreditValueWithAnim refuses to start while it is false.
     */
    public boolean idle = true;

    public SimpleDateFormat dateFormat;

    public DashboardViewBlue(Context context) {
        this(context, null);
    }

    public DashboardViewBlue(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardViewBlue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the paint and rectangles once per instance and turns the dp sizes into pixels; the
     * rectangles stay empty until onMeasure fills them.
     */
    public final void init() {
        bgStrokeWidth = dipToPx(10);
        arcStrokeWidth = dipToPx(15);
        ringWidth = dipToPx(10);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds = new RectF();
        innerArcBounds = new RectF();
        labelBounds = new RectF();
        new Path();
        textRect = new Rect();
        colors = new int[]{
                //速度弧颜色，深色
                ContextCompat.getColor(getContext(), R.color.color_blue),
                //背景灰色弧
                ContextCompat.getColor(getContext(), R.color.color_gray),
                ContextCompat.getColor(getContext(), R.color.color_blue),
                ContextCompat.getColor(getContext(), R.color.color_blue),
                ContextCompat.getColor(getContext(), R.color.color_blue),
        };
    }

    /**
     * Converts with the system display metrics and truncates toward zero, so at density 2.75
     * dipToPx(15) gives 41 rather than 41.25.
     */
    public final int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public int getCreditValue() {
        return creditValue;
    }

    /**
     * Draws the full track first, then the value arc over it; both start one degree after
     * startAngle and are two degrees shorter than their nominal sweep.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setColor(colors[1]);
        canvas.drawArc(arcBounds, startAngle + 1, sweepAngle - 2f, false, paint);

        if (idle) {
            paint.setColor(colors[0]);
            // Idle path: the arc length comes straight from computeSweep, so a credit of 625 spans
            // 116 degrees before the 2-degree trim.
            canvas.drawArc(arcBounds, startAngle + 1, computeSweep(creditValue) - 2f, false, paint);
        } else {
            // The shader is taken off the shared paint again after this arc, so the track and the
            // idle arc keep their own colors.
            paint.setShader(createSweepGradient());
            paint.setColor(colors[0]);

            // Animated path: animatedSweep is an absolute end angle, so subtracting startAngle
            // turns it back into a length.
            canvas.drawArc(arcBounds, startAngle + 1, animatedSweep - startAngle - 2f, false, paint);
            paint.setShader(null);

        }

    }

    /**
     * Forces all four paddings to the largest one and makes the view a square whose side is the
     * resolved width. That width is 220dp unless the parent fixes or caps it, and every drawing
     * rectangle is derived from that side.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxPadding = Math.max(getPaddingLeft(), getPaddingTop());
        maxPadding = Math.max(maxPadding, getPaddingRight());
        maxPadding = Math.max(maxPadding, getPaddingBottom());
        padding = maxPadding;
        setPadding(maxPadding, maxPadding, maxPadding, maxPadding);
        // arcInset sits 8dp inside the outer arc's half-stroke, and textInset moves a further
        // ringWidth plus 6dp inward, so each rectangle nests inside the previous one.
        arcInset = padding + (bgStrokeWidth / 2f) + dipToPx(8);
        textInset = arcInset + ringWidth + dipToPx(1) + dipToPx(5);

        int width = resolveSize(dipToPx(220), widthMeasureSpec);

        int radius = (width - padding * 2) / 2;
        setMeasuredDimension(width, width - dipToPx(0));
        centerX = centerY = getMeasuredWidth() / 2f;
        // Both axes use the measured width, which is also the height, so the arc's bounding box is
        // square and centered on centerX, centerY.
        arcBounds.set(padding + bgStrokeWidth / 2f, padding + bgStrokeWidth / 2f, getMeasuredWidth() - padding - bgStrokeWidth / 2f,
                getMeasuredWidth() - padding - bgStrokeWidth / 2f);

        innerArcBounds.set(arcInset + ringWidth / 2f, arcInset + ringWidth / 2f, getMeasuredWidth() - arcInset - ringWidth / 2f,
                getMeasuredWidth() - arcInset - ringWidth / 2f);

        paint.setTextSize(spToPx(10));
        // The height of a "0" at 10sp pulls labelBounds one text height further in than textInset.
        paint.getTextBounds("0", 0, 1, textRect);

        labelBounds.set(textInset + textRect.height(), textInset + textRect.height(),
                getMeasuredWidth() - textInset - textRect.height(), getMeasuredWidth() - textInset - textRect.height());


    }

    /**
     * Jumps to a value without animation; a value equal to the current target or outside
     * minCredit..maxCredit is ignored. postInvalidate lets this be called off the UI thread. It
     * does not check idle, so during an animation the next animator frame overwrites creditValue.
     */
    public void setCreditValue(int creditValue) {
        if ((this.targetCredit != creditValue) && (creditValue >= this.minCredit) && (creditValue <= this.maxCredit)) {
            this.targetCredit = creditValue;
            this.creditValue = creditValue;
            postInvalidate();
        }
    }

    /**
     * Starts only when idle and the value is in range; otherwise the call does nothing. All three
     * animators share one 1000 ms duration, so they finish together.
     */
    public void setCreditValueWithAnim(int creditValue) {
        if ((creditValue >= this.minCredit) && (creditValue <= this.maxCredit) && (this.idle)) {
            this.targetCredit = creditValue;
            // Always counts up from 350 regardless of the value shown before, so the display
            // restarts from the bottom of the scale.
            ValueAnimator creditValueAnim = ValueAnimator.ofInt(350, creditValue);
            creditValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setDisplayedCredit(DashboardViewBlue.this, (int) animation.getAnimatedValue());
                    // Only this listener invalidates; the sweep and color listeners rely on this
                    // redraw to show their values.
                    postInvalidate();
                }

            });
            // Example: a target of 800 gives 185.6 + 0.1856 × 100 = 204.16 degrees, so the sweep
            // animator runs from 142 to 346.16.
            float targetSweep = computeSweep(targetCredit);
            ValueAnimator sweepAngleAnim = ValueAnimator.ofFloat(
                    new float[]{DashboardViewBlue.this.startAngle, DashboardViewBlue.this.startAngle + targetSweep});
            sweepAngleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setAnimatedSweep(DashboardViewBlue.this, (float) animation.getAnimatedValue());
                    Log.e("2007", "onAnimationUpdate: " + getAnimatedSweep(DashboardViewBlue.this));
                }
            });
            // Both ends are colors[0], so the ArgbEvaluator yields that one color on every frame
            // and animatedColor always receives it.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "mBackgroundColor", colors[0], colors[0]);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setAnimatedColor(DashboardViewBlue.this, ((Integer) animation.getAnimatedValue()).intValue());
                }
            });



            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(1000L).playTogether(new Animator[]{creditValueAnim, sweepAngleAnim, objectAnimator});
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Cancel and end both restore idle, so a cancelled run does not lock out later
                    // calls.
                    setIdle(DashboardViewBlue.this, true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    setIdle(DashboardViewBlue.this, true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Clearing idle on start switches onDraw to the animatedSweep path and blocks
                    // overlapping animations.
                    setIdle(DashboardViewBlue.this, false);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Builds a shader that fades from fully transparent white to white at alpha 200, reaching full
     * strength at the fraction of the circle the current value covers. Rotating by startAngle - 1
     * moves the sweep's position 0, normally at 3 o'clock, to the arc's drawn start; for a credit
     * of 625 the stop falls at 116/360, about 0.32. creditValue changes each frame, so a new
     * gradient is built on every animated draw.
     */
    public final SweepGradient createSweepGradient() {
        float vs = computeSweep(creditValue);
        SweepGradient gradient = new SweepGradient(centerX, centerY,
                new int[]{
                        Color.argb(0, 255, 255, 255),
                        Color.argb(200, 255, 255, 255),
                },
                new float[]{0.0f, vs / 360});

        Matrix matrix = new Matrix();
        matrix.setRotate(startAngle - 1, centerX, centerY);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    /**
     * Splits the 232-degree sweep into 10 divisions of 23.2 degrees and gives each score band two
     * of them: 350–550, 550–600, 600–650, 650–700 and 700–950. A point therefore moves the arc
     * four times farther in the 50-point bands than in the lowest band. Example: 625 gives 4 ×
     * 23.2 + 0.928 × 25 = 116 degrees; 950 gives exactly 232, and 550 falls through to the last
     * line and gives 46.4.
     */
    public final float computeSweep(int value) {
        float dashSweep = sweepAngle * 1.0f / unitsPerDivision;
        if (value > 700) {
            return dashSweep * 8 + ((2.0f * dashSweep / 250.0f) * (value - 700));
        }
        if (value > 650) {
            return dashSweep * 6 + ((2.0f * dashSweep / 50.0f) * (value - 650));
        }

        if (value > 600) {
            return dashSweep * 4 + ((2.0f * dashSweep / 50.0f) * (value - 600));
        }

        if (value > 550) {
            return dashSweep * 2 + ((2.0f * dashSweep / 50.0f) * (value - 550));
        }

        return (2.0f * dashSweep / 200.0f) * (value - 350);
    }

    /**
     * Static setters let the anonymous listeners write the fields; each returns the value it
     * stored.
     */
    public static float setAnimatedSweep(DashboardViewBlue dashboardViewBlue, float sweep) {
        dashboardViewBlue.animatedSweep = sweep;
        return sweep;
    }

    public static float getAnimatedSweep(DashboardViewBlue dashboardViewBlue) {
        return dashboardViewBlue.animatedSweep;
    }

    public static int setAnimatedColor(DashboardViewBlue dashboardViewBlue, int color) {
        dashboardViewBlue.animatedColor = color;
        return color;
    }

    public static int setDisplayedCredit(DashboardViewBlue dashboardViewBlue, int credit) {
        dashboardViewBlue.creditValue = credit;
        return credit;
    }

    public static boolean setIdle(DashboardViewBlue dashboardViewBlue, boolean idle) {
        dashboardViewBlue.idle = idle;
        return idle;
    }

    /**
     * Builds the date formatter on first use and reuses it, returning a label with today's date in
     * yyyy.MM.dd form.
     */
    private String getFormatTimeStr() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        }
        return String.format("评估时间:%s", dateFormat.format(new Date()));
    }


}
