// Stand-in for com.zyyoona7.wheel.WheelView (zyyoona7 WheelView, not served): a plain wheel that
// draws the selected item in the middle with its neighbours above and below. A vertical drag moves
// the selection one item per item height; on release it reports the selected item.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a selected position into data and draws up to five items centred on it, the middle one
 * black and the rest grey; a cyclic wheel wraps around the list, and one that is not cyclic leaves
 * the rows past either end blank. Each move of a drag sets the selection to the touch-down
 * position plus the drag distance divided by twice the text size, rounded. When a wheel that is
 * not cyclic has no item there, the selection goes to the first or last item. Lifting or
 * cancelling reports the selection even when it is unchanged. Unlike the library's wheel, this
 * stub has no fling or inertia.
 */
public class WheelView<T> extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> data = new ArrayList<>();
    private int selectedItemPosition;
    private boolean cyclic;
    private float itemHeight;
    private float downY;
    private int downPosition;
    private OnItemSelectedListener<T> onItemSelectedListener;
    private OnWheelChangedListener onWheelChangedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2;
    }

    public void setData(List<T> data) {
        this.data = data;
        if (selectedItemPosition >= data.size()) {
            selectedItemPosition = 0;
        }
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = position;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    /**
     * The position the selection would take after moving by offset items, or -1 where there is no
     * item (past either end of a wheel that is not cyclic).
     */
    private int positionAt(int position, int offset) {
        int size = data.size();
        int target = position + offset;
        if (cyclic) {
            return ((target % size) + size) % size;
        }
        return target >= 0 && target < size ? target : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int position = positionAt(selectedItemPosition, offset);
            if (position < 0) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f, centerY + offset * itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = selectedItemPosition;
                if (onWheelChangedListener != null) {
                    onWheelChangedListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the items below into the middle.
                int offsetY = (int) (downY - event.getY());
                int position = positionAt(downPosition, Math.round(offsetY / itemHeight));
                if (position < 0) {
                    position = offsetY < 0 ? 0 : data.size() - 1;
                }
                if (onWheelChangedListener != null) {
                    onWheelChangedListener.onWheelScroll(offsetY);
                }
                if (position != selectedItemPosition) {
                    int oldPosition = selectedItemPosition;
                    selectedItemPosition = position;
                    if (onWheelChangedListener != null) {
                        onWheelChangedListener.onWheelItemChanged(oldPosition, position);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onWheelChangedListener != null) {
                    onWheelChangedListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                    onWheelChangedListener.onWheelSelected(selectedItemPosition);
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
