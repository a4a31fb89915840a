/*
 * Saves a profile and two days of NutritionInfo, yesterday and today, then opens MainActivity on
 * tab 2 and checks the statistics screen. It checks the day's calorie total, the macronutrient
 * shares and pie chart, the nutrient lists, day stepping with the arrows and the calendar dialog,
 * and the info dialogs. It also checks the per-day unlocks, which compare a date stored under a
 * PrefsUtils key with today. record writes each day as one 100 g breakfast food in Gson JSON plus
 * the totals. openStatistics stores the controller in home for destroyHome.
 */
package com.vr9.cv62.tvl.fragment;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.Screens;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {
    /**
     * Milliseconds in one day, subtracted from the current time to format yesterday's date.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Both dates use TimeUtils.formatDate, the same format the records, the unlock keys and the
     * date label comparisons rely on.
     */
    private final String today = TimeUtils.formatDate(System.currentTimeMillis());
    private final String yesterday = TimeUtils.formatDate(System.currentTimeMillis() - DAY);

    ActivityController<MainActivity> home;

    @After
    public void destroyHome() {
        home.destroy();
    }

    /**
     * A day with one food of 100 g: home recomputes today's totals from the day's foods.
     */
    private static void record(String date, int kcal, int carbs, int protein, int fat) {
        FoodInfo food = new FoodInfo();
        // The food's nutrient values are stored as strings. With an intake of 100 g, they equal
        // the day's totals set below.
        food.setNengliang(String.valueOf(kcal));
        food.setTanshui(String.valueOf(carbs));
        food.setDanbai(String.valueOf(protein));
        food.setZhifang(String.valueOf(fat));
        food.setIntake(100);
        NutritionInfo info = new NutritionInfo();
        info.setTime(date);
        // The day's foods are one breakfast entry, serialized as a one-element JSON list.
        info.setBreakFast(new Gson().toJson(Collections.singletonList(food)));
        info.setIntakeCals(kcal);
        info.setCarbohydrates(carbs);
        info.setProtein(protein);
        info.setFat(fat);
        info.save();
    }

    /**
     * A profile, yesterday (800 kcal, 20/20/20 g) and today (1500 kcal, 60/30/10 g), then the
     * statistics tab.
     */
    private MainActivity openStatistics() {
        UserInfo user = new UserInfo();
        user.setTime(today);
        user.setHeight(175);
        user.setWeight(70);
        user.save();
        // Yesterday's 20/20/20 g split gives each nutrient 20 / 60 = 33 %. Today's 60/30/10 g
        // gives 60 %, 30 % and 10 %, so shares are taken from grams, not calories.
        record(yesterday, 800, 20, 20, 20);
        record(today, 1500, 60, 30, 10);
        // The activity is built only after the records exist, so the first render of the tab
        // already has data.
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        click(main.ll_tabs.getChildAt(2));
        return main;
    }

    @Test
    public void aDayShowsItsTotalSharesAndListsAndStepsToTheOtherDays() {
        // Storing today under tanshuiTime marks carbohydrates as unlocked for today before the tab
        // is built.
        PrefsUtils.putString("tanshuiTime", today);
        MainActivity main = openStatistics();
        StatisticsFragment stats = main.statisticsFragment;
        assertEquals("1500", text(main, R.id.tv_statistics_kcal));
        assertEquals(TimeUtils.formatDisplayDate(today), text(main, R.id.tv_statistics_date));
        assertEquals("碳水 60%", text(main, R.id.tv_percent_taishui));
        assertEquals("蛋白质 30%", text(main, R.id.tv_percent_protein));
        assertEquals("脂肪 10%", text(main, R.id.tv_percent_fat));
        // The first pie entry is the carbohydrate share, 60.
        assertEquals(60f, stats.mPieChart1.getData().getDataSet().getEntryForIndex(0).getValue(), 0.01f);
        assertEquals(View.GONE, stats.iv_bg_nutrition.getVisibility());
        // With this data, each nutrient list holds two entries.
        assertEquals(2, stats.care_recyclerview.getAdapter().getItemCount());
        assertEquals(2, stats.rc_carbohydrates.getAdapter().getItemCount());
        // carbohydrates were unlocked today; protein and fat stay behind their videos
        assertEquals(View.VISIBLE, stats.csl_tanshui_data.getVisibility());
        assertEquals(View.GONE, stats.csl_ad_tanshui.getVisibility());
        assertEquals(View.VISIBLE, stats.csl_ad_protein.getVisibility());
        assertEquals(View.VISIBLE, stats.csl_ad_fat.getVisibility());

        // The back arrow moves one day to yesterday's 800 kcal and 33 % share. The forward arrow
        // returns to today.
        click(main.findViewById(R.id.iv_last_day));
        assertEquals("800", text(main, R.id.tv_statistics_kcal));
        assertEquals("碳水 33%", text(main, R.id.tv_percent_taishui));
        assertEquals(TimeUtils.formatDisplayDate(yesterday), text(main, R.id.tv_statistics_date));
        click(main.findViewById(R.id.iv_next_day));
        assertEquals("1500", text(main, R.id.tv_statistics_kcal));
    }

    @Test
    public void theCalendarPicksARecordedDayAlsoAfterTheTabWasLeft() {
        MainActivity main = openStatistics();
        // Leaving for tab 3 and coming back rebuilds the view, which must still show today.
        click(main.ll_tabs.getChildAt(3));
        click(main.ll_tabs.getChildAt(2));
        StatisticsFragment stats = main.statisticsFragment;
        assertEquals("1500", text(main, R.id.tv_statistics_kcal));
        assertEquals(2, stats.rc_fat.getAdapter().getItemCount());

        click(main.findViewById(R.id.tv_statistics_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.calendarView);
        String[] day = yesterday.split("-");
        // The date is split as year, month and day from the hyphenated format. Scrolling the
        // calendar selects that day, and idling the main looper delivers the selection, which
        // closes the dialog and loads the day.
        calendar.scrollToCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("800", text(main, R.id.tv_statistics_kcal));
        assertEquals(TimeUtils.formatDisplayDate(yesterday), text(main, R.id.tv_statistics_date));
        // The forward arrow starts from the day picked in the calendar, so the calendar and the
        // arrows share one current day.
        click(main.findViewById(R.id.iv_next_day));
        assertEquals("1500", text(main, R.id.tv_statistics_kcal));
    }

    @Test
    public void theInfoButtonsAndTheProEntryOpenTheirDialogs() {
        MainActivity main = openStatistics();
        // Each nutrient info icon opens the same dialog layout with that nutrient's title and tip.
        // It closes through iv_data_error_close.
        click(main.findViewById(R.id.iv_tanshui_doubt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("碳水化合物", ((TextView) dialog.findViewById(R.id.tv_nutrient_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_nutrient_tip)).getText().toString().startsWith("碳水化合物是"));
        click(dialog.findViewById(R.id.iv_data_error_close));
        assertFalse(dialog.isShowing());

        click(main.findViewById(R.id.iv_fat_doubt));
        assertEquals("脂肪", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nutrient_title)).getText().toString());

        // The overall nutrition info uses a different dialog, closed through iv_dialog_close.
        click(main.findViewById(R.id.iv_nutrition_doubt));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.iv_dialog_close));
        assertFalse(dialog.isShowing());

        // the Pro entry opens the offer (its prices and closing: SettingFragmentTest)
        click(main.findViewById(R.id.csl_setting_pro));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_price));
    }

    @Test
    public void theVideoUnlocksProteinForToday() throws InterruptedException {
        MainActivity main = openStatistics();
        StatisticsFragment stats = main.statisticsFragment;
        // A locked nutrient's data is INVISIBLE, not GONE, while its video cover shows.
        assertEquals(View.INVISIBLE, stats.csl_protein_data.getVisibility());

        // The tap plays the reward video. Waiting 3500 ms lets it finish, which stores today under
        // proteinTime, shows the tip and swaps the cover for the data. Fat keeps its own lock.
        click(stats.csl_ad_protein);
        Screens.waitFor(3500);
        assertEquals(today, PrefsUtils.getString("proteinTime", ""));
        assertEquals("成功解锁蛋白质摄入", main.tv_main_tip.getText().toString());
        assertEquals(View.VISIBLE, stats.csl_protein_data.getVisibility());
        assertEquals(View.GONE, stats.csl_ad_protein.getVisibility());
        assertEquals(View.VISIBLE, stats.csl_ad_fat.getVisibility());

        click(main.ll_tabs.getChildAt(1));
        click(main.ll_tabs.getChildAt(2));
        // After the rebuild, the unlock still holds because it is read back from proteinTime.
        assertEquals(View.VISIBLE, stats.csl_protein_data.getVisibility());
        assertEquals(View.GONE, stats.csl_ad_protein.getVisibility());
        assertEquals(2, stats.rc_protein.getAdapter().getItemCount());
    }
}
