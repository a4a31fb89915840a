/*
 * Binds the second of two SaveFrequencyBean items in WeekAdapter, taps its row, and checks the
 * text shown and what the click listener receives.
 */
package com.vr9.cv62.tvl.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import com.vr9.cv62.tvl.bean.SaveFrequencyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeekAdapterTest {

    @Test
    public void tapReportsThePositionAndItsBean() {
        List<SaveFrequencyBean> days = List.of(new SaveFrequencyBean("month", "1", false, 0), new SaveFrequencyBean("month", "2", true, 1));
        // One-element arrays let the lambda record its arguments, since the locals it captures
        // must be effectively final.
        int[] position = {-1};
        SaveFrequencyBean[] bean = {null};
        WeekAdapter adapter = new WeekAdapter(days, (p, b) -> {
            position[0] = p;
            bean[0] = b;
        });
        WeekAdapter.WeekViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();

        assertEquals("2", holder.tv_week.getText().toString());
        assertEquals(1, position[0]);
        // assertSame proves the listener gets the list's own instance, not an equal one.
        assertSame(days.get(1), bean[0]);
    }
}
