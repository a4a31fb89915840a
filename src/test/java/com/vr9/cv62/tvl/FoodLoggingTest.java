/*
 * Covers food logging in Robolectric. This includes searching the food table, typing grams on the
 * keypad dialog, and adding a food to a meal across the record, add and search screens, whose
 * results are handed between them by hand. It also covers the meal range icons and removing foods
 * with a swipe menu. Each test starts from one UserInfo with a 2000 kcal budget and seeds FoodInfo
 * or NutritionInfo rows with LitePal before opening a screen. Meals are stored as JSON lists per
 * column, and tests read them back with Gson to check what was stored as well as what is shown.
 * Small static helpers click and drain the looper, find views in a list row or the latest dialog,
 * and read the latest toast.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.util.NutritionRepository;

@RunWith(RobolectricTestRunner.class)
public class FoodLoggingTest {

    /**
     * Every test logs and reads this fixed day, passed as selectDate or date, so no result depends
     * on today's date.
     */
    private static final String DAY = "2024-03-05";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // man, 80 kg, 180 cm, 26 years, healthy diet: BMR 1800, budget 1800 / 0.9 = 2000 kcal
        UserInfo user = new UserInfo();
        user.setTime(DAY);
        user.setSex(0);
        user.setWeight(80);
        user.setHeight(180);
        user.setAge(26);
        user.setTarget(1);
        user.save();
    }

    /**
     * Clicks, then drains the main looper, so posted work such as dialogs, list updates and result
     * handling is done before the next assert.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles first so the RecyclerView has laid out its rows. findViewHolderForAdapterPosition
     * gives null for a row that is not bound yet, and the call would then throw here.
     */
    static View row(RecyclerView list, int position, int id) {
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Looks only in the most recent dialog, so it must be called after the wanted dialog has
     * opened.
     */
    static TextView dialogText(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * Presses keypad keys in order: one, five, zero types 150. Each press idles the looper, so the
     * shown kcal keep up key by key.
     */
    static void keys(int... ids) {
        for (int id : ids) {
            click(ShadowDialog.getLatestDialog().findViewById(id));
        }
    }

    // utilcode's toasts carry their own view, whose message is the text shown
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Polls every 10 ms, up to 200 times (about 2 s), for a list the screen fills while the test
     * thread sleeps. On timeout it returns quietly, and the asserts that follow fail instead.
     */
    static void waitFor(java.util.function.BooleanSupplier loaded) throws InterruptedException {
        for (int i = 0; i < 200 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Builds an unsaved food. kcal and carbs are strings per 100 g, protein and fat are fixed at
     * 1.0, and intake is in grams.
     */
    private static FoodInfo food(String name, String kcal, String carbs, int intake) {
        FoodInfo info = new FoodInfo();
        info.setName(name);
        info.setNengliang(kcal);
        info.setTanshui(carbs);
        info.setDanbai("1.0");
        info.setZhifang("1.0");
        info.setIntake(intake);
        return info;
    }

    /**
     * Serialises the foods as the JSON list a meal column holds.
     */
    private static String json(FoodInfo... foods) {
        return new Gson().toJson(java.util.Arrays.asList(foods));
    }

    /**
     * Reads which resource the image's drawable was created from, so it can be compared with
     * R.mipmap ids.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void addsFoodFoundBySearchToTheDaysLunch() throws Exception {
        // Two foods, so the search has one to leave out.
        food("苹果", "52", "13.7", 0).save();
        food("香蕉", "93", "22.0", 0).save();

        FoodRecordActivity record = Robolectric.buildActivity(FoodRecordActivity.class,
                new Intent(app, FoodRecordActivity.class).putExtra("selectDate", DAY)).setup().get();
        click(record.findViewById(R.id.iv_lunch_add));
        // Each new screen is built from the intent the previous one launched, and results are
        // handed back later with receiveResult.
        Intent addIntent = shadowOf(record).getNextStartedActivity();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, addIntent).setup().get();
        assertEquals("添加午餐", add.tv_add_title.getText().toString());

        click(add.findViewById(R.id.csl_search));
        Intent searchIntent = shadowOf(add).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        // The keyword can only match once the search screen's food list has loaded.
        waitFor(() -> !search.foodList.isEmpty());
        search.et_search.setText("苹果");
        // The search runs on the editor's search action.
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, search.rc_search_result.getAdapter().getItemCount());
        // the keyword becomes a history tag
        assertEquals("苹果", ((TextView) search.fblTags.getChildAt(0).findViewById(R.id.tv_history_item)).getText().toString());
        assertEquals(1, LitePal.findAll(HistoryInfo.class).size());

        // 150 g on the keypad: 52 kcal per 100 g gives 78 kcal
        click(row(search.rc_search_result, 0, R.id.tv_item_add));
        keys(R.id.tv_edit_one, R.id.tv_edit_five, R.id.tv_edit_zero);
        assertEquals("78 千卡", dialogText(R.id.tv_real_cals).getText().toString());
        click(dialogText(R.id.tv_calender_today));
        // Confirming in the dialog sets result 101 on the search screen.
        assertEquals(101, shadowOf(search).getResultCode());

        // receiveResult hands the search screen's 101 and result intent to the add screen. The add
        // screen then toasts and shows a cart count of 1.
        shadowOf(add).receiveResult(searchIntent, 101, shadowOf(search).getResultIntent());
        assertEquals("已添加", toast());
        assertEquals("1", add.tv_add_count.getText().toString());
        click(add.findViewById(R.id.tv_add_complete));
        // Completing sets 101 and finishes the add screen. Record then gets 101 with no data, and
        // the day row must already hold the lunch.
        assertEquals(101, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        shadowOf(record).receiveResult(addIntent, 101, null);
        NutritionInfo day = NutritionRepository.findByDate(DAY).get(0);
        List<FoodInfo> lunch = new Gson().fromJson(day.getLunch(), new TypeToken<List<FoodInfo>>() {
        }.getType());
        assertEquals(1, lunch.size());
        assertEquals("苹果", lunch.get(0).getName());
        assertEquals(150, lunch.get(0).getIntake());
        assertEquals("78", lunch.get(0).getNengliang());
        // Only lunch was written; breakfast stays null.
        assertNull(day.getBreakFast());
        // totals: 78 kcal, carbs 13.7 g per 100 g × 150 g = 20.55 g
        assertEquals(78, day.getIntakeCals());
        // 20.55 g is stored as 20: the fraction is cut off, not rounded.
        assertEquals(20, day.getCarbohydrates());
        assertEquals("78", record.tv_lunch_calories.getText().toString());
        assertEquals(View.VISIBLE, record.rc_lunch.getVisibility());
        // Record sets result 66 after the day changed.
        assertEquals(66, shadowOf(record).getResultCode());
        // the food is now a recent one for the next add
        assertEquals("苹果", LitePal.findFirst(FoodNewestInfo.class).getName());
    }

    @Test
    public void mealRangesAndIconsFollowTheDaysBudget() {
        // Seeds breakfast 500, lunch 900 and extra 100 kcal, each at 100 g so the kcal are as
        // given. Dinner is left empty.
        NutritionInfo info = new NutritionInfo();
        info.setTime(DAY);
        info.setBreakFast(json(food("粥", "500", "10", 100)));
        info.setLunch(json(food("面", "900", "10", 100)));
        info.setExtraMeal(json(food("奶", "100", "10", 100)));
        info.save();

        FoodRecordActivity record = Robolectric.buildActivity(FoodRecordActivity.class,
                new Intent(app, FoodRecordActivity.class).putExtra("selectDate", DAY)).setup().get();

        // breakfast 20-30 %, lunch and dinner 30-40 %, extra 5-10 % of 2000 kcal
        assertEquals(" /400-600 千卡", record.tv_breakfast_suggest.getText().toString());
        assertEquals(" /600-800 千卡", record.tv_lunch_suggest.getText().toString());
        assertEquals(" /600-800 千卡", record.tv_dinner_suggest.getText().toString());
        assertEquals(" /100-200 千卡", record.tv_extra_suggest.getText().toString());
        // 500 lies inside 400-600 and 900 is above 800, and dinner has nothing, so the icons are
        // normal, high and none.
        assertEquals(R.mipmap.icon_intake_normal, iconOf(record.iv_breakfast_calories));
        assertEquals(R.mipmap.icon_intake_high, iconOf(record.iv_lunch_calories));
        assertEquals(R.mipmap.icon_intake_none, iconOf(record.iv_dinner_calories));
        // exactly at the lower bound counts as normal
        assertEquals(R.mipmap.icon_intake_normal, iconOf(record.iv_extra_calories));
        NutritionInfo day = NutritionRepository.findByDate(DAY).get(0);
        // 1500 = 500 + 900 + 100. 1700 and 2400 are the sums of the lower bounds (400 + 600 + 600
        // + 100) and of the upper bounds (600 + 800 + 800 + 200).
        assertEquals(1500, day.getIntakeCals());
        assertEquals(1700, day.getLowestIntake());
        assertEquals(2400, day.getHighestIntake());
    }

    @Test
    public void swipingAFoodAwayRemovesItFromTheMealAndTheTotals() {
        NutritionInfo info = new NutritionInfo();
        info.setTime(DAY);
        info.setLunch(json(food("面", "300", "10", 100), food("汤", "80", "10", 100)));
        info.save();
        FoodRecordActivity record = Robolectric.buildActivity(FoodRecordActivity.class,
                new Intent(app, FoodRecordActivity.class).putExtra("selectDate", DAY)).setup().get();
        // 300 + 80 kcal.
        assertEquals("380", record.tv_lunch_calories.getText().toString());

        // the "删除" item of the first row's right swipe menu
        RecyclerView.ViewHolder first = record.rc_lunch.findViewHolderForAdapterPosition(0);
        click(((android.view.ViewGroup) first.itemView.findViewById(R.id.swipe_right)).getChildAt(0));

        // With 面 gone, only 汤 remains. The stored total and the shown lunch both drop to 80, and
        // record's result becomes 66.
        NutritionInfo day = NutritionRepository.findByDate(DAY).get(0);
        List<FoodInfo> lunch = new Gson().fromJson(day.getLunch(), new TypeToken<List<FoodInfo>>() {
        }.getType());
        assertEquals(1, lunch.size());
        assertEquals("汤", lunch.get(0).getName());
        assertEquals(80, day.getIntakeCals());
        assertEquals("80", record.tv_lunch_calories.getText().toString());
        assertEquals(66, shadowOf(record).getResultCode());
    }

    @Test
    public void aLunchAddedAfterTheBreakfastListWasBuiltStaysWhenABreakfastFoodIsSwipedAway() {
        NutritionInfo info = new NutritionInfo();
        info.setTime(DAY);
        // Breakfast of 200 + 80 kcal is stored before the screen opens.
        info.setBreakFast(json(food("粥", "200", "10", 100), food("蛋", "80", "10", 100)));
        info.save();
        FoodRecordActivity record = Robolectric.buildActivity(FoodRecordActivity.class,
                new Intent(app, FoodRecordActivity.class).putExtra("selectDate", DAY)).setup().get();

        // the add screen stores a lunch and returns 101
        click(record.findViewById(R.id.iv_lunch_add));
        Intent addIntent = shadowOf(record).getNextStartedActivity();
        NutritionInfo lunch = new NutritionInfo();
        lunch.setLunch(json(food("面", "300", "10", 100)));
        // updateAll changes only the lunch column of the day's existing row, after record has
        // already loaded the day.
        lunch.updateAll("time=?", DAY);
        // Handing back 101 makes record show the new 300 kcal lunch.
        shadowOf(record).receiveResult(addIntent, 101, null);
        assertEquals("300", record.tv_lunch_calories.getText().toString());

        // Deletes the first breakfast food, 粥, through its swipe menu.
        click(((android.view.ViewGroup) row(record.rc_breakfast, 0, R.id.swipe_right)).getChildAt(0));

        NutritionInfo day = NutritionRepository.findByDate(DAY).get(0);
        List<FoodInfo> breakfast = new Gson().fromJson(day.getBreakFast(), new TypeToken<List<FoodInfo>>() {
        }.getType());
        assertEquals(1, breakfast.size());
        assertEquals("蛋", breakfast.get(0).getName());
        // Lunch must come back exactly as written. Deleting from breakfast therefore must not put
        // back the day as record first loaded it. The total is 380 = 80 + 300.
        assertEquals(json(food("面", "300", "10", 100)), day.getLunch());
        assertEquals(380, day.getIntakeCals());
        assertEquals("300", record.tv_lunch_calories.getText().toString());
    }

    @Test
    public void kcalFollowTheGramsTypedOnTheKeypad() {
        // breakfast's common list comes from assets/breakfast.json; its first food is 144 kcal per 100 g
        AddActivity add = Robolectric.buildActivity(AddActivity.class,
                new Intent(app, AddActivity.class).putExtra("type", 0).putExtra("date", DAY)).setup().get();
        // Type 0 opens breakfast, and its common list is shown.
        assertEquals(View.VISIBLE, add.rc_common_add.getVisibility());
        click(row(add.rc_common_add, 0, R.id.tv_item_add));
        // The keypad opens at the default 100 g.
        assertEquals("100", dialogText(R.id.tv_initial_edit).getText().toString());

        // Typed digits replace the default rather than being appended to it: 5, 5 gives 55 g.
        keys(R.id.tv_edit_five, R.id.tv_edit_five);
        // 144 / 100 × 55 = 79.2, cut to 79
        assertEquals("79 千卡", dialogText(R.id.tv_real_cals).getText().toString());
        // every digit deleted: back to the default 100 g
        keys(R.id.tv_edit_delete, R.id.tv_edit_delete);
        // Two deletes empty the input, and the default 100 g gives 144 × 100 / 100 = 144.
        assertEquals("144 千卡", dialogText(R.id.tv_real_cals).getText().toString());
        keys(R.id.tv_edit_five, R.id.tv_edit_zero);
        // 50 g gives 144 × 50 / 100 = 72.
        assertEquals("72 千卡", dialogText(R.id.tv_real_cals).getText().toString());
        click(dialogText(R.id.tv_calender_today));

        // The cart entry stores the typed grams and the kcal for those grams, not the per-100 g
        // value.
        FoodInfo added = add.cartFoods.get(0);
        assertEquals(50, added.getIntake());
        assertEquals("72", added.getNengliang());
        assertEquals("1", add.tv_add_count.getText().toString());
        // a food from the common list also becomes a recent one when saved
        assertEquals(1, add.newestFoods.size());
    }

    @Test
    public void emptyCartShowsItsMessage() {
        AddActivity add = Robolectric.buildActivity(AddActivity.class,
                new Intent(app, AddActivity.class).putExtra("type", 1).putExtra("date", DAY)).setup().get();
        // Type 1 with nothing in the cart.
        click(add.findViewById(R.id.iv_shopping_cart));
        assertEquals("当前无添加的食物！", toast());
        // No dialog opens, so getLatestDialog still has none.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyKeywordShowsItsMessageAndNoMatchShowsNoData() throws Exception {
        food("苹果", "52", "13.7", 0).save();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("type", 1).putExtra("date", DAY)).setup().get();
        waitFor(() -> !search.foodList.isEmpty());

        // Searching with an empty field toasts input_none and saves no history tag.
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app.getString(R.string.input_none), toast());
        assertTrue(LitePal.findAll(HistoryInfo.class).isEmpty());

        // A keyword with no match hides the result list and shows tv_no_data.
        search.et_search.setText("石头");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.tv_no_data.getVisibility());
        assertEquals(View.GONE, search.rc_search_result.getVisibility());
    }

    @Test
    public void aFoodWhoseNameIsPartOfAnEarlierMatchIsStillFound() throws Exception {
        // 土豆丝 is saved before 土豆 and contains it. A search for 土豆 must still find the shorter name
        // after the longer one has matched.
        food("土豆丝", "80", "15.0", 0).save();
        food("土豆", "77", "17.0", 0).save();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("type", 1).putExtra("date", DAY)).setup().get();
        waitFor(() -> search.foodList.size() == 2);

        search.et_search.setText("土豆");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, search.searchResults.size());
        // Both foods match, and the shorter name is the second result.
        assertEquals("土豆", search.searchResults.get(1).getName());

        // the history tag runs the same search
        click(search.fblTags.getChildAt(0).findViewById(R.id.tv_history_item));
        // The tag finds the same two results as typing the keyword.
        assertEquals(2, search.searchResults.size());
    }
}
