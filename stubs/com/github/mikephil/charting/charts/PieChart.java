// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.charts.PieChart: draws the entries of
// its data set as slices in the set's colours, starting at the rotation angle, with the hole, the
// transparent circle, values, entry labels, legend and description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;
    private final RectF oval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Radius of the hole in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /** Radius of the half-transparent ring around the hole in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /** Kept; this stand-in has no rotation gesture. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /** Kept; this stand-in holds no center text. */
    public void setDrawCenterText(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without data here; the library shows its no-data text instead.
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        if (!(total > 0f)) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight()) / 2f;
        float radius = Math.min(cx, cy) - set.getSelectionShift();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0f, sweep - gap), true, mPaint);
            angle += sweep;
        }
        if (transparentCircleRadius > holeRadius) {
            mPaint.setColor(Color.argb(105, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, mPaint);
        }
        if (holeRadius > 0f) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, mPaint);
        }

        // Values and entry labels sit in the middle of each slice's ring.
        float textRadius = radius * (1f + holeRadius / 100f) / 2f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(set.getValueTextSize()));
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) (textRadius * Math.cos(middle));
            float y = cy + (float) (textRadius * Math.sin(middle));
            mPaint.setColor(set.getValueTextColor());
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(format(set.getValueFormatter(), entry.getValue()), x, y, mPaint);
                y += mPaint.getFontSpacing();
            }
            // Labels take the value text colour here; the library draws entry labels in their own
            // colour, white by default.
            if (drawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty()) {
                canvas.drawText(entry.getLabel(), x, y, mPaint);
            }
            angle += sweep;
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        drawDescription(canvas);
        drawLegend(canvas);
    }
}
