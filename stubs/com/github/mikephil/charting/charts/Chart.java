// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.charts.Chart: the View that holds a
// chart's data, description and legend, and draws the last two.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    protected boolean mTouchEnabled = true;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Takes in changed data: recomputes what depends on it and redraws. */
    public void notifyDataSetChanged() {
        // The library's call recomputes without redrawing and leaves invalidate() to the caller;
        // here it redraws by itself.
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        this.mTouchEnabled = enabled;
    }

    /** Kept for tapping on values; this stand-in highlights nothing. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected String format(ValueFormatter formatter, float value) {
        return (formatter != null ? formatter : DEFAULT_FORMATTER).getFormattedValue(value);
    }

    /** Height the legend takes at the bottom, 0 when it draws nothing. */
    protected float legendHeight() {
        if (!legend.isEnabled() || mData == null) {
            return 0f;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            String label = mData.getDataSetByIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                return dp(legend.getTextSize() + 8f);
            }
        }
        return 0f;
    }

    /** Each labelled data set: its form in the set's colour, then its label, left to right. */
    protected void drawLegend(Canvas canvas) {
        // One row at the lower left whatever the legend's alignment or orientation, any form but
        // LINE drawn as a square, and one entry per set in its first colour, where the library
        // lists a many-coloured set, such as a pie's, entry by entry.
        if (legendHeight() == 0f) {
            return;
        }
        mPaint.setTextSize(dp(legend.getTextSize()));
        float x = dp(4f);
        float y = getHeight() - dp(4f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            float size = dp(Float.isNaN(set.getFormSize()) ? 8f : set.getFormSize());
            mPaint.setColor(set.getColor(0));
            if (legend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(Float.isNaN(set.getFormLineWidth()) ? 3f : set.getFormLineWidth()));
                mPaint.setPathEffect(set.getFormLineDashEffect());
                canvas.drawLine(x, y - size / 2, x + size, y - size / 2, mPaint);
                mPaint.setPathEffect(null);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, y - size, x + size, y, mPaint);
            }
            if (size > 0) {
                x += size + dp(4f);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + dp(12f);
        }
    }

    /** The description text, right-aligned in the lower right corner. */
    protected void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(description.getTextColor());
        mPaint.setTextSize(dp(description.getTextSize()));
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(4f), getHeight() - dp(4f), mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }
}
