/*
 * Binds rows of three RecyclerView histogram adapters under Robolectric and checks each bar's
 * label, text colour and height against NutritionInfo days built in memory. Nutrition and water
 * bars take another colour when a day goes over its target. Fasting bars read FastingData lists
 * stored as Gson JSON in each day's fasting field, adding a day's first-day part to the previous
 * day's second-day part. The last test also writes a running fast to PrefsUtils, so today's bar
 * counts the time since midnight.
 */
package app.tvl.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistogramAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every row shares one date because these tests read only the values: intake against highest
     * intake, carbs against the daily carb target, and water.
     */
    private static NutritionInfo day(int kcal, int highestIntake, int carbs, int dailyCarbs, int water) {
        NutritionInfo info = new NutritionInfo();
        info.setTime("2026-03-05");
        info.setIntakeCals(kcal);
        info.setHighestIntake(highestIntake);
        info.setCarbohydrates(carbs);
        info.setDailyCarbohydrates(dailyCarbs);
        info.setDailyWater(water);
        return info;
    }

    /**
     * Goes through the public createViewHolder and bindViewHolder entry points, with view type 0
     * and a FrameLayout parent, so any position can be bound alone and in any order.
     */
    private RecyclerView.ViewHolder bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Resolves a colour resource to the ARGB int form that getCurrentTextColor returns.
     */
    private int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    @Test
    public void nutrientBarsOverTheDailyTargetTurnRed() {
        List<NutritionInfo> days = Arrays.asList(day(2100, 2000, 60, 50, 0), day(2000, 2000, 50, 50, 0), day(0, 2000, 0, 50, 0));
        // With type 1 the bars read carbohydrates against the maximum 60; day 0 eats 60 against a
        // target of 50, so it is over.
        NutritionHistogramAdapter carbs = new NutritionHistogramAdapter(context, days, 60, 1);
        NutritionHistogramAdapter.HistogramViewHolder over = (NutritionHistogramAdapter.HistogramViewHolder) bind(carbs, 0);
        assertEquals(color(R.color.color_F47D6A), over.valueView.getCurrentTextColor());
        // Height is 80% of 150 dp times value over maximum; 60 / 60 gives the full 80%.
        assertEquals((int) (SizeUtils.dp2px(150) * 0.8), over.histogramView.getLayoutParams().height);
        NutritionHistogramAdapter.HistogramViewHolder equal = (NutritionHistogramAdapter.HistogramViewHolder) bind(carbs, 1);
        // Exactly on target is not over, so it keeps another colour.
        assertEquals(color(R.color.color_FFCE73), equal.valueView.getCurrentTextColor());
        // Zero carbs give a bar of zero height.
        assertEquals(0, ((NutritionHistogramAdapter.HistogramViewHolder) bind(carbs, 2)).histogramView.getLayoutParams().height);

        // Type 0 reads kcal against the highest intake: 2100 over 2000 gets one colour, and
        // exactly 2000 gets white.
        NutritionHistogramAdapter kcal = new NutritionHistogramAdapter(context, days, 2100, 0);
        assertEquals(color(R.color.color_FFB5A9), ((NutritionHistogramAdapter.HistogramViewHolder) bind(kcal, 0)).valueView.getCurrentTextColor());
        assertEquals(color(R.color.white), ((NutritionHistogramAdapter.HistogramViewHolder) bind(kcal, 1)).valueView.getCurrentTextColor());
    }

    @Test
    public void waterOverTheDailyLimitTurnsRed() {
        List<NutritionInfo> days = Arrays.asList(day(0, 0, 0, 0, 2501), day(0, 0, 0, 0, 2500));
        // 2501 is over the daily water limit, while 2500 is not and keeps the normal colour.
        CalorieHistogramAdapter water = new CalorieHistogramAdapter(context, days, 2501, 0, false);
        assertEquals(color(R.color.color_F47D6A), ((CalorieHistogramAdapter.HistogramViewHolder) bind(water, 0)).valueText.getCurrentTextColor());
        assertEquals(color(R.color.color_2cc1c0_100), ((CalorieHistogramAdapter.HistogramViewHolder) bind(water, 1)).valueText.getCurrentTextColor());
    }

    /**
     * Wraps one FastingData with its first-day and second-day seconds as a one-element JSON array,
     * marked two-day when any time falls past midnight.
     */
    private static NutritionInfo fastingDay(String date, int firstDay, int secondDay) {
        FastingData fast = new FastingData();
        fast.setFirstDdyFastingTime(firstDay);
        fast.setSecondDdyFastingTime(secondDay);
        fast.setTwoDay(secondDay != 0);
        NutritionInfo info = new NutritionInfo();
        info.setTime(date);
        info.setFasting(new Gson().toJson(Collections.singletonList(fast)));
        return info;
    }

    // 20:41 -> 08:41, 19:52 -> 11:52, 18:00 -> ended after 15h26m: each day holds its part
    private final List<NutritionInfo> fasts = Arrays.asList(fastingDay("2026-03-05", 11940, 31260),
            fastingDay("2026-03-06", 14880, 42720), fastingDay("2026-03-07", 21600, 33960), fastingDay("2026-03-08", 0, 0));
    /**
     * Expected seconds per bar: the day's own first-day part plus the previous day's second-day
     * part; for example 42720 + 21600 = 64320 s on day 3. Day 4 has no fast but still carries day
     * 3's 33960 s.
     */
    private final int[] fastingSeconds = {11940, 31260 + 14880, 42720 + 21600, 33960};

    /**
     * Expected height: 80% of 200 dp times the share of a 24-hour day, cast down to int.
     */
    private static int barHeight(int seconds) {
        return (int) (SizeUtils.dp2px(200) * 0.8 * (float) seconds / (24 * 3600));
    }

    @Test
    public void eachFastingBarIsAsHighAsItsLabelSays() {
        FastingHistogramAdapter adapter = new FastingHistogramAdapter(context, fasts, 24, 1);
        for (int i = 0; i < fasts.size(); i++) {
            FastingHistogramAdapter.FastingViewHolder day = (FastingHistogramAdapter.FastingViewHolder) bind(adapter, i);
            // Labels are whole hours, truncated: 31260 + 14880 = 46140 s is 12.8 h and reads "12".
            assertEquals(fastingSeconds[i] / 3600 + "", day.valueText.getText().toString());
            assertEquals(barHeight(fastingSeconds[i]), day.histogramBar.getLayoutParams().height);
        }
    }

    @Test
    public void fastingBarsBoundOutOfOrderReadAsWhenBoundInOrder() {
        FastingHistogramAdapter adapter = new FastingHistogramAdapter(context, fasts, 24, 1);
        // Binding out of order, with one position repeated, checks that each bind takes its total
        // from the list and not from whatever the previous bind left behind.
        for (int i : new int[]{3, 1, 2, 0, 2}) {
            FastingHistogramAdapter.FastingViewHolder day = (FastingHistogramAdapter.FastingViewHolder) bind(adapter, i);
            assertEquals(fastingSeconds[i] / 3600 + "", day.valueText.getText().toString());
        }
    }

    @Test
    public void todaysBarOfAnOvernightFastStillRunningCountsTheTimeSinceMidnight() {
        // Today's midnight, made by zeroing the time fields of now.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long start = midnight.getTimeInMillis() - 2 * 3600 * 1000L;  // yesterday 22:00, ends in 3 h
        PrefsUtils.putLong("fasting_start_time", start);
        // The end is counted from now, so the fast is still running while the test reads it.
        PrefsUtils.putLong("fasting_end_time", System.currentTimeMillis() + 3 * 3600 * 1000L);
        // stored in yesterday's record as MainActivity stores a fast it starts
        FastingData fast = new FastingData();
        fast.setStartFastingTime(start);
        // TimeUtils splits the fast from the prefs just written, putting the 2 h before midnight
        // on yesterday.
        fast.setFirstDdyFastingTime(TimeUtils.getFirstDayTime());
        fast.setSecondDdyFastingTime(TimeUtils.getSecondDayTime());
        fast.setTwoDay(TimeUtils.isTwoDay());
        NutritionInfo yesterday = new NutritionInfo();
        yesterday.setTime(TimeUtils.formatDate(start));
        yesterday.setFasting(new Gson().toJson(Collections.singletonList(fast)));
        NutritionInfo today = new NutritionInfo();
        today.setTime(TimeUtils.formatDate(System.currentTimeMillis()));

        // Today has no fasting record of its own.
        FastingHistogramAdapter adapter = new FastingHistogramAdapter(context, Arrays.asList(yesterday, today), 24, 1);
        // Yesterday's label shows its 2 h first-day part.
        assertEquals("2", ((FastingHistogramAdapter.FastingViewHolder) bind(adapter, 0)).valueText.getText().toString());
        // Today's bar follows the time since midnight; the 1 px tolerance covers the clock moving
        // between this reading and the bind.
        int sinceMidnight = (int) ((System.currentTimeMillis() - midnight.getTimeInMillis()) / 1000);
        assertEquals(barHeight(sinceMidnight), ((FastingHistogramAdapter.FastingViewHolder) bind(adapter, 1)).histogramBar.getLayoutParams().height, 1);
    }
}
