/*
 * Exercises the home screen in Robolectric against a saved profile and days seeded as
 * NutritionInfo rows. It covers the day's totals and remaining budget, switching days through the
 * calendar dialog, the fasting notification, pressing back twice to exit, deleting a sport with a
 * real swipe, restarting the last fasting plan, sharing a picture, and a reward video that never
 * answers. Every test has to assign home, because the @After method destroys it with no null
 * check. Some tests write to the day row after home has loaded. This checks that a deletion keeps
 * those later changes.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.started;
import static com.vr9.cv62.tvl.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.bean.WaterRecord;
import com.vr9.cv62.tvl.service.BackgroundService;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.data.util.FastingEvent;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test sets this as it builds the screen; destroyHome calls destroy on it
     * unconditionally.
     */
    ActivityController<MainActivity> home;

    @After
    public void destroyHome() {
        home.destroy();
    }

    /**
     * A man of 30, 175 cm, 70 kg losing 0.5 kg a week: budget 1648 / 0.9 - 550 = 1281.
     */
    public static void saveProfile() {
        UserInfo user = new UserInfo();
        user.setTime(TimeUtils.formatDate(System.currentTimeMillis()));
        user.setAge(30);
        user.setHeight(175);
        user.setWeight(70);
        user.setInitialWeight(70);
        user.setTargetWeight(65);
        user.setWeeklyType(1);
        user.setWeeklyTarget(1);
        user.save();
    }

    /**
     * One food of 232 kcal (200 g of 25.9/2.6/0.3 g per 100 g), one sport and one glass of water.
     */
    static void saveDay(String date, String kcal, int sportCals, int water) {
        // kcal is stored as the food's energy and is also parsed into the day's intakeCals. With
        // 232, the day's totals match what home computes from the food.
        FoodInfo rice = new FoodInfo();
        rice.setName("米饭");
        rice.setNengliang(kcal);
        rice.setTanshui("25.9");
        rice.setDanbai("2.6");
        rice.setZhifang("0.3");
        rice.setIntake(200);
        SportData run = new SportData();
        run.setName("跑步");
        run.setCals(sportCals);
        run.setConsumeTime(30);
        WaterRecord glass = new WaterRecord();
        glass.setNumber(water);
        glass.setTime("08:00");
        NutritionInfo day = new NutritionInfo();
        day.setTime(date);
        day.setBreakFast(new Gson().toJson(Collections.singletonList(rice)));
        day.setSportConsume(new Gson().toJson(Collections.singletonList(run)));
        day.setWater(new Gson().toJson(Collections.singletonList(glass)));
        day.setCurrentWeight(70);
        // what home and the water screen keep with the day
        day.setIntakeCals(Integer.parseInt(kcal));
        day.setDailyWater(water);
        day.save();
    }

    @Test
    public void homeShowsTheDayAndSwitchesToAnotherRecordedDay() {
        saveProfile();
        // Today gets 232 kcal, 300 kcal of sport and 250 of water; yesterday gets 500, 100 and
        // 750. Every checked number therefore tells the two days apart.
        saveDay(TimeUtils.formatDate(System.currentTimeMillis()), "232", 300, 250);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        saveDay(TimeUtils.formatDate(yesterday.getTimeInMillis()), "500", 100, 750);
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();

        // Opening home starts BackgroundService.
        assertEquals(BackgroundService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals("232", text(main, R.id.tv_total_intake));
        assertEquals("300", text(main, R.id.tv_sport_calories));
        assertEquals("1349", text(main, R.id.tv_remaining_intake));  // 1281 - 232 + 300
        assertEquals("51g", text(main, R.id.tv_carbohydrates));       // 25.9 * 200 / 100
        // Protein is 2.6 × 200 / 100 = 5.2, shown as 5g.
        assertEquals("5g", text(main, R.id.tv_protein));
        assertEquals("250", text(main, R.id.tv_drinking_water_tracking));
        assertEquals(1, main.rc_sport.getAdapter().getItemCount());
        // With no fast running, today shows the default no-fasting card.
        assertEquals(View.VISIBLE, main.csl_fasting_none_default.getVisibility());

        click(main, R.id.tv_home_date);
        // Tapping the date opens a dialog holding a CalendarView. Its month is 1-based, while
        // Calendar.MONTH is 0-based, hence the + 1.
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
        calendar.scrollToCalendar(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        ShadowLooper.idleMainLooper();
        // selectedDate is a static field on MainActivity and now holds yesterday.
        assertEquals(TimeUtils.formatDate(yesterday.getTimeInMillis()), MainActivity.selectedDate);
        assertEquals(TimeUtils.toDisplayDate(MainActivity.selectedDate), text(main, R.id.tv_home_date));
        assertEquals("500", text(main, R.id.tv_total_intake));
        assertEquals("750", text(main, R.id.tv_drinking_water_tracking));
        // the fasting card belongs to today only
        assertEquals(View.GONE, main.csl_fasting_none_default.getVisibility());
    }

    @Test
    public void fastingProgressIsNotifiedAndBackTwiceExits() {
        saveProfile();
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // An event of type 3 on the default bus makes home post notification id 2 on channel "2".
        FastingEvent event = new FastingEvent();
        event.setType(3);
        EventBus.getDefault().post(event);
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertNotNull(notification);
        assertEquals("2", notification.getChannelId());

        // The first back press only toasts press_exit_again; the second one finishes home.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void swipingASportAwayRemovesItFromTheDayAndTheExerciseKcal() {
        saveProfile();
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        // Two sports, 300 + 200 = 500 kcal, with no food or water.
        SportData run = new SportData();
        run.setName("跑步");
        run.setCals(300);
        SportData swim = new SportData();
        swim.setName("游泳");
        swim.setCals(200);
        NutritionInfo day = new NutritionInfo();
        day.setTime(today);
        day.setSportConsume(new Gson().toJson(Arrays.asList(run, swim)));
        day.save();
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        assertEquals(2, main.rc_sport.getAdapter().getItemCount());
        assertEquals("500", text(main, R.id.tv_sport_calories));
        // water added on another screen after home loaded stays when a sport is deleted
        NutritionInfo water = new NutritionInfo();
        water.setDailyWater(250);
        // updateAll sets only the water column on today's row, after home has already read that
        // row.
        water.updateAll("time=?", today);

        // the user drags the first row to the left, which opens its "删除" menu, and taps it
        View row = main.rc_sport.findViewHolderForAdapterPosition(0).itemView;
        // All events share the down time t. x moves 250, 200, 100, so the touch at y 30 is dragged
        // 150 px to the left.
        long t = SystemClock.uptimeMillis();
        main.rc_sport.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 30, 0));
        main.rc_sport.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 30, 0));
        main.rc_sport.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 30, 0));
        main.rc_sport.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 30, 0));
        idle();
        // The drag must leave the right menu open before its first item is tapped.
        assertTrue(((SwipeMenuLayout) row).isRightMenuOpen());
        click(((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0));

        SportData[] left = new Gson().fromJson(NutritionRepository.findByDate(today).get(0).getSportConsume(), SportData[].class);
        assertEquals(1, left.length);
        assertEquals("游泳", left[0].getName());
        // The 250 of water survives, so deleting a sport does not put back the day as home first
        // loaded it.
        assertEquals(250, NutritionRepository.findByDate(today).get(0).getDailyWater());
        assertEquals(1, main.rc_sport.getAdapter().getItemCount());
        // 500 - 300 = 200 once 跑步 is removed.
        assertEquals("200", text(main, R.id.tv_sport_calories));
    }

    @Test
    public void theLastPlanStartsAgainFromTheHomeCard() {
        saveProfile();
        // the 18/6 plan was used once and no fast is running
        PrefsUtils.putBoolean("show_FastingMainActivity", true);
        PrefsUtils.putInt("fasting_type", 2);
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        assertEquals(View.VISIBLE, main.csl_fasting_none.getVisibility());
        assertEquals(View.GONE, main.csl_fasting_none_default.getVisibility());
        // The card title is fasting_title at index 2, the stored type.
        assertEquals(main.fasting_title[2], text(main, R.id.tv_drinking_water_tracking_total));
        assertEquals("18/6", text(main, R.id.tv_drinking_water_tracking_two));

        click(main, R.id.tv_start_fasting);
        // Starting passes the type as fasting_time, stores an 18-hour window within 1 s, and
        // writes a single 18-hour record for today.
        assertEquals(2, started(main, FastingMainActivity.class).getIntExtra("fasting_time", -1));
        assertEquals(18 * 3600 * 1000L, PrefsUtils.getLong("fasting_end_time", 0) - PrefsUtils.getLong("fasting_start_time", 0), 1000);
        FastingData[] saved = new Gson().fromJson(NutritionRepository.findByDate(TimeUtils.formatDate(System.currentTimeMillis())).get(0).getFasting(), FastingData[].class);
        assertEquals(1, saved.length);
        assertEquals(18, saved[0].getFastingLong());
        assertEquals(View.VISIBLE, main.csl_fasting_data.getVisibility());
    }

    @Test
    public void theSharedFastingPictureGoesOutThroughTheFileProviderOnceStorageIsGranted() {
        saveProfile();
        Screens.forgetFileProviderRoots();
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // The empty loop removes one started activity per call, clearing those from setup so the
        // helper sees only what the share starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        Screens.assertPictureSharedThroughFileProvider(main);
    }

    /**
     * An ad network that neither shows the reward video nor reports an error.
     */
    @Implements(BFYAdMethod.class)
    public static class SilentRewardVideo {
        @Implementation
        protected static void showRewardVideoAd(Activity activity, boolean isShow, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        }
    }

    @Test
    @Config(shadows = SilentRewardVideo.class, instrumentedPackages = "com.bfy.adlibrary")
    public void aRewardVideoThatNeverAnswersFreesTheScreenAfterFourSeconds() {
        saveProfile();
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.showRewardAd(null);
        // With the ad silenced, the loading layer goes up and stays up.
        assertTrue(main.loadingLayer.isShow());
        // Advancing the main looper by 4 s of fake time runs the timeout that hides the layer. The
        // silent ad never calls back, so nothing else could hide it.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(main.loadingLayer.isShow());
        // rewardAttemptCount is static and outlives the activity, so it is set back to 0 rather
        // than left for later tests.
        MainActivity.rewardAttemptCount = 0;
    }
}
