// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.charts.LineChart: draws its line data
// sets (lines, fill, circles, icons, values) against an x axis and a left y axis, with grid lines,
// axis labels, limit lines, legend and description. A zoomed-in x range can be dragged sideways.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private float zoomX = 1f;
    private float viewMinX = -Float.MAX_VALUE;
    private float visibleX;
    private float lastTouchX;
    private final RectF content = new RectF();
    private final RectF dataArea = new RectF();
    private final Path path = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Kept; this stand-in has no scale or pinch gestures. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Kept; this stand-in has no scale or pinch gestures. */
    public void setPinchZoom(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Zooms the x range in by scaleX (a factor on the current zoom; never out beyond the whole
     * range), keeping its left end in place. The y range is not zoomed.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoomX = Math.max(1f, zoomX * scaleX);
        invalidate();
    }

    /** Zooms all the way out, to the whole x range from its left end. */
    public void fitScreen() {
        zoomX = 1f;
        viewMinX = -Float.MAX_VALUE;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null && mData.getXMin() <= mData.getXMax()) {
            xAxis.calculate(mData.getXMin(), mData.getXMax());
            axisLeft.calculate(mData.getYMin(), mData.getYMax());
            axisRight.calculate(mData.getYMin(), mData.getYMax());
        }
        super.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !dragEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(zoomX > 1f);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content.width() > 0) {
            // Unlike the library, the drag moves only the x range and stops when the finger lifts,
            // with no fling.
            viewMinX -= (event.getX() - lastTouchX) / content.width() * visibleX;
            lastTouchX = event.getX();
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = xAxis.getAxisMinimum();
        float xMax = xAxis.getAxisMaximum();
        if (mData == null || !(xMax > xMin) || !(axisLeft.getAxisMaximum() > axisLeft.getAxisMinimum())) {
            return;
        }
        mPaint.setTextSize(dp(xAxis.getTextSize()));
        float xLabels = xAxis.isEnabled() ? mPaint.getFontSpacing() + dp(4f) : 0f;
        // The content below keeps a fixed 32dp beside each enabled y axis instead of the library's
        // measured label width, so wide y labels can run past the view's edge.
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        // 15dp on top, the library's minimum offset, leaves room for the value label of a top point.
        content.set(dp(axisLeft.isEnabled() ? 32f : 8f),
                dp(15f) + (labelsOnTop ? xLabels : 0f),
                getWidth() - dp(axisRight.isEnabled() ? 32f : 8f),
                getHeight() - legendHeight() - dp(8f) - (labelsOnTop ? 0f : xLabels));
        visibleX = (xMax - xMin) / zoomX;
        viewMinX = Math.max(xMin, Math.min(viewMinX, xMax - visibleX));

        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        // No axis line is drawn along the content's edges, though the library draws one for each
        // enabled axis by default.
        drawXAxis(canvas, labelsOnTop);
        drawYAxis(canvas, axisLeft, false);
        drawYAxis(canvas, axisRight, true);
        drawLimitLines(canvas, true);
        // Data may reach a little past the content so circles at its edges are drawn whole.
        dataArea.set(content.left - dp(6f), content.top - dp(6f), content.right + dp(6f), content.bottom + dp(6f));
        canvas.save();
        canvas.clipRect(dataArea);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i));
        }
        canvas.restore();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawValues(canvas, mData.getDataSetByIndex(i));
        }
        drawLimitLines(canvas, false);
        drawDescription(canvas);
        drawLegend(canvas);
    }

    private float toPixelX(float x) {
        return content.left + (x - viewMinX) / visibleX * content.width();
    }

    private float toPixelY(YAxis axis, float y) {
        return content.bottom - (y - axis.getAxisMinimum())
                / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
    }

    /** About range / label count, rounded up to 1, 2 .. 10 times a power of ten, and at least the granularity. */
    private static double labelStep(AxisBase axis, float range) {
        // The library instead rounds to one significant digit and turns a leading digit above 5
        // into 10: a range of 42 over 6 labels steps by 7 here but by 10 there.
        double step = range / Math.max(1, axis.getLabelCount());
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        return Math.max(Math.ceil(step / magnitude) * magnitude, axis.getGranularity());
    }

    private void setStroke(int color, float width, PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);
        mPaint.setPathEffect(effect);
    }

    private void setText(AxisBase axis, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(align);
    }

    private void drawXAxis(Canvas canvas, boolean labelsOnTop) {
        if (!xAxis.isEnabled()) {
            return;
        }
        double step = labelStep(xAxis, visibleX);
        float end = viewMinX + visibleX;
        for (long i = (long) Math.ceil(viewMinX / step - 1e-4); i * step <= end + 1e-4; i++) {
            float x = (float) (i * step);
            float px = toPixelX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                setStroke(xAxis.getGridColor(), dp(1f), xAxis.getGridDashPathEffect());
                path.reset();
                path.moveTo(px, content.top);
                path.lineTo(px, content.bottom);
                canvas.drawPath(path, mPaint);
            }
            setText(xAxis, Paint.Align.CENTER);
            float baseline = labelsOnTop ? content.top - dp(4f) - mPaint.descent() : content.bottom + dp(4f) - mPaint.ascent();
            canvas.drawText(format(xAxis.getValueFormatter(), x), px, baseline, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean right) {
        if (!axis.isEnabled()) {
            return;
        }
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        double step = labelStep(axis, max - min);
        for (long i = (long) Math.ceil(min / step - 1e-4); i * step <= max + 1e-4; i++) {
            float y = (float) (i * step);
            float py = toPixelY(axis, y);
            if (axis.isDrawGridLinesEnabled()) {
                setStroke(axis.getGridColor(), dp(1f), axis.getGridDashPathEffect());
                path.reset();
                path.moveTo(content.left, py);
                path.lineTo(content.right, py);
                canvas.drawPath(path, mPaint);
            }
            setText(axis, right ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = right ? content.right + dp(4f) : content.left - dp(4f);
            canvas.drawText(format(axis.getValueFormatter(), y), x, py - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Limit lines of the enabled axes that are drawn behind (or in front of) the data. */
    private void drawLimitLines(Canvas canvas, boolean behindData) {
        for (AxisBase axis : new AxisBase[]{xAxis, axisLeft, axisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                // Only RIGHT_TOP puts the label above the line; any other position, LEFT_TOP and
                // LEFT_BOTTOM included, puts it below at the right end, where the library has
                // left-hand places.
                boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                mPaint.setTextSize(dp(line.getTextSize()));
                float textX;
                float baseline;
                path.reset();
                if (axis == xAxis) {
                    float lineX = toPixelX(line.getLimit());
                    path.moveTo(lineX, content.top);
                    path.lineTo(lineX, content.bottom);
                    textX = lineX + dp(4f);
                    baseline = top ? content.top + dp(4f) - mPaint.ascent() : content.bottom - dp(4f) - mPaint.descent();
                    mPaint.setTextAlign(Paint.Align.LEFT);
                } else {
                    float lineY = toPixelY((YAxis) axis, line.getLimit());
                    path.moveTo(content.left, lineY);
                    path.lineTo(content.right, lineY);
                    textX = content.right - dp(4f);
                    baseline = top ? lineY - dp(4f) - mPaint.descent() : lineY + dp(4f) - mPaint.ascent();
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                }
                setStroke(line.getLineColor(), dp(line.getLineWidth()), line.getDashPathEffect());
                canvas.drawPath(path, mPaint);
                if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setPathEffect(null);
                    mPaint.setColor(line.getTextColor());
                    canvas.drawText(line.getLabel(), textX, baseline, mPaint);
                }
                mPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        path.reset();
        float prevX = 0f;
        float prevY = 0f;
        for (int j = 0; j < count; j++) {
            Entry e = set.getEntryForIndex(j);
            float px = toPixelX(e.getX());
            // Every set is plotted on the left axis, whatever axis dependency it names; the
            // library uses the set's own axis.
            float py = toPixelY(axisLeft, e.getY());
            if (j == 0) {
                path.moveTo(px, py);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (prevX + px) / 2;
                path.cubicTo(midX, prevY, midX, py, px, py);
            } else {
                path.lineTo(px, py);
            }
            prevX = px;
            prevY = py;
        }
        if (set.isDrawFilledEnabled()) {
            IFillFormatter formatter = set.getFillFormatter();
            float fillY = toPixelY(axisLeft, formatter != null
                    ? formatter.getFillLinePosition(set, this) : axisLeft.getAxisMinimum());
            Path fill = new Path(path);
            fill.lineTo(prevX, fillY);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) dataArea.left, (int) dataArea.top, (int) dataArea.right, (int) dataArea.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(set.getFillColor());
                // Fixed at the library's default of 85; a fill alpha set on the data set is not
                // read.
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
        }
        setStroke(set.getColor(0), dp(set.getLineWidth()), set.getDashPathEffect());
        canvas.drawPath(path, mPaint);

        mPaint.setPathEffect(null);
        for (int j = 0; j < count; j++) {
            Entry e = set.getEntryForIndex(j);
            float px = toPixelX(e.getX());
            float py = toPixelY(axisLeft, e.getY());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            // Drawn for every entry even when a set turns circles off, and without the library's
            // default hole.
            canvas.drawCircle(px, py, dp(set.getCircleRadius()), mPaint);
            Drawable icon = e.getIcon();
            if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                int halfW = icon.getIntrinsicWidth() / 2;
                int halfH = icon.getIntrinsicHeight() / 2;
                icon.setBounds((int) px - halfW, (int) py - halfH, (int) px + halfW, (int) py + halfH);
                icon.draw(canvas);
            }
        }
    }

    /**
     * The data set's value labels over its points in the data area. They are not clipped, as in the
     * library by default, so a label over a point near the top of the plot is drawn whole.
     */
    private void drawValues(Canvas canvas, ILineDataSet set) {
        // The library hides values while the data holds its max visible count of entries (100 by
        // default) times the x zoom or more; here they are drawn at any count.
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            float px = toPixelX(e.getX());
            float py = toPixelY(axisLeft, e.getY());
            if (px < dataArea.left || px > dataArea.right) {
                continue;
            }
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(dp(set.getValueTextSize()));
            String value = format(set.getValueFormatter(), e.getY());
            float half = mPaint.measureText(value) / 2;
            // A value that would reach past a side of the content ends (or starts) at its point
            // instead, so it is drawn whole and keeps off the axis labels.
            mPaint.setTextAlign(px + half > content.right ? Paint.Align.RIGHT
                    : px - half < content.left ? Paint.Align.LEFT : Paint.Align.CENTER);
            canvas.drawText(value, px, py - dp(set.getCircleRadius()) - dp(4f), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }
}
