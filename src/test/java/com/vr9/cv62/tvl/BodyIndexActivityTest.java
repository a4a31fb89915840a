/*
 * Checks BodyIndexActivity's BMI, body fat, target progress and their tips. It reads them from a
 * UserInfo saved with LitePal and a NutritionInfo for today that holds the weight. The first test
 * goes through home: a weight picked in MainActivity's dialog is stored on today's record and on
 * the profile, and the body index screen then reads it. Clicking the ad overlay and waiting hides
 * it for the day. The other tests use bodyIndexWith to rewrite today's weight and build a fresh
 * screen each time.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class BodyIndexActivityTest {

    /**
     * A woman of 30, 165 cm, 60 kg, aiming at 55 kg.
     */
    static void saveProfile() {
        // Dated today; sex 1 is the woman of the profile, and the body-fat test switches to 0 for
        // a man.
        UserInfo user = new UserInfo();
        user.setTime(TimeUtils.formatDate(System.currentTimeMillis()));
        user.setSex(1);
        user.setAge(30);
        user.setHeight(165);
        user.setWeight(60);
        user.setInitialWeight(60);
        user.setTargetWeight(55);
        // Weekly type 1 is a loss plan here; the progress test switches to 2 for a gain.
        user.setWeeklyType(1);
        user.setWeeklyTarget(1);
        user.save();
    }

    static BodyIndexActivity bodyIndexWith(float weight) {
        NutritionInfo day = new NutritionInfo();
        day.setTime(TimeUtils.formatDate(System.currentTimeMillis()));
        day.setCurrentWeight(weight);
        // saveOrUpdate with "time=?" updates today's row when one exists and inserts it otherwise,
        // so repeated calls keep a single record.
        day.saveOrUpdate("time=?", day.getTime());
        // Today is selected on MainActivity before the screen is built.
        MainActivity.selectedDate = day.getTime();
        BodyIndexActivity bodyIndex = Robolectric.buildActivity(BodyIndexActivity.class).setup().get();
        // Idling the main looper lets posted work fill the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return bodyIndex;
    }

    @Test
    public void weightRecordedOnHomeShowsThereAndInTheBmi() throws Exception {
        saveProfile();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        click(main, R.id.iv_record_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((BitmapScrollPicker) dialog.findViewById(R.id.pickerWeight)).setSelectedPosition(425);  // 72.5 kg
        // Saving closes the dialog with the picked weight.
        click(dialog.findViewById(R.id.tv_dialog_save));

        String today = TimeUtils.formatDate(System.currentTimeMillis());
        // The weight lands both on today's record and in the profile.
        assertEquals(72.5f, NutritionRepository.findByDate(today).get(0).getCurrentWeight(), 0.01f);
        assertEquals(72.5f, LitePal.findFirst(UserInfo.class).getWeight(), 0.01f);
        assertEquals("72.5", main.tv_weight_record.getText().toString());

        BodyIndexActivity bodyIndex = Robolectric.buildActivity(BodyIndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("26.6", bodyIndex.tv_mbi.getText().toString());  // 72.5 / 1.65²
        assertEquals("你的BMI指数为26.6，属于偏胖范围", bodyIndex.tv_mbi_tip.getText().toString());
        // 1.2 × 26.6 + 0.23 × 30 − 5.4 = 33.42
        assertEquals("33.4", bodyIndex.tv_fat_rate.getText().toString());
        // 72.5 against the initial 60 is 12.5 kg gained, even on a loss plan.
        assertEquals("已增加12.5", bodyIndex.tv_target_target.getText().toString());
        assertEquals("计划每周减重0.5公斤", bodyIndex.tv_target.getText().toString());

        // the details' overlay goes for the day once the reward video is watched
        assertEquals(View.VISIBLE, bodyIndex.csl_ad.getVisibility());
        click(bodyIndex.csl_ad);
        // waitFor(4000) runs the delays of the reward flow.
        waitFor(4000);
        assertEquals(View.GONE, bodyIndex.csl_ad.getVisibility());
        // The unlock is kept as today's date under a key per screen.
        assertEquals(today, PrefsUtils.getString("csl_ad_BodyIndexActivity", ""));
        home.destroy();
    }

    @Test
    public void targetRingShowsTheShareReachedInPercent() {
        saveProfile();
        UserInfo user = LitePal.findFirst(UserInfo.class);
        user.setInitialWeight(92);
        user.setTargetWeight(80);
        user.save();
        assertEquals(30, bodyIndexWith(88.4f).cp_view.progress);  // 3.6 of 12 kg lost
        // Type 2 counts progress upward from the initial weight.
        user.setWeeklyType(2);
        user.setTargetWeight(102);
        user.save();
        assertEquals(30, bodyIndexWith(95f).cp_view.progress);  // 3 of 10 kg gained
    }

    @Test
    public void bmiAndBodyFatFallIntoTheirRanges() {
        saveProfile();
        // BMI 18.4 (below 18.5 is lean) and body fat 1.2 × 18.4 + 6.9 − 5.4 = 23.58 (normal, up to 34)
        BodyIndexActivity lean = bodyIndexWith(50f);
        // 50 / 1.65² = 18.37, shown to one decimal as 18.4.
        assertEquals("你的BMI指数为18.4，属于偏瘦范围", lean.tv_mbi_tip.getText().toString());
        assertEquals("你的体脂率为23.6，属于正常范围", lean.tv_fat_rate_tip.getText().toString());
        // BMI 22.0 (up to 24 is healthy)
        assertEquals("你的BMI指数为22.0，属于健康范围", bodyIndexWith(60f).tv_mbi_tip.getText().toString());
        // BMI 31.2 (up to 40 is obese) and body fat 38.94 (up to 39 is over)
        BodyIndexActivity obese = bodyIndexWith(85f);
        assertEquals("你的BMI指数为31.2，属于胖范围", obese.tv_mbi_tip.getText().toString());
        assertEquals("你的体脂率为38.9，属于偏胖范围", obese.tv_fat_rate_tip.getText().toString());

        // men get 10.8 less: 1.2 × 22.0 + 6.9 − 5.4 − 10.8 = 17.1 (lean, up to 20)
        UserInfo user = LitePal.findFirst(UserInfo.class);
        // Sex 0 is the man's case, whose body fat is 10.8 lower.
        user.setSex(0);
        user.save();
        assertEquals("你的体脂率为17.1，属于偏瘦范围", bodyIndexWith(60f).tv_fat_rate_tip.getText().toString());
    }
}
