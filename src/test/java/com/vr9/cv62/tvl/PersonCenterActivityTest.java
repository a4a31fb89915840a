/*
 * Tests PersonCenterActivity by first saving a UserInfo row, and sometimes today's NutritionInfo
 * row. Each test opens a profile row's dialog with a click, changes the value through a
 * ScrollPickerView drag or option taps, saves, and then checks both the stored rows (read via
 * LitePal) and the texts shown in the rows. The pick helper turns a target position into one drag,
 * using the picker's selectedPosition and itemHeight. The target tests show how some choices chain
 * a second, weekly-goal dialog.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.view.ScrollPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {

    /**
     * The same date string is used to save today's rows and to look them up again.
     */
    private static String today() {
        return TimeUtils.formatDate(System.currentTimeMillis());
    }

    /**
     * Age, height and weight are fixed at 30, 170 and 60; only the goal fields vary between tests.
     */
    private static void profile(int target, int weeklyType, int weeklyTarget, float targetWeight) {
        UserInfo user = new UserInfo();
        user.setTime(today());
        user.setAge(30);
        user.setHeight(170);
        user.setWeight(60);
        user.setTarget(target);
        user.setWeeklyType(weeklyType);
        user.setWeeklyTarget(weeklyTarget);
        user.setTargetWeight(targetWeight);
        user.save();
    }

    private static PersonCenterActivity open() {
        return Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
    }

    /**
     * Clicking a row opens its dialog, which is returned as the latest one.
     */
    private static Dialog dialogOf(PersonCenterActivity activity, int row) {
        click(activity, row);
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Drags the picker by whole rows until the item at position is in the middle and lets go
     * slowly, so that it settles there.
     */
    private static void pick(ScrollPickerView<?> picker, int position) {
        float y = picker.getHeight() / 2f;
        // Whole rows to move times the row height. For example, from position 350 to 425 with an
        // item height of 40, the finger moves 75 × 40 = 3000 pixels up.
        float to = y - (position - picker.selectedPosition) * picker.itemHeight;
        long time = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Spacing the move 1000 ms after the down, and the up a further 2000 ms later at the same
        // point, gives the slow release that lets the picker settle.
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time + 3000, MotionEvent.ACTION_UP, 10, to, 0));
        idle();
    }

    @Test
    public void weightPickedIsSavedToTheProfileAndTodaysRecord() {
        profile(0, 1, 0, 55);
        NutritionInfo day = new NutritionInfo();
        day.setTime(today());
        day.setCurrentWeight(60);
        day.save();
        PersonCenterActivity activity = open();

        Dialog dialog = dialogOf(activity, R.id.rly_weight);
        // Weight reads as 30 + position / 10, so position 425 shows 30 + 42.5 = 72.5.
        pick(dialog.findViewById(R.id.pickerWeight), 425);
        assertEquals("72.5", ((TextView) dialog.findViewById(R.id.tvWeight)).getText().toString());
        tap(dialog, R.id.tv_dialog_save);

        // Saving the current weight updates both the profile and today's record.
        assertEquals(72.5f, LitePal.findFirst(UserInfo.class).getWeight(), 0);
        assertEquals(72.5f, NutritionRepository.findByDate(today()).get(0).getCurrentWeight(), 0);
        assertEquals("72.5kg", text(activity, R.id.tv_person_weight));

        // the target weight uses the same picker but leaves the day's record alone
        dialog = dialogOf(activity, R.id.rly_target_weight);
        assertEquals("目标体重", ((TextView) dialog.findViewById(R.id.tvWeightUnit)).getText().toString());
        // Position 350 is 30 + 35.0 = 65.0 kg.
        pick(dialog.findViewById(R.id.pickerWeight), 350);
        tap(dialog, R.id.tv_dialog_save);
        assertEquals(65f, LitePal.findFirst(UserInfo.class).getTargetWeight(), 0);
        assertEquals(72.5f, NutritionRepository.findByDate(today()).get(0).getCurrentWeight(), 0);
        assertEquals("65.0kg", text(activity, R.id.tv_person_target_weight));
    }

    @Test
    public void theWeightDialogOpensOnTheStoredWeight() {
        profile(0, 1, 0, 55);
        UserInfo user = LitePal.findFirst(UserInfo.class);
        user.setWeight(65.7f);
        user.save();
        Dialog dialog = dialogOf(open(), R.id.rly_weight);
        // The stored 65.7 kg maps back to (65.7 − 30) × 10 = 357.
        assertEquals(357, ((ScrollPickerView<?>) dialog.findViewById(R.id.pickerWeight)).selectedPosition);  // 65.7 kg
    }

    @Test
    public void sexAgeAndHeightAreSavedFromTheirDialogs() {
        profile(1, 0, 0, 0);
        PersonCenterActivity activity = open();
        // The profile leaves sex at its default of 0, which is shown as 男.
        assertEquals("男", text(activity, R.id.tv_person_sex));

        Dialog dialog = dialogOf(activity, R.id.rly_sex);
        tap(dialog, R.id.fl_female);
        tap(dialog, R.id.tv_dialog_save);
        dialog = dialogOf(activity, R.id.rly_age);
        // Age is stored as position + 1, so position 34 saves 35; height below works the same way,
        // with 164 giving 165.
        pick(dialog.findViewById(R.id.pickerAge), 34);
        tap(dialog, R.id.tv_dialog_save);
        dialog = dialogOf(activity, R.id.rly_height);
        pick(dialog.findViewById(R.id.pickerHeight), 164);
        tap(dialog, R.id.tv_dialog_save);

        UserInfo user = LitePal.findFirst(UserInfo.class);
        assertEquals(1, user.getSex());
        assertEquals(35, user.getAge());
        assertEquals(165, user.getHeight());
        assertEquals("女", text(activity, R.id.tv_person_sex));
        assertEquals("35岁", text(activity, R.id.tv_person_age));
        assertEquals("165cm", text(activity, R.id.tv_person_height));
    }

    @Test
    public void theWeeklyRowShowsOnlyForFatLossOrGain() {
        // Weekly type 1 with weekly target index 1 is shown as a loss of 0.5 kg.
        profile(0, 1, 1, 55);
        PersonCenterActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rly_weekly_target).getVisibility());
        assertEquals("-0.5kg", text(activity, R.id.tv_person_weekly_target));

        // healthy eating clears the target weight and the weekly goal at once
        Dialog dialog = dialogOf(activity, R.id.rly_target);
        tap(dialog, R.id.rl_healthy);
        tap(dialog, R.id.tv_dialog_save);
        UserInfo user = LitePal.findFirst(UserInfo.class);
        // Healthy eating is stored as target 1.
        assertEquals(1, user.getTarget());
        assertEquals(0f, user.getTargetWeight(), 0);
        assertEquals(0, user.getWeeklyType());
        assertEquals("健康饮食", text(activity, R.id.tv_person_target));
        assertEquals(View.GONE, activity.findViewById(R.id.rly_weekly_target).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rly_target_weight).getVisibility());

        // gain is stored only with its weekly goal, and an unset target weight becomes 50 kg
        dialog = dialogOf(activity, R.id.rly_target);
        tap(dialog, R.id.rl_gain);
        tap(dialog, R.id.tv_dialog_save);
        // Saving gain opens the weekly-goal dialog instead of storing at once.
        Dialog weekly = ShadowDialog.getLatestDialog();
        assertEquals("每周增重1.0公斤", ((TextView) weekly.findViewById(R.id.tv_target_three)).getText().toString());
        tap(weekly, R.id.rl_target_three);
        tap(weekly, R.id.tv_dialog_save);
        user = LitePal.findFirst(UserInfo.class);
        assertEquals(2, user.getTarget());
        assertEquals(2, user.getWeeklyType());
        // The third option is index 2, shown as 1.0 kg a week. Weekly type 2 gives it a plus sign.
        assertEquals(2, user.getWeeklyTarget());
        assertEquals(50f, user.getTargetWeight(), 0);
        assertEquals("+1.0kg", text(activity, R.id.tv_person_weekly_target));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rly_weekly_target).getVisibility());

        // ketogenic keeps the target weight and hides the weekly row
        dialog = dialogOf(activity, R.id.rly_target);
        tap(dialog, R.id.rl_ketogenic);
        tap(dialog, R.id.tv_dialog_save);
        // Ketogenic is stored as target 3.
        assertEquals(3, LitePal.findFirst(UserInfo.class).getTarget());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rly_target_weight).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rly_weekly_target).getVisibility());
    }

    @Test
    public void closingTheWeeklyDialogKeepsTheOldTarget() {
        profile(0, 1, 0, 55);
        PersonCenterActivity activity = open();

        Dialog dialog = dialogOf(activity, R.id.rly_target);
        tap(dialog, R.id.rl_gain);
        tap(dialog, R.id.tv_dialog_save);
        // Closing the weekly dialog drops the pending gain choice, so target 0 and its label stay.
        tap(ShadowDialog.getLatestDialog(), R.id.iv_data_error_close);

        assertEquals(0, LitePal.findFirst(UserInfo.class).getTarget());
        assertEquals("减脂", text(activity, R.id.tv_person_target));
    }
}
