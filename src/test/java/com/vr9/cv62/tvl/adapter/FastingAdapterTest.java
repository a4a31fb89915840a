/*
 * Checks which of the four fasting plans FastingAdapter shows as locked, and that each tap is
 * reported through the listener given to it. A plan at position n opens only when the preference
 * key csl_ad_FastingActivity plus n holds today's date. Position 0 shows no lock even with no key
 * stored.
 */
package com.vr9.cv62.tvl.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FastingAdapterTest {

    /**
     * Collects the positions the adapter reports on tap, in tap order.
     */
    private final List<Integer> clicked = new ArrayList<>();
    private FastingAdapter adapter;

    /**
     * Builds a fresh holder for each position, binds it and clicks it, so every call also appends
     * that position to clicked.
     */
    private int lockVisibility(int position) {
        FastingAdapter.FastingViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
        return holder.iv_lock.getVisibility();
    }

    @Test
    public void onlyTheFirstPlanIsFreeUntilAPlanIsUnlockedToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
        PrefsUtils.putString("csl_ad_FastingActivity2", today);
        // A date from yesterday does not count. Position 3 stays locked, position 2, stored with
        // today's date, is open, and position 1, with no key at all, is locked.
        PrefsUtils.putString("csl_ad_FastingActivity3", yesterday);
        adapter = new FastingAdapter(RuntimeEnvironment.getApplication(), clicked::add);

        assertEquals(4, adapter.getItemCount());
        assertEquals(View.GONE, lockVisibility(0));
        assertEquals(View.VISIBLE, lockVisibility(1));
        assertEquals(View.GONE, lockVisibility(2));
        assertEquals(View.VISIBLE, lockVisibility(3));
        // a tap reports the plan, locked or not; the screen decides what follows
        assertEquals(List.of(0, 1, 2, 3), clicked);
    }
}
