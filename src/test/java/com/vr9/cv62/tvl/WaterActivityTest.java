/*
 * Drives the water screen under Robolectric. Each test opens the screen for a date through open
 * and taps cup rows of rc_water_rab through tap. It then checks the stored NutritionInfo row, the
 * record list, the summary views and the result code set on leaving. A drink added for today shows
 * the summary block. A drink on another day is stored but the summary stays hidden. Leaving
 * without a drink keeps RESULT_CANCELED. The last test sets totalWater directly and calls
 * refreshSummary to pin each band boundary and its tip.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.NutritionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class WaterActivityTest {

    /**
     * Passes the date as the selectDate extra and runs setup, which takes the activity through
     * create, start and resume so its views are bound before any assertion.
     */
    private static WaterActivity open(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterActivity.class).putExtra("selectDate", date);
        return Robolectric.buildActivity(WaterActivity.class, intent).setup().get();
    }

    /**
     * The holder lookup finds only rows that are laid out, so position must be visible after setup
     * or the lookup gives null. Idling the main looper lets work posted by the click finish before
     * the caller asserts.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twoGlassesOf250AreStoredAndShownForToday() {
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        WaterActivity activity = open(today);
        assertEquals(View.VISIBLE, activity.tv_space.getVisibility());
        assertEquals(View.GONE, activity.rtl_result.getVisibility());

        // Position 1 adds 250 ml per tap, so two taps store 500 as two entries with number 250 in
        // the water JSON.
        tap(activity.rc_water_rab, 1);
        tap(activity.rc_water_rab, 1);

        NutritionInfo info = NutritionRepository.findByDate(today).get(0);
        assertEquals(500, info.getDailyWater());
        assertTrue(info.getWater().matches("\\[\\{\"number\":250,.*\\},\\{\"number\":250,.*\\}\\]"));
        assertEquals(500, activity.ftv_graduation.waterAmount);
        assertEquals(20, activity.waveLoadingView.progressValue);
        assertEquals(2, activity.rc_water_record.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.tv_space.getVisibility());
        assertEquals(View.VISIBLE, activity.rtl_result.getVisibility());
        assertEquals("500ML", activity.tv_drink_water.getText().toString());
        assertEquals("500~1000ml", activity.tv_percent.getText().toString());
        assertEquals(activity.water_tips[2], activity.tv_tips.getText().toString());

        // Leaving after a drink sets result code 66, while backWithoutADrinkReturnsNoResult shows
        // that leaving without one keeps RESULT_CANCELED.
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(66, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherDayShowsItsRecordsWithoutTheSummary() {
        NutritionInfo info = new NutritionInfo();
        info.setTime("2026-03-05");
        info.setWater("[{\"number\":1000,\"time\":\"08:00\"},{\"number\":150,\"time\":\"09:30\"}]");
        info.setDailyWater(1150);
        info.save();

        WaterActivity activity = open("2026-03-05");
        assertEquals(1150, activity.totalWater);
        assertEquals(2, activity.rc_water_record.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.tv_space.getVisibility());
        assertEquals(View.GONE, activity.rtl_result.getVisibility());

        // Position 3 adds 1000 ml: 1150 + 1000 = 2150, yet the summary stays hidden because the
        // date is not today.
        tap(activity.rc_water_rab, 3);
        assertEquals(2150, NutritionRepository.findByDate("2026-03-05").get(0).getDailyWater());
        assertEquals(View.GONE, activity.rtl_result.getVisibility());

        activity.onBackPressed();
        assertEquals(66, shadowOf(activity).getResultCode());
    }

    @Test
    public void backWithoutADrinkReturnsNoResult() {
        WaterActivity activity = open(TimeUtils.formatDate(System.currentTimeMillis()));
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void todaysTotalPicksItsBandAndTip() {
        WaterActivity activity = open(TimeUtils.formatDate(System.currentTimeMillis()));
        // The totals pair up across each boundary: 499 and 500, 1000 and 1001, 1500 and 1501, 2500
        // and 2501 fall in neighbouring bands. Bands include both ends, so 1000 is still
        // 500~1000ml and 2500 is still 1501~2500ml.
        int[] totals = {1, 499, 500, 1000, 1001, 1500, 1501, 2500, 2501};
        String[] bands = {"<500ml", "<500ml", "500~1000ml", "500~1000ml", "1001~1500ml", "1001~1500ml", "1501~2500ml", "1501~2500ml", ">2500ml"};
        int[] tips = {1, 1, 2, 2, 3, 3, 4, 4, 5};
        for (int i = 0; i < totals.length; i++) {
            activity.totalWater = totals[i];
            activity.refreshSummary();
            assertEquals(bands[i], activity.tv_percent.getText().toString());
            assertEquals(activity.water_tips[tips[i]], activity.tv_tips.getText().toString());
            assertEquals(View.VISIBLE, activity.rtl_result.getVisibility());
        }
        // Zero hides the summary, unlike 1, which already shows it with the first band.
        activity.totalWater = 0;
        activity.refreshSummary();
        assertEquals(View.GONE, activity.rtl_result.getVisibility());
    }
}
