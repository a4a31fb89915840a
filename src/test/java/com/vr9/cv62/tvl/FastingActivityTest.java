/*
 * Checks FastingActivity's plan list. Tapping a plan asks for a reward video, or, once the plan is
 * unlocked for today, starts FastingMainActivity, writes the fast's type and times to PrefsUtils,
 * adds a FastingData to today's NutritionInfo and answers 88. A plan's unlock lives under
 * "csl_ad_FastingActivity" with its position appended, holding the date it was unlocked; a date
 * from another day leaves the plan locked. The first test then passes that result into
 * MainActivity and checks the home card.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.bean.FastingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class FastingActivityTest {

    /**
     * Scrolls first so a holder exists at the position, idles so the layout runs, and only then
     * clicks its item view; findViewHolderForAdapterPosition gives null for a row not laid out.
     */
    static void tapPlan(FastingActivity fasting, int position) {
        fasting.rc_fasting.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        click(fasting.rc_fasting.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void the16HourPlanUnlocksForTheDayStartsAndShowsOnTheHomeCard() {
        MainActivityTest.saveProfile();
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        // home keeps a record for today, which the plan's fast is added to
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        FastingActivity fasting = Robolectric.buildActivity(FastingActivity.class).setup().get();
        // Position 1 is the 16-hour plan.
        tapPlan(fasting, 1);
        // the video tip for 1.5 s, the reward video, the unlock tip for 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(today, PrefsUtils.getString("csl_ad_FastingActivity1", ""));
        Intent running = shadowOf(fasting).getNextStartedActivity();
        assertEquals(FastingMainActivity.class.getName(), running.getComponent().getClassName());
        // The plan screen sets result code 88 for its caller.
        assertEquals(88, shadowOf(fasting).getResultCode());
        assertEquals(1, PrefsUtils.getInt("fasting_type", 0));
        // Planned end minus start is 16 h, within a second.
        assertEquals(16 * 3600 * 1000L, PrefsUtils.getLong("fasting_end_time", 0) - PrefsUtils.getLong("fasting_start_time", 0), 1000);
        FastingData[] saved = new Gson().fromJson(NutritionRepository.findByDate(today).get(0).getFasting(), FastingData[].class);
        assertEquals(1, saved.length);
        // getFastingLong holds the plan's length in hours.
        assertEquals(16, saved[0].getFastingLong());

        MainActivity main = home.get();
        // the plan screen answers 88, and home builds the running card anew
        main.onActivityResult(4, 88, null);
        assertEquals(View.VISIBLE, main.csl_fasting_data.getVisibility());
        assertEquals("16/8" + main.fasting_title[1], main.tv_fasting_title.getText().toString());
        // The fast has only just started, so progress is 0.
        assertEquals(0, main.progress.getProgress());
        home.destroy();
    }

    @Test
    public void aPlanUnlockedOnAnEarlierDayAsksForTheVideoAgain() {
        // Plan 2 was unlocked yesterday, plan 3 today.
        PrefsUtils.putString("csl_ad_FastingActivity2", TimeUtils.formatDate(System.currentTimeMillis() - 24 * 3600 * 1000L));
        PrefsUtils.putString("csl_ad_FastingActivity3", TimeUtils.formatDate(System.currentTimeMillis()));
        FastingActivity fasting = Robolectric.buildActivity(FastingActivity.class).setup().get();
        tapPlan(fasting, 2);
        // Yesterday's unlock no longer counts, so nothing starts.
        assertNull(shadowOf(fasting).getNextStartedActivity());
        tapPlan(fasting, 3);
        assertEquals(FastingMainActivity.class.getName(), shadowOf(fasting).getNextStartedActivity().getComponent().getClassName());
        // fasting_type takes the plan's position.
        assertEquals(3, PrefsUtils.getInt("fasting_type", 0));
        // with no record for today yet, the fast makes today's record
        FastingData[] saved = new Gson().fromJson(NutritionRepository.findByDate(TimeUtils.formatDate(System.currentTimeMillis())).get(0).getFasting(), FastingData[].class);
        // Plan 3 is the 20-hour fast.
        assertEquals(20, saved[0].getFastingLong());
    }
}
