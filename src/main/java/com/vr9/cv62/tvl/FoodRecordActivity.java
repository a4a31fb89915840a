/*
 * Shows one day's food log split into breakfast, lunch, dinner and an extra meal, comparing each
 * meal's calories with a suggested range derived from a daily calorie target. The day's
 * NutritionInfo row is found by the date passed in the launching intent. It stores each meal as a
 * JSON array of FoodInfo. loadRecords parses those arrays into the four list fields, sums energy
 * and macro values, binds the swipe lists and, when asked, writes a summary back to the same row.
 * Swipe-deleting an item, or returning from AddActivity with result 101, changes the stored meal
 * and calls loadRecords again, then sets result 66 for the screen that opened this one. The delete
 * listeners reach the list fields through static getters, so they act on the list from the latest
 * load.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.tvl.adapter.FoodIntakeAdapter;
import app.data.util.NutritionRepository;
import com.blankj.utilcode.util.SizeUtils;
import app.data.util.CalorieCalculator;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import org.litepal.LitePal;

public class FoodRecordActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    public ImageView iv_top;

    /**
     * Status icon per meal, set at the end of loadRecords to a none, high or normal image
     * depending on how that meal's calories compare with its suggested range.
     */
    @BindView(R.id.iv_breakfast_calories)
    public ImageView iv_breakfast_calories;
    @BindView(R.id.iv_lunch_calories)
    public ImageView iv_lunch_calories;
    @BindView(R.id.iv_dinner_calories)
    public ImageView iv_dinner_calories;
    @BindView(R.id.iv_extra_calories)
    public ImageView iv_extra_calories;
    /**
     * Per-meal calorie totals, shown truncated to whole numbers.
     */
    @BindView(R.id.tv_breakfast_calories)
    public TextView tv_breakfast_calories;
    @BindView(R.id.tv_lunch_calories)
    public TextView tv_lunch_calories;
    @BindView(R.id.tv_dinner_calories)
    public TextView tv_dinner_calories;
    @BindView(R.id.tv_extra_calories)
    public TextView tv_extra_calories;
    /**
     * Suggested range text per meal, for example " /400-600 千卡" for breakfast when the daily
     * target is 2000.
     */
    @BindView(R.id.tv_breakfast_suggest)
    public TextView tv_breakfast_suggest;
    @BindView(R.id.tv_lunch_suggest)
    public TextView tv_lunch_suggest;
    @BindView(R.id.tv_extra_suggest)
    public TextView tv_extra_suggest;
    @BindView(R.id.tv_dinner_suggest)
    public TextView tv_dinner_suggest;

    /**
     * Each meal has a swipe list, its adapter and the list parsed from stored JSON. The adapter is
     * created on the first load that finds the meal non-empty, and later loads only hand it new
     * data.
     */
    @BindView(R.id.rc_breakfast)
    public SwipeRecyclerView rc_breakfast;
    public FoodIntakeAdapter breakfastAdapter;
    /**
     * Replaced by a freshly parsed list on every load where breakfast is non-empty. The delete
     * listener removes from whatever list this field holds at click time.
     */
    public List<FoodInfo> breakfastFoods;
    @BindView(R.id.rc_lunch)
    public SwipeRecyclerView rc_lunch;
    public FoodIntakeAdapter lunchAdapter;
    public List<FoodInfo> lunchFoods;
    @BindView(R.id.rc_dinner)
    public SwipeRecyclerView rc_dinner;
    public FoodIntakeAdapter dinnerAdapter;
    public List<FoodInfo> dinnerFoods;
    @BindView(R.id.rc_extra)
    public SwipeRecyclerView rc_extra;
    public FoodIntakeAdapter extraAdapter;
    public List<FoodInfo> extraFoods;

    /**
     * Day key used to find the NutritionInfo row and to save it through its time column. initView
     * overwrites this from the "selectDate" extra, and getStringExtra gives null when that extra
     * is missing.
     */
    public String date = "";
    /**
     * Reset to 0 at the start of each load and passed to calculateCalorieGap. No code in this
     * class sets any other value.
     */
    public float dailyRatio = 0;

    /**
     * Daily calorie target from CalorieCalculator, recomputed on each load. All suggested meal
     * ranges and the stored daily bounds derive from it.
     */
    public int targetCalories = 0;
    /**
     * Day-wide running sums, rebuilt from zero by every loadRecords call. Energy values are added
     * as stored, while the three macro values are scaled by intake / 100.
     */
    public float totalCalories = 0;
    /**
     * Sum of the three scaled macro values over all meals, kept alongside the separate totals
     * below.
     */
    public float totalMacros = 0;
    public float totalCarbohydrates = 0;//碳水化合物
    public float totalProtein = 0;//蛋白质
    public float totalFat = 0;//脂肪

    /**
     * Per-meal energy sums. Each one drives its meal's displayed number and status icon.
     */
    public float breakfastCalories = 0;
    public float lunchCalories = 0;
    public float dinnerCalories = 0;
    public float extraCalories = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_food_record;
    }

    /**
     * Runs once on startup and loads with update 0, so the day's summary row is created or
     * refreshed even when nothing has been logged yet.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_top);
        date = getIntent().getStringExtra("selectDate");
        loadRecords(0);
    }

    /**
     * 展示当日数据
     * @param update 是否更新数据库
     */
    public final void loadRecords(int update){
        // Every total is cleared first because the loops below only add to them. Without this, a
        // reload after a delete or an add would count the earlier items twice. A value of update
        // other than 0 refreshes the screen but skips the database write at the end.
        totalCalories = 0;
        totalMacros = 0;
        totalCarbohydrates = 0;
        totalProtein = 0;
        totalFat = 0;

        breakfastCalories = 0;
        lunchCalories = 0;
        dinnerCalories = 0;
        extraCalories = 0;

        dailyRatio = 0;
        // Only the first row for the date is used. When there is none, all four lists are hidden
        // and every total stays 0.
        List<NutritionInfo> nis = NutritionRepository.findByDate(date);
        if(nis.size() == 0){
            rc_breakfast.setVisibility(View.GONE);
            rc_lunch.setVisibility(View.GONE);
            rc_dinner.setVisibility(View.GONE);
            rc_extra.setVisibility(View.GONE);
        }else {
            NutritionInfo ni = nis.get(0);
            if (ni != null) {
                // An empty or null meal string hides that list. A list emptied by deletes is
                // stored by Gson as "[]", which is not empty, so that list stays visible with no
                // rows.
                if (!TextUtils.isEmpty(ni.getBreakFast())) {
                    // The TypeToken keeps the element type, so Gson builds FoodInfo objects rather
                    // than untyped maps.
                    breakfastFoods = new Gson().fromJson(ni.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    // Macro values are scaled by intake / 100. For example, tanshui "20" with
                    // intake 150 adds 20 * 150 / 100 = 30 to both totalCarbohydrates and
                    // totalMacros. The energy string is added unscaled to both totalCalories and
                    // breakfastCalories. A string that is not a number makes Float.valueOf throw
                    // NumberFormatException, which ends the load partway.
                    for (int i = 0; i < breakfastFoods.size(); i++) {
                        totalCalories += Float.valueOf(breakfastFoods.get(i).getNengliang());
                        breakfastCalories += Float.valueOf(breakfastFoods.get(i).getNengliang());
                        totalCarbohydrates += Float.valueOf(breakfastFoods.get(i).getTanshui())
                                * breakfastFoods.get(i).getIntake() / 100;
                        totalProtein += Float.valueOf(breakfastFoods.get(i).getDanbai())
                                * breakfastFoods.get(i).getIntake() / 100;
                        totalFat += Float.valueOf(breakfastFoods.get(i).getZhifang())
                                * breakfastFoods.get(i).getIntake() / 100;
                        totalMacros += Float.valueOf(breakfastFoods.get(i).getTanshui())
                                * breakfastFoods.get(i).getIntake() / 100 +
                                Float.valueOf(breakfastFoods.get(i).getDanbai())
                                        * breakfastFoods.get(i).getIntake() / 100 +
                                Float.valueOf(breakfastFoods.get(i).getZhifang())
                                        * breakfastFoods.get(i).getIntake() / 100;
                    }
                    // The first non-empty load wires the list once: adapter, swipe menu, delete
                    // listener and layout manager. Later loads only swap the data, so this
                    // listener stays in place and reads the current list through the static
                    // getter.
                    if (breakfastAdapter == null) {
                        breakfastAdapter = new FoodIntakeAdapter(this, breakfastFoods);
                        // Gives every row a single right-hand swipe item with the delete label, 80
                        // by 40 dp, white text and the history swipe background.
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80.0F));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40.0F));
                            rightMenu.addMenuItem(deleteItem);
                        };

                        OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                // Deletes the swiped row by removing it from the current breakfast
                                // list. The remaining list is written back as JSON into the day's
                                // breakfast column. Everything is then reloaded with update 0 so
                                // the totals and stored summary match, and result 66 is set. The
                                // size check only guards against an empty list.
                                menuBridge.closeMenu();
                                if (getBreakfastFoods(FoodRecordActivity.this).size() != 0) {
                                    getBreakfastFoods(FoodRecordActivity.this).remove(position);
                                    // Looked up again by date, which relies on the row that
                                    // produced this list still being present.
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(date).get(0);
                                    dayInfo.setBreakFast(new Gson().toJson(getBreakfastFoods(FoodRecordActivity.this),
                                            new TypeToken<List<FoodInfo>>() {
                                            }.getType()));
                                    // LitePal updates the row whose time matches, or inserts a new
                                    // one if none does.
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    // Reparses the list from the saved JSON, so the field gets a
                                    // new list and the existing adapter receives it through
                                    // setFoodInfos.
                                    refreshRecords(FoodRecordActivity.this, 0);
                                    setResult(66);
                                }
                            }
                        };

                        rc_breakfast.setVisibility(View.VISIBLE);
                        rc_breakfast.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_breakfast.setOnItemMenuClickListener(menuClickListener);
                        rc_breakfast.setLayoutManager(new LinearLayoutManager(this));
                        rc_breakfast.setAdapter(breakfastAdapter);
                    } else {
                        // The adapter already exists, so the newly parsed list replaces its data
                        // and the list is shown again in case an earlier load hid it.
                        rc_breakfast.setVisibility(View.VISIBLE);
                        breakfastAdapter.setFoodInfos(breakfastFoods);
                    }
                } else {
                    rc_breakfast.setVisibility(View.GONE);
                }

                // Lunch follows the same steps as breakfast. Float.parseFloat gives the same
                // values as Float.valueOf above.
                if (!TextUtils.isEmpty(ni.getLunch())) {
                    lunchFoods = new Gson().fromJson(ni.getLunch(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < lunchFoods.size(); i++) {
                        totalCalories += Float.parseFloat(lunchFoods.get(i).getNengliang());
                        lunchCalories += Float.parseFloat(lunchFoods.get(i).getNengliang());
                        totalCarbohydrates += Float.parseFloat(lunchFoods.get(i).getTanshui())
                                * lunchFoods.get(i).getIntake() / 100;
                        totalProtein += Float.parseFloat(lunchFoods.get(i).getDanbai())
                                * lunchFoods.get(i).getIntake() / 100;
                        totalFat += Float.parseFloat(lunchFoods.get(i).getZhifang())
                                * lunchFoods.get(i).getIntake() / 100;
                        totalMacros += Float.parseFloat(lunchFoods.get(i).getTanshui())
                                * lunchFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(lunchFoods.get(i).getDanbai())
                                        * lunchFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(lunchFoods.get(i).getZhifang())
                                        * lunchFoods.get(i).getIntake() / 100;
                    }
                    // Lunch wiring mirrors breakfast. Its delete listener writes the remaining
                    // list back through setLunch.
                    if (lunchAdapter == null) {
                        lunchAdapter = new FoodIntakeAdapter(this, lunchFoods);
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80.0F));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40.0F));
                            rightMenu.addMenuItem(deleteItem);
                        };

                        OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                menuBridge.closeMenu();
                                // Removes from the current lunch list, saves it into the lunch
                                // column, reloads with update 0 and sets result 66.
                                if (getLunchFoods(FoodRecordActivity.this).size() != 0) {
                                    getLunchFoods(FoodRecordActivity.this).remove(position);
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(date).get(0);
                                    dayInfo.setLunch(new Gson().toJson(getLunchFoods(FoodRecordActivity.this),
                                            new TypeToken<List<FoodInfo>>() {
                                            }.getType()));
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    refreshRecords(FoodRecordActivity.this, 0);
                                    setResult(66);
                                }
                            }
                        };

                        rc_lunch.setVisibility(View.VISIBLE);
                        rc_lunch.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_lunch.setOnItemMenuClickListener(menuClickListener);
                        rc_lunch.setLayoutManager(new LinearLayoutManager(this));
                        rc_lunch.setAdapter(lunchAdapter);
                    } else {
                        rc_lunch.setVisibility(View.VISIBLE);
                        lunchAdapter.setFoodInfos(lunchFoods);
                    }
                } else {
                    rc_lunch.setVisibility(View.GONE);
                }

                // Dinner follows the same steps, feeding dinnerCalories and the day totals.
                if (!TextUtils.isEmpty(ni.getDinner())) {
                    dinnerFoods = new Gson().fromJson(ni.getDinner(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < dinnerFoods.size(); i++) {
                        totalCalories += Float.parseFloat(dinnerFoods.get(i).getNengliang());
                        dinnerCalories += Float.parseFloat(dinnerFoods.get(i).getNengliang());
                        totalCarbohydrates += Float.parseFloat(dinnerFoods.get(i).getTanshui())
                                * dinnerFoods.get(i).getIntake() / 100;
                        totalProtein += Float.parseFloat(dinnerFoods.get(i).getDanbai())
                                * dinnerFoods.get(i).getIntake() / 100;
                        totalFat += Float.parseFloat(dinnerFoods.get(i).getZhifang())
                                * dinnerFoods.get(i).getIntake() / 100;
                        totalMacros += Float.parseFloat(dinnerFoods.get(i).getTanshui())
                                * dinnerFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(dinnerFoods.get(i).getDanbai())
                                        * dinnerFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(dinnerFoods.get(i).getZhifang())
                                        * dinnerFoods.get(i).getIntake() / 100;
                    }
                    // Dinner wiring mirrors breakfast. Its delete listener writes back through
                    // setDinner.
                    if (dinnerAdapter == null) {
                        dinnerAdapter = new FoodIntakeAdapter(this, dinnerFoods);
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80.0F));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40.0F));
                            rightMenu.addMenuItem(deleteItem);
                        };

                        OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                menuBridge.closeMenu();
                                if (getDinnerFoods(FoodRecordActivity.this).size() != 0) {
                                    getDinnerFoods(FoodRecordActivity.this).remove(position);
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(date).get(0);
                                    dayInfo.setDinner(new Gson().toJson(getDinnerFoods(FoodRecordActivity.this),
                                            new TypeToken<List<FoodInfo>>() {
                                            }.getType()));
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    refreshRecords(FoodRecordActivity.this, 0);
                                    setResult(66);
                                }
                            }
                        };

                        rc_dinner.setVisibility(View.VISIBLE);
                        rc_dinner.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_dinner.setOnItemMenuClickListener(menuClickListener);
                        rc_dinner.setLayoutManager(new LinearLayoutManager(this));
                        rc_dinner.setAdapter(dinnerAdapter);
                    } else {
                        rc_dinner.setVisibility(View.VISIBLE);
                        dinnerAdapter.setFoodInfos(dinnerFoods);
                    }
                } else {
                    rc_dinner.setVisibility(View.GONE);
                }

                // The extra meal follows the same steps, read from and written to the extraMeal
                // column.
                if (!TextUtils.isEmpty(ni.getExtraMeal())) {
                    extraFoods = new Gson().fromJson(ni.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < extraFoods.size(); i++) {
                        totalCalories += Float.parseFloat(extraFoods.get(i).getNengliang());
                        extraCalories += Float.parseFloat(extraFoods.get(i).getNengliang());
                        totalCarbohydrates += Float.parseFloat(extraFoods.get(i).getTanshui())
                                * extraFoods.get(i).getIntake() / 100;
                        totalProtein += Float.parseFloat(extraFoods.get(i).getDanbai())
                                * extraFoods.get(i).getIntake() / 100;
                        totalFat += Float.parseFloat(extraFoods.get(i).getZhifang())
                                * extraFoods.get(i).getIntake() / 100;
                        totalMacros += Float.parseFloat(extraFoods.get(i).getTanshui())
                                * extraFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(extraFoods.get(i).getDanbai())
                                        * extraFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(extraFoods.get(i).getZhifang())
                                        * extraFoods.get(i).getIntake() / 100;
                    }
                    // Extra-meal wiring mirrors breakfast. Its delete listener writes back through
                    // setExtraMeal.
                    if (extraAdapter == null) {
                        extraAdapter = new FoodIntakeAdapter(this, extraFoods);
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80.0F));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40.0F));
                            rightMenu.addMenuItem(deleteItem);
                        };

                        OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                menuBridge.closeMenu();
                                if (getExtraFoods(FoodRecordActivity.this).size() != 0) {
                                    getExtraFoods(FoodRecordActivity.this).remove(position);
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(date).get(0);
                                    dayInfo.setExtraMeal(new Gson().toJson(getExtraFoods(FoodRecordActivity.this),
                                            new TypeToken<List<FoodInfo>>() {
                                            }.getType()));
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    refreshRecords(FoodRecordActivity.this, 0);
                                    setResult(66);
                                }
                            }
                        };

                        rc_extra.setVisibility(View.VISIBLE);
                        rc_extra.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_extra.setOnItemMenuClickListener(menuClickListener);
                        rc_extra.setLayoutManager(new LinearLayoutManager(this));
                        rc_extra.setAdapter(extraAdapter);
                    } else {
                        rc_extra.setVisibility(View.VISIBLE);
                        extraAdapter.setFoodInfos(extraFoods);
                    }
                } else {
                    rc_extra.setVisibility(View.GONE);
                }
            }
        }
        // Suggested ranges are fixed shares of the target, truncated to int: breakfast 20 to 30
        // percent, lunch and dinner 30 to 40 percent, extra 5 to 10 percent. With a target of 2000
        // that gives breakfast 400-600, lunch and dinner 600-800, and extra 100-200. With 1999 the
        // breakfast minimum is (int) 399.8 = 399.
        targetCalories = CalorieCalculator.calculateDailyCalories();
        int breakfastMinCalories = (int)(targetCalories * 0.2);
        int breakfastMaxCalories = (int)(targetCalories * 0.3);
        // The lunch and dinner minimums reuse the breakfast maximum, so the two ranges touch at 30
        // percent of the target.
        int lunchMinCalories = breakfastMaxCalories;
        int lunchMaxCalories = (int)(targetCalories * 0.4);
        int dinnerMinCalories = breakfastMaxCalories;
        int dinnerMaxCalories = lunchMaxCalories;
        int extraMinCalories = (int)(targetCalories * 0.05);
        int extraMaxCalories = (int)(targetCalories * 0.1);
        tv_breakfast_suggest.setText(" /" + breakfastMinCalories + "-" + breakfastMaxCalories + " 千卡");
        tv_lunch_suggest.setText(" /" + lunchMinCalories + "-" + lunchMaxCalories + " 千卡");
        tv_extra_suggest.setText(" /" + extraMinCalories + "-" + extraMaxCalories + " 千卡");
        tv_dinner_suggest.setText(" /" + dinnerMinCalories + "-" + dinnerMaxCalories + " 千卡");
        // The cast truncates rather than rounds, so 599.9 calories is shown as 599.
        tv_breakfast_calories.setText(String.valueOf((int)breakfastCalories));
        tv_lunch_calories.setText(String.valueOf((int)lunchCalories));
        tv_dinner_calories.setText(String.valueOf((int)dinnerCalories));
        tv_extra_calories.setText(String.valueOf((int)extraCalories));
        // Both bounds count as normal. With a 400-600 range, 600 gives the normal icon, 600.5
        // gives high even though 600 is displayed, and 399.9 gives none, because the unrounded
        // float is compared.
        if(breakfastCalories < breakfastMinCalories) iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_none);
        else if(breakfastCalories > breakfastMaxCalories) iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_high);
        else iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_normal);
        if(lunchCalories < lunchMinCalories) iv_lunch_calories.setImageResource(R.mipmap.icon_intake_none);
        else if(lunchCalories > lunchMaxCalories) iv_lunch_calories.setImageResource(R.mipmap.icon_intake_high);
        else iv_lunch_calories.setImageResource(R.mipmap.icon_intake_normal);
        if(dinnerCalories < dinnerMinCalories) iv_dinner_calories.setImageResource(R.mipmap.icon_intake_none);
        else if(dinnerCalories > dinnerMaxCalories) iv_dinner_calories.setImageResource(R.mipmap.icon_intake_high);
        else iv_dinner_calories.setImageResource(R.mipmap.icon_intake_normal);
        if(extraCalories < extraMinCalories) iv_extra_calories.setImageResource(R.mipmap.icon_intake_none);
        else if(extraCalories > extraMaxCalories) iv_extra_calories.setImageResource(R.mipmap.icon_intake_high);
        else iv_extra_calories.setImageResource(R.mipmap.icon_intake_normal);

        // Writes the day summary only when update is 0, and every call in this class passes 0.
        if(update == 0){
            // First UserInfo row. It is only used when a new day row is created, to record the
            // current weight.
            UserInfo ui = LitePal.findFirst(UserInfo.class);
            // With no row for the date, a new one is created. A first visit to an empty day
            // therefore stores zero intake alongside the targets, and the next load finds this row
            // and takes the other branch.
            if(nis.size() == 0){
                NutritionInfo ni = new NutritionInfo();
                ni.setTime(date);
                // The gap is computed from the truncated total with dailyRatio, which is 0 here.
                ni.setDailyIntake(CalorieCalculator.calculateCalorieGap((int)totalCalories
                        , dailyRatio));
                ni.setDailyCarbohydrates(CalorieCalculator.calculateCarbGrams());
                ni.setDailyProtein(CalorieCalculator.calculateProteinGrams());
                ni.setDailyFat(CalorieCalculator.calculateFatGrams());
                ni.setIntakeCals((int) totalCalories);
                ni.setCarbohydrates((int)totalCarbohydrates);
                ni.setProtein((int)totalProtein);
                ni.setFat((int)totalFat);
                // The daily bounds are sums of the meal bounds. For a target of 2000 that is
                // 400+600+600+100 = 1700 and 600+800+800+200 = 2400.
                int lowestIntake = breakfastMinCalories + lunchMinCalories + dinnerMinCalories
                        + extraMinCalories;
                int highestIntake = breakfastMaxCalories + lunchMaxCalories + dinnerMaxCalories
                        + extraMaxCalories;
                ni.setLowestIntake(lowestIntake);
                ni.setHighestIntake(highestIntake);
                if(ui != null) ni.setCurrentWeight(ui.getWeight());
                ni.save();//更新数据库
            }else{
                // For an existing row the same summary fields are overwritten, but the current
                // weight keeps the value saved when the row was first created.
                NutritionInfo ni = nis.get(0);
                ni.setDailyIntake(CalorieCalculator.calculateCalorieGap((int)totalCalories
                        , dailyRatio));
                ni.setDailyCarbohydrates(CalorieCalculator.calculateCarbGrams());
                ni.setDailyProtein(CalorieCalculator.calculateProteinGrams());
                ni.setDailyFat(CalorieCalculator.calculateFatGrams());
                ni.setIntakeCals((int)totalCalories);
                ni.setCarbohydrates((int)totalCarbohydrates);
                ni.setProtein((int)totalProtein);
                int lowestIntake = breakfastMinCalories + lunchMinCalories + dinnerMinCalories
                                    + extraMinCalories;
                int highestIntake = breakfastMaxCalories + lunchMaxCalories + dinnerMaxCalories
                        + extraMaxCalories;
                ni.setLowestIntake(lowestIntake);
                ni.setHighestIntake(highestIntake);
                ni.setFat((int)totalFat);
                // Matched on the time column, so the row keeps the date it was first stored under.
                ni.saveOrUpdate("time=?", ni.getTime());//更新数据库
            }
        }
    }

    /**
     * Each accessor returns the activity's own field directly. Removing from the result therefore
     * changes the list the next serialization writes.
     */
    public static List getBreakfastFoods(FoodRecordActivity activity) {
        return activity.breakfastFoods;
    }

    public static List getLunchFoods(FoodRecordActivity activity) {
        return activity.lunchFoods;
    }

    public static List getDinnerFoods(FoodRecordActivity activity) {
        return activity.dinnerFoods;
    }

    public static List getExtraFoods(FoodRecordActivity activity) {
        return activity.extraFoods;
    }

    /**
     * Static wrapper the delete listeners use to reload the given activity.
     */
    public static void refreshRecords(FoodRecordActivity activity, int update){
        activity.loadRecords(update);
    }

    /**
     * The intent is built for every click, including back, which just finishes. The add buttons
     * open AddActivity with type 0 for breakfast, 1 lunch, 2 dinner or 3 extra meal, plus the
     * current date, all with request code 0. The reply comes back in onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.iv_breakfast_add, R.id.iv_lunch_add, R.id.iv_dinner_add,
            R.id.iv_extra_add})
    public void onViewClicked(View view) {
        Intent intent = new Intent(FoodRecordActivity.this, AddActivity.class);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_breakfast_add:
                intent.putExtra("type", 0);
                intent.putExtra("date", date);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_lunch_add:
                intent.putExtra("type", 1);
                intent.putExtra("date", date);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_dinner_add:
                intent.putExtra("type", 2);
                intent.putExtra("date", date);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_extra_add:
                intent.putExtra("type", 3);
                intent.putExtra("date", date);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * A result of 101 reloads the day with update 0, refreshing the stored summary, then passes 66
     * on to the opener. This happens regardless of requestCode. Any other result leaves the screen
     * as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 101){
            loadRecords(0);
            setResult(66);
        }
    }
}
