/*
 * Checks NutritionActivity against NutritionInfo rows saved ahead of time for today and yesterday.
 * The activity is built after the rows are saved, because it reads them during setup. The tests
 * cover the calorie and macro-share texts, the pie chart entries, stepping between days, picking a
 * day in the calendar dialog, the info dialogs, and the timed unlock flow. The unlock flow is run
 * by advancing the main looper's clock.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieDataSet;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Calendar;

import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class NutritionActivityTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final String today = TimeUtils.formatDate(System.currentTimeMillis());
    private final String yesterday = TimeUtils.formatDate(System.currentTimeMillis() - DAY);

    /**
     * Saves one day's row. The date string comes from TimeUtils.formatDate, the same format the
     * activity looks days up by.
     */
    private static void record(String date, int kcal, int carbs, int protein, int fat) {
        NutritionInfo info = new NutritionInfo();
        info.setTime(date);
        info.setIntakeCals(kcal);
        info.setCarbohydrates(carbs);
        info.setProtein(protein);
        info.setFat(fat);
        info.save();
    }

    private NutritionActivity openWithTwoDays() {
        record(yesterday, 800, 20, 20, 20);
        // Today's grams add up to 100, so the expected shares read directly as 60, 30 and 10
        // percent.
        record(today, 1500, 60, 30, 10);
        return Robolectric.buildActivity(NutritionActivity.class).setup().get();
    }

    /**
     * Idling after the click runs the work the click posted, before the test asserts.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(NutritionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysSharesAndStepsThroughTheDays() {
        NutritionActivity activity = openWithTwoDays();
        assertEquals("1500", text(activity, R.id.tv_statistics_kcal));
        assertEquals("碳水 60%", text(activity, R.id.tv_percent_taishui));
        assertEquals("蛋白质 30%", text(activity, R.id.tv_percent_protein));
        assertEquals("脂肪 10%", text(activity, R.id.tv_percent_fat));
        // The entries are checked in the order carbs, protein, fat.
        PieDataSet shares = activity.mPieChart1.getData().getDataSet();
        assertEquals(60f, shares.getEntryForIndex(0).getValue(), 0.01f);
        assertEquals(30f, shares.getEntryForIndex(1).getValue(), 0.01f);
        assertEquals(10f, shares.getEntryForIndex(2).getValue(), 0.01f);
        // The empty-pie background stays hidden while the day has nutrient values.
        assertEquals(View.GONE, activity.iv_bg_nutrition.getVisibility());
        assertEquals(2, activity.care_recyclerview.getAdapter().getItemCount());
        assertEquals(2, activity.rc_fat.getAdapter().getItemCount());

        // Stepping back moves to yesterday's 800 kcal. A second step back stays there, because no
        // earlier day was recorded.
        click(activity.findViewById(R.id.iv_last_day));
        assertEquals("800", text(activity, R.id.tv_statistics_kcal));
        assertEquals(TimeUtils.formatDisplayDate(yesterday), text(activity, R.id.tv_statistics_date));
        click(activity.findViewById(R.id.iv_last_day));
        assertEquals("800", text(activity, R.id.tv_statistics_kcal));
        click(activity.findViewById(R.id.iv_next_day));
        assertEquals("1500", text(activity, R.id.tv_statistics_kcal));
    }

    @Test
    public void aDayWithoutNutrientsShowsTheEmptyPie() {
        record(today, 0, 0, 0, 0);
        NutritionActivity activity = Robolectric.buildActivity(NutritionActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.iv_bg_nutrition.getVisibility());
        assertEquals("碳水 0%", text(activity, R.id.tv_percent_taishui));
    }

    @Test
    public void theCalendarPicksOnlyRecordedDays() {
        NutritionActivity activity = openWithTwoDays();
        click(activity.findViewById(R.id.tv_statistics_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendarView = dialog.findViewById(R.id.calendarView);

        // Tomorrow has no record, so scrolling to it neither closes the dialog nor changes the
        // shown day.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        calendarView.scrollToCalendar(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertTrue(dialog.isShowing());
        assertEquals("1500", text(activity, R.id.tv_statistics_kcal));

        // Splits the formatted date into year, month and day numbers. The month is passed as it
        // stands, matching the +1 added to Calendar.MONTH for tomorrow.
        String[] day = yesterday.split("-");
        calendarView.scrollToCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
        // Idling lets the selection be handled, which closes the dialog and loads yesterday.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("800", text(activity, R.id.tv_statistics_kcal));
    }

    @Test
    public void theInfoButtonsOpenTheirTexts() {
        NutritionActivity activity = openWithTwoDays();
        // The protein and carbs info icons share one dialog layout that differs only in its title.
        click(activity.findViewById(R.id.iv_protein_doubt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("蛋白质", ((TextView) dialog.findViewById(R.id.tv_nutrient_title)).getText().toString());
        click(dialog.findViewById(R.id.iv_data_error_close));
        assertFalse(dialog.isShowing());

        click(activity.findViewById(R.id.iv_tanshui_doubt));
        assertEquals("碳水化合物", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nutrient_title)).getText().toString());

        // The general info icon opens a different dialog, closed through iv_dialog_close.
        click(activity.findViewById(R.id.iv_nutrition_doubt));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.iv_dialog_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theVideoUnlocksTheDetailsForToday() {
        NutritionActivity activity = openWithTwoDays();
        // The unlock card shows while no unlock has been stored for today.
        assertEquals(View.VISIBLE, activity.csl_ad.getVisibility());

        click(activity.csl_ad);
        // 1500 ms after the tap, the success tip is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("成功解锁营养摄入详细数据", activity.tv_main_tip.getText().toString());

        // Another 2000 ms (3500 in all) hides the tip and the card, and stores today's date under
        // "csl_ad_NutritionActivity".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, activity.cl_show_ad_over_tips.getVisibility());
        assertEquals(View.GONE, activity.csl_ad.getVisibility());
        assertEquals(today, PrefsUtils.getString("csl_ad_NutritionActivity", "0"));

        // A fresh instance reads the stored date and keeps the card hidden.
        NutritionActivity again = Robolectric.buildActivity(NutritionActivity.class).setup().get();
        assertEquals(View.GONE, again.csl_ad.getVisibility());
    }
}
