/*
 * Vertical picker whose scroll position lives in scrollOffset, measured in pixels against the row
 * height set in onSizeChanged. Touches go through a GestureDetector. Drags move the offset
 * directly through moveTo, while flings and taps start the Scroller, which computeScroll advances
 * frame by frame. When motion stops, settle either starts a short scroll to the nearest row or,
 * once aligned, records that row as selected and notifies the listener. Subclasses only implement
 * drawItem; onDraw decides which rows are visited and where each one sits.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动选择器：拖动、惯性滑动或点击上下的条目都会滚到某一条目居中，停下后把居中的位置报给监听
 */
public abstract class ScrollPickerView<T> extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * 选中回调。调用方各自覆写其中几个，所以全部给出空的默认实现
     */
    public interface SelectedListener {
        default void onItemSelected(int index) {
        }

        default void onSelected(int position) {
        }

        default void onSelected(ScrollPickerView view, int position) {
        }

        default void onScrolled(ScrollPickerView view, int offset) {
        }

        default void onStateChanged(ScrollPickerView view, int state) {
        }
    }

    public List<T> data = new ArrayList<>();
    public int selectedPosition;
    public int visibleItemCount = 5;
    public int itemHeight;
    /**
     * 滚动距离（像素），selectedPosition * itemHeight 时该条目正好居中
     */
    public int scrollOffset;
    public int state = SCROLL_STATE_IDLE;
    public SelectedListener listener;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    /**
     * One rect is reused for every row in every draw; drawItem receives the same instance each
     * call, so it must not keep it.
     */
    public Rect itemRect = new Rect();

    public ScrollPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap, so the finger takes over from the current
                // offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setState(SCROLL_STATE_DRAGGING);
                // distanceY is the previous y minus the current y, so moving the finger up gives a
                // positive value and raises the offset toward later rows; moveTo clamps the
                // result.
                moveTo(scrollOffset + Math.round(distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                setState(SCROLL_STATE_SETTLING);
                // Velocity is negated for the same reason as distanceY. The fling is bounded to
                // 0..getMaxOffset, and computeScroll carries it out.
                scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, 0, getMaxOffset());
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 点中居中条目上方或下方第几条，就滚到那一条
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                if (rows != 0) {
                    smoothScrollTo(getCenterPosition() + rows);
                }
                return true;
            }
        });
    }

    public void setData(List<T> data) {
        this.data = data;
        invalidate();
    }

    public void setOnSelectedListener(SelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        scroller.forceFinished(true);
        // Clamped to the data range. With empty data, min gives -1 and max lifts it to 0.
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = selectedPosition * itemHeight;
        invalidate();
        setState(SCROLL_STATE_IDLE);
        notifySelected();
    }

    /**
     * 画一个条目，rect 是它所占的格子
     */
    public abstract void drawItem(Canvas canvas, T item, Rect rect, boolean selected);

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a 502-pixel view with five rows gets 100-pixel rows and two spare
        // pixels.
        itemHeight = h / visibleItemCount;
        scrollOffset = selectedPosition * itemHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight == 0) {
            return;
        }
        int center = getCenterPosition();
        // Visits one extra row beyond each half of the visible count. With 5 visible rows it
        // visits center - 3 .. center + 3, so rows sliding in at the edges are drawn too.
        int half = visibleItemCount / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // Row i is centred when scrollOffset equals i * itemHeight. For example, height 500,
            // rows of 100, offset 150 and i = 2 give top 250 - 50 + 200 - 150 = 250.
            int top = getHeight() / 2 - itemHeight / 2 + i * itemHeight - scrollOffset;
            itemRect.set(0, top, getWidth(), top + itemHeight);
            drawItem(canvas, data.get(i), itemRect, i == center);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so a fling or tap can start the Scroller before the check below.
        // A started Scroller skips settle here, and computeScroll settles when it ends.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // 松手时没有惯性滑动或点击滚动，就对齐到最近的条目
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    public int getCenterPosition() {
        // Nearest row to the centre: offset 149 with rows of 100 gives 1, and offset 150 gives 2
        // because Math.round rounds halves up. Before layout it returns the stored selection.
        return itemHeight == 0 ? selectedPosition : Math.round(scrollOffset / (float) itemHeight);
    }

    public int getMaxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    public void moveTo(int offset) {
        // Clamps to 0..getMaxOffset, then passes onScrolled the change in pixels rather than the
        // new offset, and only when that change is non-zero.
        offset = Math.max(0, Math.min(offset, getMaxOffset()));
        int dy = offset - scrollOffset;
        scrollOffset = offset;
        invalidate();
        if (listener != null && dy != 0) {
            listener.onScrolled(this, dy);
        }
    }

    public void smoothScrollTo(int position) {
        position = Math.max(0, Math.min(position, data.size() - 1));
        setState(SCROLL_STATE_SETTLING);
        scroller.startScroll(0, scrollOffset, 0, position * itemHeight - scrollOffset, 250);
        postInvalidateOnAnimation();
    }

    /**
     * 停在两条之间时先滚到最近的条目，已对齐时报告选中
     */
    public void settle() {
        // Example: offset 230 with rows of 100 gives row 2 at 200, so a 30-pixel scroll back
        // starts. When it ends, computeScroll calls settle again, and this time the row is
        // aligned.
        int position = getCenterPosition();
        if (position * itemHeight != scrollOffset) {
            smoothScrollTo(position);
            return;
        }
        // State turns idle before selectedPosition changes, so onStateChanged still sees the
        // previous selection.
        setState(SCROLL_STATE_IDLE);
        selectedPosition = position;
        notifySelected();
    }

    public void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onStateChanged(this, newState);
            }
        }
    }

    public void notifySelected() {
        if (listener != null) {
            listener.onItemSelected(selectedPosition);
            listener.onSelected(selectedPosition);
            listener.onSelected(this, selectedPosition);
        }
    }
}
