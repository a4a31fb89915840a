/*
 * Tests adding sports to one day's log. AddSportActivity, opened for DAY, leads either through
 * SearchSportActivity or through its own common list to a minutes dialog whose keypad recomputes
 * the calories. Completing writes the day's sports as JSON into that day's NutritionInfo row and
 * keeps each sport as a SportNewestInfo. The clicks, keypad, dialogs and toasts are driven through
 * helpers borrowed from FoodLoggingTest. setUp saves three sports, so each test starts with the
 * same list.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.FoodLoggingTest.click;
import static com.vr9.cv62.tvl.FoodLoggingTest.dialogText;
import static com.vr9.cv62.tvl.FoodLoggingTest.keys;
import static com.vr9.cv62.tvl.FoodLoggingTest.row;
import static com.vr9.cv62.tvl.FoodLoggingTest.toast;
import static com.vr9.cv62.tvl.FoodLoggingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.data.util.NutritionRepository;

@RunWith(RobolectricTestRunner.class)
public class SportLoggingTest {

    /**
     * A fixed day, so reading back through findByDate matches the "date" extra the screen was
     * opened with.
     */
    private static final String DAY = "2024-03-05";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // as seeded from assets/exercise.json: kcal per timeRequired minutes
        sport("散步", 180);
        sport("慢跑", 498);
        sport("跑步", 588);
    }

    /**
     * cals is the energy for timeRequired, which is 60 minutes, so a sport burns cals / 60 per
     * minute.
     */
    private static void sport(String name, int cals) {
        SportData data = new SportData();
        data.setName(name);
        data.setCals(cals);
        data.setTimeRequired(60);
        data.save();
    }

    private AddSportActivity open() {
        // as MainActivity starts it
        return Robolectric.buildActivity(AddSportActivity.class, new Intent(app, AddSportActivity.class)
                .putExtra("type", 0).putExtra("date", DAY)).setup().get();
    }

    /**
     * Parses the sportConsume JSON of the day's first NutritionInfo row. get(0) throws if the day
     * has no row.
     */
    private static List<SportData> sportsOf(String day) {
        return new Gson().fromJson(NutritionRepository.findByDate(day).get(0).getSportConsume(),
                new TypeToken<List<SportData>>() {
                }.getType());
    }

    @Test
    public void logsThirtyMinutesOfASportFoundBySearch() throws Exception {
        AddSportActivity add = open();
        click(add.findViewById(R.id.csl_search));
        // The search screen is built from the intent the add screen asked for, so its result can
        // later be handed back with receiveResult.
        Intent searchIntent = shadowOf(add).getNextStartedActivity();
        SearchSportActivity search = Robolectric.buildActivity(SearchSportActivity.class, searchIntent).setup().get();
        // allSports fills asynchronously, so the search waits until the list is loaded.
        waitFor(() -> !search.allSports.isEmpty());
        search.et_search.setText("慢跑");
        // The IME search action runs the search, and only "慢跑" matches.
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, search.rc_search_result.getAdapter().getItemCount());

        click(row(search.rc_search_result, 0, R.id.tv_item_add));
        // a digit typed and deleted again: back to the default 60 minutes
        keys(R.id.tv_edit_five, R.id.tv_edit_delete);
        assertEquals("498 千卡", dialogText(R.id.tv_real_cals).getText().toString());
        // 30 minutes of 498 kcal per 60 minutes
        keys(R.id.tv_edit_three, R.id.tv_edit_zero);
        // 30 minutes times 498 / 60 is 249.
        assertEquals("249 千卡", dialogText(R.id.tv_real_cals).getText().toString());
        click(dialogText(R.id.tv_calender_today));
        // Confirming the dialog sets result code 101 on the search screen.
        assertEquals(101, shadowOf(search).getResultCode());

        // Hands the search result back as if returning to the add screen, which then toasts "已添加"
        // and counts 1.
        shadowOf(add).receiveResult(searchIntent, 101, shadowOf(search).getResultIntent());
        assertEquals("已添加", toast());
        assertEquals("1", add.tv_add_count.getText().toString());
        // Completing writes the day's list and finishes the screen.
        click(add.findViewById(R.id.tv_add_complete));

        List<SportData> sports = sportsOf(DAY);
        assertEquals(1, sports.size());
        assertEquals("慢跑", sports.get(0).getName());
        assertEquals(30, sports.get(0).getConsumeTime());
        assertEquals(249, sports.get(0).getCals());
        // the home screen reloads on 66
        assertEquals(66, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        SportNewestInfo recent = LitePal.findFirst(SportNewestInfo.class);
        assertEquals("慢跑", recent.getName());
        // The recent entry keeps the per-hour 498, not the 249 logged, together with the 30
        // minutes.
        assertEquals(498, recent.getCals());
        assertEquals(30, recent.getConsumeTime());
    }

    @Test
    public void caloriesFollowTheMinutesAndSportsAddToTheDay() {
        // The day already holds one sport, so new sports are appended after it and 游泳 stays at
        // index 0.
        NutritionInfo info = new NutritionInfo();
        info.setTime(DAY);
        info.setSportConsume("[{\"name\":\"游泳\",\"consumeTime\":20,\"cals\":120,\"timeRequired\":60}]");
        info.save();
        AddSportActivity add = open();
        // The cart with nothing added toasts instead of opening anything.
        click(add.findViewById(R.id.iv_shopping_cart));
        assertEquals("当前无添加的运动！", toast());

        // no recent sport yet: the common list shows every sport; nothing typed keeps 60 minutes
        click(row(add.rc_common_add, 0, R.id.tv_item_add));
        // Row 0 is 散步. Its default of 60 minutes stores 180 kcal below.
        assertEquals("60", dialogText(R.id.tv_initial_edit).getText().toString());
        click(dialogText(R.id.tv_calender_today));
        // 45 then 4 minutes of 588 kcal per hour: 441, then 39.2 cut to 39
        click(row(add.rc_common_add, 2, R.id.tv_item_add));
        keys(R.id.tv_edit_four, R.id.tv_edit_five);
        assertEquals("441 千卡", dialogText(R.id.tv_real_cals).getText().toString());
        // Delete drops the last digit, leaving 4 minutes.
        keys(R.id.tv_edit_delete);
        assertEquals("39 千卡", dialogText(R.id.tv_real_cals).getText().toString());
        click(dialogText(R.id.tv_calender_today));
        // The count covers only sports added on this screen, not the one already saved for the
        // day.
        assertEquals("2", add.tv_add_count.getText().toString());
        click(add.findViewById(R.id.tv_add_complete));

        List<SportData> sports = sportsOf(DAY);
        // The saved sport comes first, then the two new ones in the order they were added.
        assertEquals(3, sports.size());
        assertEquals("游泳", sports.get(0).getName());
        assertEquals(60, sports.get(1).getConsumeTime());
        assertEquals(180, sports.get(1).getCals());
        assertEquals(4, sports.get(2).getConsumeTime());
        assertEquals(39, sports.get(2).getCals());
        // both become recent sports with their own kcal per hour
        assertEquals(2, LitePal.findAll(SportNewestInfo.class).size());
    }
}
