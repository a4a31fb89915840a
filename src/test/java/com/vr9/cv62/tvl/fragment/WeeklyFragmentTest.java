/*
 * Saves a man's profile and two weight records, yesterday 72 kg and today 70 kg, then opens
 * MainActivity on tab 3 and checks the weight screen. It checks the current and target weight, the
 * amount lost, the weekly plan, the weight chart, BMI and body fat with their bands, the
 * reward-video unlocks for BMI and body fat, recording a new weight through the picker dialog, and
 * the info and Pro dialogs. openWeeklyTab stores the controller in home for destroyHome and
 * returns the fragment, whose view fields tests read directly.
 */
package com.vr9.cv62.tvl.fragment;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineData;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class WeeklyFragmentTest {

    ActivityController<MainActivity> home;

    @After
    public void destroyHome() {
        home.destroy();
    }

    /**
     * Formatted once per test class, and used both for saving records and for comparing the unlock
     * dates stored in PrefsUtils.
     */
    static final String TODAY = TimeUtils.formatDate(System.currentTimeMillis());

    /**
     * A man of 30, 175 cm, who started at 72 kg, weighed 72 kg yesterday and 70 kg today, aiming
     * at 65 kg losing 0.5 kg a week; then the weight tab is opened.
     */
    WeeklyFragment openWeeklyTab() {
        UserInfo user = new UserInfo();
        user.setTime(TODAY);
        user.setAge(30);
        user.setHeight(175);
        user.setWeight(70);
        user.setInitialWeight(72);
        user.setTargetWeight(65);
        // With these settings the plan line reads "计划每周减重0.5公斤".
        user.setWeeklyType(1);
        user.setWeeklyTarget(1);
        user.save();
        // The two records become the chart's two points in date order: 72 at index 0 and 70 at
        // index 1.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        saveWeight(TimeUtils.formatDate(yesterday.getTimeInMillis()), 72);
        saveWeight(TODAY, 70);
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        click(main.ll_tabs.getChildAt(3));
        return main.weeklyFragment;
    }

    static void saveWeight(String date, float weight) {
        NutritionInfo day = new NutritionInfo();
        day.setTime(date);
        day.setCurrentWeight(weight);
        day.save();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void weightTargetBmiAndBodyFatShowWithTheirBandsAlsoAfterAnotherTab() {
        WeeklyFragment weekly = openWeeklyTab();
        assertProfileShown(weekly);
        // the tab's view is built again after another tab was shown
        TextView before = weekly.tv_weight;
        click(home.get().ll_tabs.getChildAt(1));
        click(home.get().ll_tabs.getChildAt(3));
        // A different TextView instance proves the view was rebuilt, so the second check covers
        // values read again on rebuild.
        assertNotSame(before, weekly.tv_weight);
        assertProfileShown(weekly);
    }

    static void assertProfileShown(WeeklyFragment weekly) {
        assertEquals("70.0", text(weekly.tv_weight));
        assertEquals("目标65.0", text(weekly.tv_target_weight));
        // The amount lost is the initial weight minus the current one: 72 − 70 = 2.0.
        assertEquals("已减去2.0", text(weekly.tv_target_target));
        assertEquals("计划每周减重0.5公斤", text(weekly.tv_target));
        LineData weights = (LineData) weekly.chart.getData();
        assertEquals(72f, weights.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(70f, weights.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
        // 70 / 1.75² = 22.9, healthy up to 24; 1.2 × 22.9 + 0.23 × 30 − 5.4 − 10.8 = 18.18
        assertEquals("22.9", text(weekly.tv_mbi));
        assertEquals("你的BMI指数为22.9，属于健康范围", text(weekly.tv_mbi_tip));
        // 18.18 is shown rounded to one decimal, and the tip places it in the "偏瘦" band.
        assertEquals("18.2", text(weekly.tv_fat_rate));
        assertEquals("你的体脂率为18.2，属于偏瘦范围", text(weekly.tv_fat_rate_tip));
        // with ads on, both stay behind their video until unlocked
        assertEquals(View.VISIBLE, weekly.csl_ad_bmi.getVisibility());
        assertEquals(View.VISIBLE, weekly.csl_ad_fat_rate.getVisibility());
    }

    @Test
    public void aRewardVideoUnlocksTheBmiForTheDay() throws Exception {
        WeeklyFragment weekly = openWeeklyTab();
        // The tap plays the reward video. After 4000 ms, today is stored under BMITime and the BMI
        // data replaces its cover.
        click(weekly.csl_ad_bmi);
        waitFor(4000);
        assertEquals(TODAY, PrefsUtils.getString("BMITime", ""));
        assertEquals(View.GONE, weekly.csl_ad_bmi.getVisibility());
        assertEquals(View.VISIBLE, weekly.ll_bmi_data.getVisibility());
        assertEquals("成功解锁BMI指数", text(home.get().tv_main_tip));

        // the body fat keeps its own lock, also when the tab is built again
        click(home.get().ll_tabs.getChildAt(1));
        click(home.get().ll_tabs.getChildAt(3));
        assertEquals(View.GONE, weekly.csl_ad_bmi.getVisibility());
        assertEquals(View.VISIBLE, weekly.csl_ad_fat_rate.getVisibility());
        click(weekly.csl_ad_fat_rate);
        waitFor(4000);
        assertEquals(TODAY, PrefsUtils.getString("fatRateTime", ""));
        assertEquals(View.VISIBLE, weekly.ll_fat_rate_data.getVisibility());
    }

    @Test
    public void aRecordedWeightIsSavedAndShown() {
        WeeklyFragment weekly = openWeeklyTab();
        // The record button opens a weight picker dialog. Saving writes the chosen weight to
        // today's NutritionInfo and to the UserInfo profile.
        click(weekly.requireView().findViewById(R.id.tv_weight_record));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((BitmapScrollPicker) dialog.findViewById(R.id.pickerWeight)).setSelectedPosition(385);  // 68.5 kg
        click(dialog.findViewById(R.id.tv_dialog_save));

        assertEquals(68.5f, NutritionRepository.findByDate(TODAY).get(0).getCurrentWeight(), 0.01f);
        assertEquals(68.5f, LitePal.findFirst(UserInfo.class).getWeight(), 0.01f);
        assertEquals("68.5", text(weekly.tv_weight));
        // Amount lost becomes 72 − 68.5 = 3.5.
        assertEquals("已减去3.5", text(weekly.tv_target_target));
        assertEquals("22.4", text(weekly.tv_mbi));  // 68.5 / 1.75²
        // Today's chart point, index 1, now carries 68.5 instead of 70.
        assertEquals(68.5f, ((LineData) weekly.chart.getData()).getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void theInfoDialogsExplainBmiAndBodyFatAndTheProEntryOpensTheOffer() {
        WeeklyFragment weekly = openWeeklyTab();
        click(weekly.requireView().findViewById(R.id.iv_bmi_doubt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("BMI", text(dialog.findViewById(R.id.tv_nutrient_title)));
        // Both info dialogs take their tip text from string resources, bmi_tip and fat_rate_tip.
        assertEquals(weekly.getString(R.string.bmi_tip), text(dialog.findViewById(R.id.tv_nutrient_tip)));
        click(dialog.findViewById(R.id.iv_data_error_close));

        click(weekly.requireView().findViewById(R.id.iv_fate_rate_doubt));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("体脂率", text(dialog.findViewById(R.id.tv_nutrient_title)));
        assertEquals(weekly.getString(R.string.fat_rate_tip), text(dialog.findViewById(R.id.tv_nutrient_tip)));

        // the Pro entry opens the offer (its prices and closing: SettingFragmentTest)
        click(weekly.csl_setting_pro);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_price));
    }
}
