/*
 * Builds a BitmapScrollPicker with 100 blank bitmaps and lays it out at 100 × 500 px. Each
 * SelectedListener callback is recorded in its own list. One test sets a position directly and
 * expects every callback to report it. The other sends a slow drag through onTouchEvent, then
 * advances the main looper and calls computeScroll so the settle animation completes and the
 * selection is reported.
 */
package com.vr9.cv62.tvl.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScrollPickerViewTest {

    /**
     * Each callback gets its own list, so a test can tell which callbacks fired and with which
     * index.
     */
    private final List<Integer> onItemSelected = new ArrayList<>();
    private final List<Integer> onSelected = new ArrayList<>();
    private final List<Integer> onSelectedWithView = new ArrayList<>();

    /**
     * 100 items, 5 rows of 100 px each
     */
    private BitmapScrollPicker picker() {
        // The picker is constructed without XML attributes.
        BitmapScrollPicker picker = new BitmapScrollPicker(RuntimeEnvironment.getApplication(), null);
        List<Bitmap> data = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            data.add(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        }
        picker.setData(data);
        // Exact measurement and layout are needed before touches, so the picker knows its 500 px
        // height and the 100 px rows of the five visible items.
        picker.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 100, 500);
        picker.setOnSelectedListener(new ScrollPickerView.SelectedListener() {
            @Override
            public void onItemSelected(int index) {
                onItemSelected.add(index);
            }

            @Override
            public void onSelected(int position) {
                onSelected.add(position);
            }

            @Override
            public void onSelected(ScrollPickerView view, int position) {
                onSelectedWithView.add(position);
            }
        });
        return picker;
    }

    private void touch(BitmapScrollPicker picker, int action, long time, float y) {
        // Down time is 0 and x is 50, the horizontal middle. Only the event time and y vary
        // between calls.
        MotionEvent event = MotionEvent.obtain(0, time, action, 50, y, 0);
        picker.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void setSelectedPositionReportsItToEveryCallback() {
        BitmapScrollPicker picker = picker();
        picker.setSelectedPosition(40);
        assertEquals(List.of(40), onItemSelected);
        assertEquals(List.of(40), onSelected);
        assertEquals(List.of(40), onSelectedWithView);
    }

    @Test
    public void slowDragSettlesOnTheNearestCentredItem() {
        BitmapScrollPicker picker = picker();
        picker.setSelectedPosition(10);
        // Clearing drops the report from setSelectedPosition, so only the drag's result is
        // counted.
        onSelected.clear();
        // 230 px up is 2.3 rows: the picker snaps to 12 once it settles
        touch(picker, MotionEvent.ACTION_DOWN, 0, 400);
        touch(picker, MotionEvent.ACTION_MOVE, 1000, 300);
        touch(picker, MotionEvent.ACTION_MOVE, 2000, 170);
        touch(picker, MotionEvent.ACTION_UP, 3000, 170);
        // Nothing is reported when the finger lifts; the selection comes only after the picker
        // settles.
        assertEquals(List.of(), onSelected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Calling computeScroll after the looper has advanced a second lets the scroller finish,
        // which snaps the picker to item 12 and reports it.
        picker.computeScroll();
        assertEquals(List.of(12), onSelected);
    }
}
