/*
 * Checks the weekly report screen and its DetailActivity under Robolectric, using days stored
 * through the MainActivityTest helpers or as bare NutritionInfo rows. The first test follows the
 * sport report lock. A click on csl_ad_sport runs the timed reward flow, stores today's date under
 * the csl_ad_sport preference key, hides the lock and opens DetailActivity with detail_type 2. A
 * report opened later the same day skips that lock, while the water lock stays. The other tests
 * check that every record gets a row in date order and that the detail calendar pages back to an
 * earlier month.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.started;
import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.NutritionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class WeekRecordActivityTest {

    @Test
    public void reportsCoverEveryDayAndTheSportDetailOpensAfterTheDailyUnlock() throws Exception {
        MainActivityTest.saveProfile();
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        MainActivityTest.saveDay(TimeUtils.formatDate(System.currentTimeMillis() - 24 * 3600 * 1000L), "500", 100, 750);
        MainActivityTest.saveDay(today, "232", 300, 250);
        // Points the screens at today, and the detail below lists one row with 300, the value
        // given to today's saveDay rather than yesterday's 100.
        MainActivity.selectedDate = today;
        WeekRecordActivity week = Robolectric.buildActivity(WeekRecordActivity.class).setup().get();
        // One row per stored day, two here; the asserted 732 equals the two days' 500 and 232
        // added.
        assertEquals(2, week.rc_sport_water.getAdapter().getItemCount());
        assertEquals(2, week.rc_drink_water.getAdapter().getItemCount());
        assertEquals("732", week.tv_statistics_kcal.getText().toString());
        assertEquals(View.VISIBLE, week.csl_ad_sport.getVisibility());

        click(week.csl_ad_sport);
        // the video tip for 1.5 s, the reward video, the unlock tip for 2 s
        waitFor(4000);
        assertEquals(today, PrefsUtils.getString("csl_ad_sport", ""));
        assertEquals(View.GONE, week.csl_ad_sport.getVisibility());
        Intent detailIntent = started(week, DetailActivity.class);
        assertEquals(2, detailIntent.getIntExtra("detail_type", -1));

        // the day's sport entries
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        assertEquals(1, detail.rc_data.getAdapter().getItemCount());
        View row = detail.rc_data.getLayoutManager().findViewByPosition(0);
        assertEquals("跑步", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("300", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());

        // later the same day the sport report opens at once; water stays locked
        WeekRecordActivity again = Robolectric.buildActivity(WeekRecordActivity.class).setup().get();
        assertEquals(View.GONE, again.csl_ad_sport.getVisibility());
        assertEquals(View.VISIBLE, again.csl_ad_water.getVisibility());
        click(again, R.id.iv_sport_next);
        started(again, DetailActivity.class);
    }

    @Test
    public void recordsSharingTheirDatesAreSortedIntoTheReport() {
        MainActivityTest.saveProfile();
        long day = 24 * 3600 * 1000L;
        // 32 records of three days, stored in turn: the day before yesterday, yesterday, today
        for (int i = 0; i < 32; i++) {
            NutritionInfo record = new NutritionInfo();
            // (2 - i % 3) gives offsets of 2, 1 and 0 days in turn. Since 32 = 10 × 3 + 2, the
            // last record stored, i = 31, is yesterday's, not today's.
            record.setTime(TimeUtils.formatDate(System.currentTimeMillis() - (2 - i % 3) * day));
            record.setCurrentWeight(70);
            record.save();
        }
        WeekRecordActivity week = Robolectric.buildActivity(WeekRecordActivity.class).setup().get();
        assertEquals(32, week.rc_drink_water.getAdapter().getItemCount());
        // Index 31 holds today although the last record stored is yesterday's, so the list is
        // sorted by date, oldest first, not kept in storage order. Equal dates are not merged: all
        // 32 records keep a row.
        assertEquals(TimeUtils.formatDate(System.currentTimeMillis() - 2 * day), week.nutritionRecords.get(0).getTime());
        assertEquals(TimeUtils.formatDate(System.currentTimeMillis()), week.nutritionRecords.get(31).getTime());
    }

    @Test
    public void theDetailCalendarReachesAnEarlierDayStoredAfterALaterOne() {
        MainActivityTest.saveProfile();
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        // Storing today before the day two months back puts the earlier date after the later one
        // in storage.
        MainActivityTest.saveDay(today, "232", 300, 250);
        MainActivityTest.saveDay(TimeUtils.formatDate(earlier.getTimeInMillis()), "500", 100, 750);
        MainActivity.selectedDate = today;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("detail_type", 2);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        click(detail.tv_statistics_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two taps on iv_last_month go back two months. Calendar.MONTH counts from zero, hence the
        // + 1 in the expected header.
        click(dialog.findViewById(R.id.iv_last_month));
        click(dialog.findViewById(R.id.iv_last_month));
        assertEquals(earlier.get(Calendar.YEAR) + "年" + (earlier.get(Calendar.MONTH) + 1) + "月",
                ((TextView) dialog.findViewById(R.id.tv_dialog_date)).getText().toString());
    }
}
