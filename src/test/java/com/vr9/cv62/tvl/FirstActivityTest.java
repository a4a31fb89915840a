/*
 * Walks through the onboarding screens in Robolectric. Each screen is built from the intent the
 * one before it started, and picker positions and clicks stand for the user's choices. The test
 * then checks the UserInfo row the screens save and the calorie budget home shows from that row. A
 * second case opens the weekly-rate screen directly for a gain goal. A third checks that skipping
 * writes fixed defaults.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.util.CalorieCalculator;
import app.data.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void onboardingSavesTheProfileAndHomeShowsItsBudget() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        click(first, R.id.fl_female);
        first.pickerAge.setSelectedPosition(29);      // 30 years
        first.pickerHeight.setSelectedPosition(164);  // 165 cm
        first.pickerWeight.setSelectedPosition(300);  // 60.0 kg
        click(first, R.id.tv_continue);

        // started returns the intent the previous screen launched. Building the next activity from
        // it carries the same extras along the chain.
        TargetActivity target = Robolectric.buildActivity(TargetActivity.class, started(first, TargetActivity.class)).setup().get();
        click(target, R.id.rl_fat);
        click(target, R.id.tv_continue);

        TargetWeightActivity targetWeight = Robolectric.buildActivity(TargetWeightActivity.class, started(target, TargetWeightActivity.class)).setup().get();
        targetWeight.pickerWeight.setSelectedPosition(250);  // 55.0 kg
        click(targetWeight, R.id.tv_continue);

        TargetWeeklyActivity weekly = Robolectric.buildActivity(TargetWeeklyActivity.class, started(targetWeight, TargetWeeklyActivity.class)).setup().get();
        click(weekly, R.id.rl_healthy);  // the middle row: 0.5 kg a week
        click(weekly, R.id.tv_continue);
        Intent home = started(weekly, MainActivity.class);
        // Finishing the weekly screen starts home and sets result code 101.
        assertEquals(101, shadowOf(weekly).getResultCode());

        UserInfo saved = LitePal.findFirst(UserInfo.class);
        // The female choice is saved as sex 1, while skippingSavesTheDefaults gets sex 0 after the
        // same click.
        assertEquals(1, saved.getSex());
        assertEquals(30, saved.getAge());
        assertEquals(165, saved.getHeight());
        assertEquals(60f, saved.getWeight(), 0.01f);
        assertEquals(60f, saved.getInitialWeight(), 0.01f);
        // rl_fat is saved as target 0, and rl_healthy as weekly type 1 with weekly target 1.
        assertEquals(0, saved.getTarget());
        assertEquals(55f, saved.getTargetWeight(), 0.01f);
        assertEquals(1, saved.getWeeklyType());
        assertEquals(1, saved.getWeeklyTarget());

        // (600 + 1031.25 - 150 - 161) / 0.9 - 550 = 916
        assertEquals(916, CalorieCalculator.calculateDailyCalories());
        // Home is built from the intent the weekly screen started. It must show the same 916 the
        // calculator returns, both in the budget line and as the remaining intake.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        assertEquals(main.getString(R.string.initial_budget, 916), main.tv_initial_budget.getText().toString());
        assertEquals("916", ((TextView) main.findViewById(R.id.tv_remaining_intake)).getText().toString());
        controller.destroy();
    }

    @Test
    public void weeklyRateTickedOnOpeningIsTheOneSaved() {
        UserInfo user = new UserInfo();
        // Only the goal is set: target 2, which is also passed as the target extra.
        user.setTarget(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TargetWeeklyActivity.class)
                .putExtra("userInfo", user).putExtra("target", 2);
        TargetWeeklyActivity weekly = Robolectric.buildActivity(TargetWeeklyActivity.class, intent).setup().get();
        // With target 2, the first row reads as a 0.25 kg weekly gain and is already ticked on
        // opening, with no click.
        assertEquals("每周增重0.25公斤", weekly.tv_target_one.getText().toString());
        assertEquals(View.VISIBLE, weekly.iv_fat_s.getVisibility());
        assertEquals(View.GONE, weekly.iv_gain_s.getVisibility());
        // Continuing at once saves the ticked row: weekly type 2 and weekly target 0.
        click(weekly, R.id.tv_continue);
        UserInfo saved = LitePal.findFirst(UserInfo.class);
        assertEquals(2, saved.getWeeklyType());
        assertEquals(0, saved.getWeeklyTarget());
    }

    @Test
    public void skippingSavesTheDefaultsAndOpensHome() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        click(first, R.id.fl_female);
        // Skip is pressed after female was chosen, yet sex 0 is saved. The saved values are fixed
        // defaults, not the screen's choices.
        click(first, R.id.tv_skip);

        started(first, MainActivity.class);
        // The first screen finishes, sets is_skip in the preferences and saves a full default
        // profile.
        assertTrue(first.isFinishing());
        assertTrue(PrefsUtils.getBoolean("is_skip", false));
        UserInfo saved = LitePal.findFirst(UserInfo.class);
        assertEquals(0, saved.getSex());
        assertEquals(25, saved.getAge());
        assertEquals(175, saved.getHeight());
        assertEquals(70f, saved.getWeight(), 0.01f);
        assertEquals(65f, saved.getTargetWeight(), 0.01f);
        assertEquals(1, saved.getWeeklyTarget());
    }
}
