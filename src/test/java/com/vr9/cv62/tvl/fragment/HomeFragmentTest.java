/*
 * Drives the home tab of MainActivity under Robolectric. openHome saves a profile, builds
 * MainActivity, taps tab 1 and returns its HomeFragment, while saveDay and food store a day's
 * meals, one 300-calorie run and a weight. The tests check the day's totals and meal lists. They
 * also check that edits made elsewhere show on the tab: a direct database update, another tab, or
 * AddActivity returning result 101. A swiped delete must save without losing fields written in the
 * meantime, and the date and weight dialogs are exercised too. Every test sets home through
 * openHome, and destroyHome destroys it afterwards.
 */
package com.vr9.cv62.tvl.fragment;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.AddActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.MainActivityTest;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Kept so destroyHome can tear the activity down; each test must call openHome first, or
     * destroyHome finds it null.
     */
    ActivityController<MainActivity> home;
    MainActivity main;
    /**
     * Computed when JUnit creates the instance, once per test method, so each test uses the date
     * current when it started.
     */
    String today = TimeUtils.formatDate(System.currentTimeMillis());

    @After
    public void destroyHome() {
        home.destroy();
    }

    /**
     * Every food shares the same fixed nutrient strings and an intake of 200. Only the name and
     * the value passed as kcal vary, and the totals asserted below add those kcal values.
     */
    static FoodInfo food(String name, String kcal) {
        FoodInfo food = new FoodInfo();
        food.setName(name);
        food.setNengliang(kcal);
        food.setTanshui("25.9");
        food.setDanbai("2.6");
        food.setZhifang("0.3");
        food.setIntake(200);
        return food;
    }

    /**
     * Lunch is always one 400 food and the sport list one 300 run, so a day's intake is the
     * breakfast sum plus 400; for example, 232 + 400 = 632.
     */
    static void saveDay(String date, int weight, FoodInfo... breakfast) {
        SportData run = new SportData();
        run.setName("跑步");
        run.setCals(300);
        NutritionInfo day = new NutritionInfo();
        day.setTime(date);
        day.setBreakFast(new Gson().toJson(Arrays.asList(breakfast)));
        day.setLunch(new Gson().toJson(Collections.singletonList(food("面条", "400"))));
        day.setSportConsume(new Gson().toJson(Collections.singletonList(run)));
        day.setCurrentWeight(weight);
        day.setDailyWater(250);
        day.save();
    }

    HomeFragment openHome() {
        MainActivityTest.saveProfile();
        main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // Tapping tab 1 shows the home tab; other tests tap tabs 0 and 2 to leave it and come
        // back.
        click(main.ll_tabs.getChildAt(1));
        return main.homeFragment;
    }

    static String text(HomeFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theDayShowsAndASwipedRowIsDeletedAndSavedAfterComingBackToTheTab() {
        saveDay(today, 70, food("米饭", "232"), food("馒头", "221"));
        HomeFragment homeTab = openHome();
        assertEquals("853", text(homeTab, R.id.tv_total_intake));          // 232 + 221 + 400
        assertEquals("453", text(homeTab, R.id.tv_breakfast_calories));
        assertEquals("300", text(homeTab, R.id.tv_sport_calories));
        assertEquals("728", text(homeTab, R.id.tv_remaining_intake));      // 1281 - 853 + 300
        assertEquals("初始预算值 1281", text(homeTab, R.id.tv_initial_budget));
        assertEquals("155g", text(homeTab, R.id.tv_carbohydrates));        // 3 × 25.9 × 2
        assertEquals("90%", text(homeTab, R.id.tv_percent_taishui));

        // the view is built again when the tab comes back
        click(main.ll_tabs.getChildAt(2));
        click(main.ll_tabs.getChildAt(1));
        SwipeRecyclerView breakfast = homeTab.requireView().findViewById(R.id.rc_breakfast);
        assertEquals(2, breakfast.getAdapter().getItemCount());
        assertEquals(1, ((SwipeRecyclerView) homeTab.requireView().findViewById(R.id.rc_lunch)).getAdapter().getItemCount());

        // water added on another screen meanwhile stays when a row is deleted
        NutritionInfo water = new NutritionInfo();
        water.setDailyWater(500);
        // Only today's rows are updated, with the water value set. The assertion after the delete
        // checks that saving the shortened breakfast keeps this 500, not the 250 stored by
        // saveDay.
        water.updateAll("time=?", today);

        View row = breakfast.findViewHolderForAdapterPosition(0).itemView;
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 250 to x 100 at the first row's height opens its right swipe
        // menu. idle lets the menu settle before its first button, which deletes the row, is
        // clicked.
        breakfast.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 30, 0));
        breakfast.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 30, 0));
        breakfast.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 30, 0));
        breakfast.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 30, 0));
        idle();
        click(((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0));

        NutritionInfo saved = NutritionRepository.findByDate(today).get(0);
        FoodInfo[] left = new Gson().fromJson(saved.getBreakFast(), FoodInfo[].class);
        assertEquals(1, left.length);
        assertEquals("馒头", left[0].getName());
        // 621 is the remaining 221 breakfast plus the 400 lunch, saved back as the day's intake.
        assertEquals(621, saved.getIntakeCals());
        assertEquals(500, saved.getDailyWater());
        assertEquals(1, breakfast.getAdapter().getItemCount());
        assertEquals("621", text(homeTab, R.id.tv_total_intake));
    }

    @Test
    public void theTabShowsAFoodAddedFromTheDashboardAfterSwitchingBack() {
        saveDay(today, 70, food("米饭", "232"));
        HomeFragment homeTab = openHome();
        assertEquals("632", text(homeTab, R.id.tv_total_intake));
        click(main.ll_tabs.getChildAt(0));
        // 首页 -> 记录饮食 stores a dinner meanwhile
        NutritionInfo day = new NutritionInfo();
        day.setDinner(new Gson().toJson(Collections.singletonList(food("西兰花", "216"))));
        // Written while the home tab is away. Coming back to tab 1 reloads the day, so dinner
        // shows 216 and the total becomes 632 + 216 = 848.
        day.updateAll("time=?", today);
        click(main.ll_tabs.getChildAt(1));
        assertEquals("216", text(homeTab, R.id.tv_dinner_calories));
        assertEquals("848", text(homeTab, R.id.tv_total_intake));
    }

    @Test
    public void anAddButtonOpensAddActivityForTheMealAndA101ResultShowsTheNewFood() {
        HomeFragment homeTab = openHome();
        click(homeTab.requireView().findViewById(R.id.iv_dinner_add));
        Intent add = started(main, AddActivity.class);
        // Type 2 selects dinner, and the date passed is the tab's selected day.
        assertEquals(2, add.getIntExtra("type", -1));
        assertEquals(today, add.getStringExtra("date"));

        NutritionInfo day = new NutritionInfo();
        day.setDinner(new Gson().toJson(Collections.singletonList(food("米饭", "232"))));
        day.updateAll("time=?", today);
        // Delivering result code 101 for the AddActivity request makes the tab reload the dinner
        // stored just above. It also saves the new intake: 232, as no other meal exists that day.
        shadowOf(main).receiveResult(add, 101, null);
        idle();
        assertEquals(View.VISIBLE, homeTab.rc_dinner.getVisibility());
        assertEquals(1, homeTab.rc_dinner.getAdapter().getItemCount());
        assertEquals("232", text(homeTab, R.id.tv_dinner_calories));
        assertEquals(232, NutritionRepository.findByDate(today).get(0).getIntakeCals());
    }

    @Test
    public void theDateDialogSwitchesToAnotherRecordedDayAndBackToToday() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String before = TimeUtils.formatDate(yesterday.getTimeInMillis());
        saveDay(before, 68, food("米饭", "232"));
        HomeFragment homeTab = openHome();

        click(homeTab.tv_home_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.calendarView);
        // CalendarView months count from 1 while Calendar.MONTH counts from 0, hence the + 1.
        // Selecting yesterday loads its record: 232 + 400 = 632 and weight 68.0.
        calendar.scrollToCalendar(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        ShadowLooper.idleMainLooper();
        assertEquals(before, homeTab.selectedDate);
        assertEquals(TimeUtils.toDisplayDate(before), text(homeTab, R.id.tv_home_date));
        assertEquals("632", text(homeTab, R.id.tv_total_intake));
        assertEquals("68.0", text(homeTab, R.id.tv_weight_record));

        click(homeTab.tv_home_date);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.iv_next_month));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, -1);
        // The dialog reopens on yesterday's month, so one iv_next_month tap shows the month after
        // it.
        next.add(Calendar.MONTH, 1);
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", ((TextView) dialog.findViewById(R.id.tv_dialog_date)).getText().toString());
        click(dialog.findViewById(R.id.tv_calender_today));
        assertEquals(today, homeTab.selectedDate);
        // Nothing is stored for today, so the total falls back to 0.
        assertEquals("0", text(homeTab, R.id.tv_total_intake));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")  // the start's phone: lunch begins low on the first screen
    public void everyRowOfTheMealListsIsLaidOut() {
        saveDay(today, 70, food("全麦面包", "197"), food("鸡蛋", "86"));
        // saveDay stored a one-food lunch; this replaces it with two foods so both lists hold two
        // rows.
        NutritionInfo day = NutritionRepository.findByDate(today).get(0);
        day.setLunch(new Gson().toJson(Arrays.asList(food("米饭", "208"), food("牛肉(瘦)", "127"))));
        day.saveOrUpdate("time=?", today);
        HomeFragment homeTab = openHome();
        // getChildCount counts only row views actually attached. Two in each list means both rows
        // were laid out, not only those near the top.
        assertEquals(2, ((ViewGroup) homeTab.requireView().findViewById(R.id.rc_breakfast)).getChildCount());
        assertEquals(2, ((ViewGroup) homeTab.requireView().findViewById(R.id.rc_lunch)).getChildCount());
    }

    @Test
    public void theWeightDialogSavesTheDaysWeightAndTheTabShowsIt() {
        NutritionInfo day = new NutritionInfo();
        day.setTime(today);
        day.setCurrentWeight(65.2f);
        day.save();
        HomeFragment homeTab = openHome();
        // The dashboard shows 1281 before the weight changes.
        assertEquals("初始预算 1281 千卡", main.tv_initial_budget.getText().toString());
        click(homeTab.requireView().findViewById(R.id.iv_record_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        BitmapScrollPicker picker = dialog.findViewById(R.id.pickerWeight);
        // 352 and 425 differ by 73 steps for 7.3 kg, so the picker moves 0.1 kg per step.
        assertEquals(352, picker.selectedPosition);  // opens on 65.2 kg
        picker.setSelectedPosition(425);  // 72.5 kg
        click(dialog.findViewById(R.id.tv_dialog_save));
        assertEquals(72.5f, NutritionRepository.findByDate(today).get(0).getCurrentWeight(), 0.01f);
        assertEquals("72.5", text(homeTab, R.id.tv_weight_record));
        assertEquals(" /65.0公斤", text(homeTab, R.id.tv_target_weight));
        // the dashboard's budget follows the profile's new weight
        assertEquals("初始预算 1308 千卡", main.tv_initial_budget.getText().toString());
    }

    @Test
    public void theFreeVipEntryOpensTheVipDialog() {
        HomeFragment homeTab = openHome();
        // The entry is hidden, yet a click dispatched to it still opens the dialog holding
        // rv_vip_ad.
        assertEquals(View.GONE, homeTab.mGetFreeVipInternal.getVisibility());
        click(homeTab.mGetFreeVipInternal);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rv_vip_ad));
    }
}
