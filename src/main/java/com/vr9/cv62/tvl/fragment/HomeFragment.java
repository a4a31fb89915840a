/*
 * Drives the home screen for one selected day. It reads that day's NutritionInfo record, parses
 * its JSON meal and sport lists, and totals the calories and the getTanshui, getDanbai and
 * getZhifang values. Those totals fill the rings, labels, lists and status icons. finishCreateView
 * sets selectedDate and today to the current day and calls refreshView, which runs
 * refreshNutrition. refreshNutrition is the hub that swipe deletes, activity results and outside
 * callers rerun after any change; it zeroes and rebuilds the shared total fields on every run.
 * With flag 0 it also writes derived totals and budget bounds back to the day's record, which
 * showCalendarDialog later reads to color recorded days.
 */
package com.vr9.cv62.tvl.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.AddActivity;
import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.tvl.adapter.FoodIntakeAdapter;
import app.tvl.adapter.SportRecordAdapter;
import app.ui.calendar.YearMonthListener;
import app.ui.calendar.DateSelectListener;
import app.ui.calendar.TodayClickListener;
import app.ui.calendar.SelectDateClickListener;
import app.ui.calendar.ClearClickListener;
import app.data.util.NutritionRepository;
import com.blankj.utilcode.util.SizeUtils;
import app.data.util.FrequencyPrefs;
import app.data.util.CalorieCalculator;
import app.data.util.TimeUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.cp_view)
    public CircularProgressView cp_view;
    @BindView(R.id.tv_home_title)
    public TextView tv_home_title;
    @BindView(R.id.cp_view_over)
    public CircularProgressView cp_view_over;
    @BindView(R.id.tv_total_intake)
    public TextView tv_total_intake;
    @BindView(R.id.tv_remaining_intake)
    public TextView tv_remaining_intake;
    @BindView(R.id.tv_carbohydrates)
    public TextView tv_carbohydrates;
    @BindView(R.id.tv_protein)
    public TextView tv_protein;
    @BindView(R.id.tv_fats)
    public TextView tv_fats;
    @BindView(R.id.cpv_taishui)
    public CircularProgressView cpv_taishui;
    @BindView(R.id.cpv_protein)
    public CircularProgressView cpv_protein;
    @BindView(R.id.cpv_fat)
    public CircularProgressView cpv_fat;
    @BindView(R.id.tv_percent_taishui)
    public TextView tv_percent_taishui;
    @BindView(R.id.tv_percent_protein)
    public TextView tv_percent_protein;
    @BindView(R.id.tv_percent_fat)
    public TextView tv_percent_fat;
    @BindView(R.id.tv_breakfast_calories)
    public TextView tv_breakfast_calories;
    @BindView(R.id.tv_breakfast_suggest)
    public TextView tv_breakfast_suggest;
    @BindView(R.id.rc_breakfast)
    public SwipeRecyclerView rc_breakfast;
    @BindView(R.id.tv_lunch_calories)
    public TextView tv_lunch_calories;
    @BindView(R.id.tv_lunch_suggest)
    public TextView tv_lunch_suggest;
    @BindView(R.id.rc_lunch)
    public SwipeRecyclerView rc_lunch;
    @BindView(R.id.tv_dinner_calories)
    public TextView tv_dinner_calories;
    @BindView(R.id.tv_dinner_suggest)
    public TextView tv_dinner_suggest;
    @BindView(R.id.rc_dinner)
    public SwipeRecyclerView rc_dinner;
    @BindView(R.id.tv_extra_calories)
    public TextView tv_extra_calories;
    @BindView(R.id.tv_extra_suggest)
    public TextView tv_extra_suggest;
    @BindView(R.id.rc_extra)
    public SwipeRecyclerView rc_extra;
    @BindView(R.id.iv_breakfast_calories)
    public ImageView iv_breakfast_calories;
    @BindView(R.id.iv_lunch_calories)
    public ImageView iv_lunch_calories;
    @BindView(R.id.iv_dinner_calories)
    public ImageView iv_dinner_calories;
    @BindView(R.id.iv_extra_calories)
    public ImageView iv_extra_calories;
    @BindView(R.id.tv_sport_calories)
    public TextView tv_sport_calories;
    @BindView(R.id.tv_sport_consume)
    public TextView tv_sport_consume;
    @BindView(R.id.tv_initial_budget)
    public TextView tv_initial_budget;
    @BindView(R.id.rc_sport)
    public SwipeRecyclerView rc_sport;
    @BindView(R.id.tv_home_date)
    public TextView tv_home_date;
    @BindView(R.id.tv_weight_record)
    public TextView tv_weight_record;
    @BindView(R.id.tv_target_weight)
    public TextView tv_target_weight;
    @BindView(R.id.get_thirty_day_vip_internal)
    public ConstraintLayout mGetFreeVipInternal;
    @BindView(R.id.fl_setting_top)
    public FrameLayout mFlSettingTop;
    @BindView(R.id.tv_original_price1)
    public TextView mOriginalPrice;

    //某一天的饮食记录
    public List<FoodInfo> breakfastFoods, lunchFoods, dinnerFoods, extraFoods;
    /**
     * A null adapter field is the signal refreshNutrition uses to attach swipe menu, click
     * listener, layout manager and adapter to a list; a non-null one only receives the freshly
     * parsed list through setFoodInfos.
     */
    public FoodIntakeAdapter breakfastAdapter, lunchAdapter, dinnerAdapter, extraAdapter;
    //某一天的运动记录
    public List<SportData> sportData;
    /**
     * Follows the same null-means-build rule as the food adapters, but takes new data through
     * setSports.
     */
    public SportRecordAdapter sportAdapter;
    // 当前选中日期和今天的日期
    public String selectedDate = "";
    /**
     * Set together with selectedDate in finishCreateView and exposed through getToday;
     * refreshNutrition never reads it.
     */
    public String today = "";

    // 营养素总摄入量
    public float carbohydrates = 0, protein = 0, fat = 0;
    // 每日预算目标
    public int dailyTarget = 0;
    // 每日总摄入热量和总运动消耗热量
    public float totalCalories = 0, sportCalories = 0;
    // 每日总营养素量和早中晚餐摄入热量
    public float totalNutrients = 0;
    /**
     * Per-meal sums of the stored getNengliang values; refreshNutrition compares each against
     * bounds derived from dailyTarget to choose that meal's status icon.
     */
    public float breakfastCalories = 0;
    public float lunchCalories = 0;
    public float dinnerCalories = 0;
    public float extraCalories = 0;

    /**
     * 设置选中日期并返回该日期
     */
    public static String setSelectedDate(HomeFragment fragment, String date) {
        // Only the field changes and nothing is reloaded, so a caller must run refreshNutrition
        // afterwards for the screen and lists to show the new day.
        fragment.selectedDate = date;
        return date;
    }

    /**
     * Returns the list last parsed for breakfast, which stays null until some day with a non-empty
     * breakfast string has been loaded.
     */
    public static List<FoodInfo> getBreakfastFoods(HomeFragment fragment) {
        return fragment.breakfastFoods;
    }

    /**
     * Static entry so code holding the fragment can rerun the load; any flag other than 0
     * recomputes and redraws without writing the totals back to the database.
     */
    public static void refreshNutrition(HomeFragment fragment, int flag) {
        fragment.refreshNutrition(flag);
    }

    public static List<FoodInfo> getLunchFoods(HomeFragment fragment) {
        return fragment.lunchFoods;
    }

    public static List<FoodInfo> getDinnerFoods(HomeFragment fragment) {
        return fragment.dinnerFoods;
    }

    public static List<FoodInfo> getExtraFoods(HomeFragment fragment) {
        return fragment.extraFoods;
    }

    public static List<SportData> getSportData(HomeFragment fragment) {
        return fragment.sportData;
    }

    public static String getSelectedDate(HomeFragment fragment) {
        return fragment.selectedDate;
    }

    /**
     * refreshCount is reset to 0 whenever the calendar dialog opens; these accessors let code
     * holding the fragment read and advance it.
     */
    public static int getRefreshCount(HomeFragment fragment) {
        return fragment.refreshCount;
    }

    /**
     * 计数加一，返回加一前的值
     */
    public static int getAndIncrementRefreshCount(HomeFragment fragment) {
        return fragment.refreshCount++;
    }

    public static String getToday(HomeFragment fragment) {
        return fragment.today;
    }

    /**************************************
     *        生命周期相关方法               *
     **************************************/

    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutId() {
        // The layout whose views the @BindView fields above are bound to.
        return R.layout.fragment_home;
    }


    /**
     * Builds a calendar-library day carrying a scheme color and text. showCalendarDialog calls it
     * twice per record, once for the map key through toString and once for the value stored under
     * it. Year, month and day are passed as parsed from the record's time string, unchanged.
     */
    public final Calendar buildScheme(int year, int month, int day, int color, String text) {
        Calendar calendarDate = new Calendar();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setDay(day);
        calendarDate.setSchemeColor(color);
        calendarDate.setScheme(text);
        return calendarDate;
    }

    /**
     * 完成视图创建后的初始化操作
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void finishCreateView(Bundle state) {
        // The price comes from the remote config key original_price, falling back to the string
        // 199 when the key is absent.
        String origPrice = BFYConfig.getOtherParamsForKey("original_price", "199");
        mOriginalPrice.setText("原价" + origPrice + "元/年");
        // 初始化当前日期
        selectedDate = TimeUtils.formatDate(System.currentTimeMillis());
        today = TimeUtils.formatDate(System.currentTimeMillis());
        tv_home_date.setText(TimeUtils.toDisplayDate(selectedDate));
        // A view built again (the tab shown again) has lists without adapters: they are made anew.
        breakfastAdapter = lunchAdapter = dinnerAdapter = extraAdapter = null;
        sportAdapter = null;

        // 加载并显示数据
        refreshView();
    }

    /**
     * Fragment 重新显示时回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // The promo panel shows only when all three conditions hold: the user is not VIP, ads are
        // enabled, and needThreeTask is anything but off. A missing key defaults to off and so
        // hides it.
        if (FrequencyPrefs.isVip() || !BFYMethod.isShowAdState() || BFYConfig.getOtherParamsForKey("needThreeTask", "off").equals("off")) {
            mGetFreeVipInternal.setVisibility(View.GONE);
            // The shorter ratio is used when the panel is hidden, so the top frame does not keep
            // the space the panel would need.
            setTopDimensionRatio("375:390");
        } else {
            mGetFreeVipInternal.setVisibility(View.VISIBLE);
            setTopDimensionRatio("375:480");
        }
    }

    public final void setTopDimensionRatio(String ratio) {
        // Returns early when the frame is not bound, so a call before binding changes nothing.
        if (mFlSettingTop == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mFlSettingTop.getLayoutParams();
        layoutParams.dimensionRatio = ratio;
        // Handing the params back is what makes the new ratio take effect, since setLayoutParams
        // requests a fresh layout.
        mFlSettingTop.setLayoutParams(layoutParams);
    }

    /**
     * Fragment 显示状态变化时回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Fragment 销毁时回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**************************************
     *          数据加载与UI更新             *
     **************************************/

    /**
     * 刷新视图显示
     */
    public void refreshView() {
        // Flag 0 means opening or refreshing the view also creates or updates the current day's
        // record with its totals.
        refreshNutrition(0);
        // The initial budget is recomputed from CalorieCalculator each time rather than read from
        // the stored record.
        tv_initial_budget.setText("初始预算值 " + CalorieCalculator.calculateDailyCalories());
    }

    /**
     * 加载指定日期的营养数据
     */
    public final void refreshNutrition(int flag) {
        // 重置营养素计数
        totalCalories = 0;
        // Every accumulator is summed with += below, so all of them must be zeroed first; without
        // this, each rerun after an add or delete would stack onto the previous totals.
        totalNutrients = 0;
        carbohydrates = 0;
        protein = 0;
        fat = 0;
        breakfastCalories = 0;
        lunchCalories = 0;
        dinnerCalories = 0;
        extraCalories = 0;
        sportCalories = 0;

        // 查询当前日期的营养数据
        List<NutritionInfo> nutritionInfos = NutritionRepository.findByDate(selectedDate);

        // Only the first record found for selectedDate is used. With none, all five lists are
        // hidden and every total stays 0, and the flag 0 branch later inserts a new record for the
        // day from those zeros.
        if (nutritionInfos.size() == 0) {
            // 没有数据时隐藏列表
            rc_breakfast.setVisibility(View.GONE);
            rc_lunch.setVisibility(View.GONE);
            rc_dinner.setVisibility(View.GONE);
            rc_extra.setVisibility(View.GONE);
            rc_sport.setVisibility(View.GONE);
        } else {
            // 有数据时处理各餐食信息
            NutritionInfo nutritionInfo = nutritionInfos.get(0);
            // A null first entry skips all lists but still runs the display and save steps below
            // with zero totals.
            if (nutritionInfo != null) {
                // 处理早餐
                if (!TextUtils.isEmpty(nutritionInfo.getBreakFast())) {
                    // Gson builds a new FoodInfo list from the stored JSON on every run; a
                    // malformed string throws JsonSyntaxException and stops the refresh.
                    breakfastFoods = new Gson().fromJson(nutritionInfo.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    // 计算早餐营养总量
                    for (int i = 0; i < breakfastFoods.size(); i++) {
                        // Energy is added as stored, while each nutrient is scaled by
                        // getIntake()/100. A food with getNengliang 180, getTanshui 20, getDanbai
                        // 5, getZhifang 2 and intake 150 adds 180 to both calorie sums. It adds
                        // 30, 7.5 and 3 to the three nutrient sums and 40.5 to totalNutrients. A
                        // non-numeric string throws NumberFormatException.
                        totalCalories += Float.valueOf(breakfastFoods.get(i).getNengliang());
                        breakfastCalories += Float.valueOf(breakfastFoods.get(i).getNengliang());
                        carbohydrates += Float.valueOf(breakfastFoods.get(i).getTanshui()) * breakfastFoods.get(i).getIntake() / 100;
                        protein += Float.valueOf(breakfastFoods.get(i).getDanbai()) * breakfastFoods.get(i).getIntake() / 100;
                        fat += Float.valueOf(breakfastFoods.get(i).getZhifang()) * breakfastFoods.get(i).getIntake() / 100;
                        totalNutrients += Float.valueOf(breakfastFoods.get(i).getTanshui()) * breakfastFoods.get(i).getIntake() / 100 +
                                Float.valueOf(breakfastFoods.get(i).getDanbai()) * breakfastFoods.get(i).getIntake() / 100 +
                                Float.valueOf(breakfastFoods.get(i).getZhifang()) * breakfastFoods.get(i).getIntake() / 100;
                    }
                    // 设置早餐列表适配器
                    if (breakfastAdapter == null) {
                        // The adapter and the listener below are built only on the first breakfast
                        // found after finishCreateView has cleared the adapters.
                        breakfastAdapter = new FoodIntakeAdapter(requireActivity(), breakfastFoods);
                        // 创建滑动菜单
                        SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(requireActivity());
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80f));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40f));
                            rightMenu.addMenuItem(deleteItem);
                        };
                        // 创建菜单点击监听器
                        OnItemMenuClickListener breakfastMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                // The menu is closed before the list changes, so the swiped row
                                // does not stay open over a shifted row.
                                menuBridge.closeMenu();
                                // The size check skips deletes on an empty list. position is the
                                // tapped row, and removing it from the field list before
                                // serializing makes the saved JSON one item shorter.
                                if (getBreakfastFoods(HomeFragment.this).size() != 0) {
                                    getBreakfastFoods(HomeFragment.this).remove(position);
                                    // Rereads the day's record rather than reusing nutritionInfo,
                                    // and relies on a record for selectedDate existing; get(0)
                                    // throws IndexOutOfBoundsException when there is none.
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(selectedDate).get(0);
                                    dayInfo.setBreakFast(new Gson().toJson(getBreakfastFoods(HomeFragment.this), new TypeToken<List<FoodInfo>>() {
                                    }.getType()));
                                    // The shown day's current record is updated, matched by its
                                    // time value.
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    // Rerunning with flag 0 parses the saved JSON again, so both
                                    // the shown totals and the stored intake fields reflect the
                                    // removal before MainActivity's onSettingsChanged runs.
                                    refreshNutrition(0);
                                    ((MainActivity) requireActivity()).onSettingsChanged();
                                }
                            }
                        };

                        // 设置列表可见性和适配器

                        rc_breakfast.setVisibility(View.VISIBLE);
                        rc_breakfast.setSwipeMenuCreator(creator);
                        rc_breakfast.setOnItemMenuClickListener(breakfastMenuClickListener);
                        // A vertical LinearLayoutManager is set before the adapter, so the first
                        // bind already lays rows out in one column.
                        rc_breakfast.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_breakfast.setAdapter(breakfastAdapter);
                    } else {
                        // 更新现有适配器
                        rc_breakfast.setVisibility(View.VISIBLE);
                        // Only the list is swapped; the swipe menu and listener from the first
                        // build stay attached. The listener reads the current list through
                        // getBreakfastFoods, so it deletes from the newly parsed list, not the
                        // first one.
                        breakfastAdapter.setFoodInfos(breakfastFoods);
                    }
                } else {
                    // With no breakfast string the list is hidden, and breakfastCalories stays at
                    // 0 for the status icon below.
                    rc_breakfast.setVisibility(View.GONE);
                }

                // 处理午餐
                if (!TextUtils.isEmpty(nutritionInfo.getLunch())) {
                    // Lunch repeats the breakfast steps, using Float.parseFloat, which gives the
                    // same numbers as Float.valueOf once unboxed.
                    lunchFoods = new Gson().fromJson(nutritionInfo.getLunch(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    // 计算午餐营养总量
                    for (int i = 0; i < lunchFoods.size(); i++) {
                        totalCalories += Float.parseFloat(lunchFoods.get(i).getNengliang());
                        // lunchCalories feeds both the lunch label and the lunch status icon,
                        // judged against the lunch and dinner bounds.
                        lunchCalories += Float.parseFloat(lunchFoods.get(i).getNengliang());
                        carbohydrates += Float.parseFloat(lunchFoods.get(i).getTanshui()) * lunchFoods.get(i).getIntake() / 100;
                        protein += Float.parseFloat(lunchFoods.get(i).getDanbai()) * lunchFoods.get(i).getIntake() / 100;
                        fat += Float.parseFloat(lunchFoods.get(i).getZhifang()) * lunchFoods.get(i).getIntake() / 100;
                        totalNutrients += Float.parseFloat(lunchFoods.get(i).getTanshui()) * lunchFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(lunchFoods.get(i).getDanbai()) * lunchFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(lunchFoods.get(i).getZhifang()) * lunchFoods.get(i).getIntake() / 100;
                    }
                    // 设置午餐列表适配器
                    if (lunchAdapter == null) {
                        lunchAdapter = new FoodIntakeAdapter(requireActivity(), lunchFoods);
                        // 创建滑动菜单
                        SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(requireActivity());
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80f));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40f));
                            rightMenu.addMenuItem(deleteItem);
                        };
                        // 创建菜单点击监听器
                        OnItemMenuClickListener breakfastMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                menuBridge.closeMenu();
                                if (getLunchFoods(HomeFragment.this).size() != 0) {
                                    // Deleting rewrites only the lunch column; the reloaded
                                    // record's other meal and sport strings are saved back as they
                                    // were.
                                    getLunchFoods(HomeFragment.this).remove(position);
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(selectedDate).get(0);
                                    dayInfo.setLunch(new Gson().toJson(getLunchFoods(HomeFragment.this), new TypeToken<List<FoodInfo>>() {
                                    }.getType()));
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    refreshNutrition(0);
                                    ((MainActivity) requireActivity()).onSettingsChanged();
                                }
                            }
                        };

                        // 设置列表可见性和适配器
                        rc_lunch.setVisibility(View.VISIBLE);
                        rc_lunch.setSwipeMenuCreator(creator);
                        rc_lunch.setOnItemMenuClickListener(breakfastMenuClickListener);
                        rc_lunch.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_lunch.setAdapter(lunchAdapter);
                    } else {
                        // 更新现有适配器
                        rc_lunch.setVisibility(View.VISIBLE);
                        // As with breakfast, the listener built on first creation keeps working
                        // against whatever list lunchFoods holds now.
                        lunchAdapter.setFoodInfos(lunchFoods);
                    }
                } else {
                    rc_lunch.setVisibility(View.GONE);
                }

                // 处理晚餐
                if (!TextUtils.isEmpty(nutritionInfo.getDinner())) {
                    // Dinner follows the same parse, sum, build-or-update sequence, feeding
                    // dinnerCalories.
                    dinnerFoods = new Gson().fromJson(nutritionInfo.getDinner(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    // 计算晚餐营养总量
                    for (int i = 0; i < dinnerFoods.size(); i++) {
                        totalCalories += Float.parseFloat(dinnerFoods.get(i).getNengliang());
                        dinnerCalories += Float.parseFloat(dinnerFoods.get(i).getNengliang());
                        carbohydrates += Float.parseFloat(dinnerFoods.get(i).getTanshui()) * dinnerFoods.get(i).getIntake() / 100;
                        protein += Float.parseFloat(dinnerFoods.get(i).getDanbai()) * dinnerFoods.get(i).getIntake() / 100;
                        fat += Float.parseFloat(dinnerFoods.get(i).getZhifang()) * dinnerFoods.get(i).getIntake() / 100;
                        totalNutrients += Float.parseFloat(dinnerFoods.get(i).getTanshui()) * dinnerFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(dinnerFoods.get(i).getDanbai()) * dinnerFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(dinnerFoods.get(i).getZhifang()) * dinnerFoods.get(i).getIntake() / 100;
                    }
                    // 设置晚餐列表适配器
                    if (dinnerAdapter == null) {
                        dinnerAdapter = new FoodIntakeAdapter(requireActivity(), dinnerFoods);
                        // 创建滑动菜单
                        SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(requireActivity());
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80f));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40f));
                            rightMenu.addMenuItem(deleteItem);
                        };
                        // 创建菜单点击监听器
                        OnItemMenuClickListener breakfastMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                menuBridge.closeMenu();
                                if (getDinnerFoods(HomeFragment.this).size() != 0) {
                                    // The removed row is taken from dinnerFoods, the same list the
                                    // dinner totals were last summed from.
                                    getDinnerFoods(HomeFragment.this).remove(position);
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(selectedDate).get(0);
                                    dayInfo.setDinner(new Gson().toJson(getDinnerFoods(HomeFragment.this), new TypeToken<List<FoodInfo>>() {
                                    }.getType()));
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    refreshNutrition(0);
                                    ((MainActivity) requireActivity()).onSettingsChanged();
                                }
                            }
                        };

                        // 设置列表可见性和适配器
                        rc_dinner.setVisibility(View.VISIBLE);
                        rc_dinner.setSwipeMenuCreator(creator);
                        rc_dinner.setOnItemMenuClickListener(breakfastMenuClickListener);
                        rc_dinner.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_dinner.setAdapter(dinnerAdapter);
                    } else {
                        // 更新现有适配器
                        rc_dinner.setVisibility(View.VISIBLE);
                        // Updating the existing adapter leaves the dinner swipe menu and listener
                        // untouched.
                        dinnerAdapter.setFoodInfos(dinnerFoods);
                    }
                } else {
                    rc_dinner.setVisibility(View.GONE);
                }

                // 处理额外餐食
                if (!TextUtils.isEmpty(nutritionInfo.getExtraMeal())) {
                    // Extra meals feed extraCalories, which is later judged against the snack
                    // bounds rather than the meal bounds.
                    extraFoods = new Gson().fromJson(nutritionInfo.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    // 计算额外餐食营养总量
                    for (int i = 0; i < extraFoods.size(); i++) {
                        totalCalories += Float.parseFloat(extraFoods.get(i).getNengliang());
                        extraCalories += Float.parseFloat(extraFoods.get(i).getNengliang());
                        carbohydrates += Float.parseFloat(extraFoods.get(i).getTanshui()) * extraFoods.get(i).getIntake() / 100;
                        protein += Float.parseFloat(extraFoods.get(i).getDanbai()) * extraFoods.get(i).getIntake() / 100;
                        fat += Float.parseFloat(extraFoods.get(i).getZhifang()) * extraFoods.get(i).getIntake() / 100;
                        totalNutrients += Float.parseFloat(extraFoods.get(i).getTanshui()) * extraFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(extraFoods.get(i).getDanbai()) * extraFoods.get(i).getIntake() / 100 +
                                Float.parseFloat(extraFoods.get(i).getZhifang()) * extraFoods.get(i).getIntake() / 100;
                    }
                    // 设置额外餐食列表适配器
                    if (extraAdapter == null) {
                        extraAdapter = new FoodIntakeAdapter(requireActivity(), extraFoods);
                        // 创建滑动菜单
                        SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(requireActivity());
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80f));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40f));
                            rightMenu.addMenuItem(deleteItem);
                        };
                        // 创建菜单点击监听器
                        OnItemMenuClickListener breakfastMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                menuBridge.closeMenu();
                                if (getExtraFoods(HomeFragment.this).size() != 0) {
                                    // Removal and save touch only the extra meal column before the
                                    // full refresh recomputes every total.
                                    getExtraFoods(HomeFragment.this).remove(position);
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(selectedDate).get(0);
                                    dayInfo.setExtraMeal(new Gson().toJson(getExtraFoods(HomeFragment.this), new TypeToken<List<FoodInfo>>() {
                                    }.getType()));
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    refreshNutrition(0);
                                    ((MainActivity) requireActivity()).onSettingsChanged();
                                }
                            }
                        };


                        // 设置列表可见性和适配器
                        rc_extra.setVisibility(View.VISIBLE);
                        rc_extra.setSwipeMenuCreator(creator);
                        rc_extra.setOnItemMenuClickListener(breakfastMenuClickListener);
                        rc_extra.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_extra.setAdapter(extraAdapter);
                    } else {
                        // 更新现有适配器
                        rc_extra.setVisibility(View.VISIBLE);
                        extraAdapter.setFoodInfos(extraFoods);
                    }
                } else {
                    rc_extra.setVisibility(View.GONE);
                }

                // 处理运动数据
                if (!TextUtils.isEmpty(nutritionInfo.getSportConsume())) {
                    // Sport entries go only into sportCalories via getCals. They play no part in
                    // totalCalories or the nutrient sums; the remaining figure takes them into
                    // account through calculateCalorieGap.
                    sportData = new Gson().fromJson(nutritionInfo.getSportConsume(), new TypeToken<List<SportData>>() {
                    }.getType());
                    // 计算运动消耗总量
                    for (int i = 0; i < sportData.size(); i++) {
                        // The cast keeps the sum a float whatever numeric type getCals returns.
                        sportCalories += (float) sportData.get(i).getCals();
                    }
                    // 设置运动列表适配器
                    if (sportAdapter == null) {
                        sportAdapter = new SportRecordAdapter(requireActivity(), sportData);
                        // 创建滑动菜单
                        SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(requireActivity());
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth((int) SizeUtils.dp2px(80f));
                            deleteItem.setHeight((int) SizeUtils.dp2px(40f));
                            rightMenu.addMenuItem(deleteItem);
                        };
                        // 创建菜单点击监听器
                        OnItemMenuClickListener breakfastMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                menuBridge.closeMenu();
                                if (getSportData(HomeFragment.this).size() != 0) {
                                    getSportData(HomeFragment.this).remove(position);
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(selectedDate).get(0);
                                    // The sport list is serialized with the SportData type token,
                                    // matching how it was parsed above.
                                    dayInfo.setSportConsume(new Gson().toJson(getSportData(HomeFragment.this), new TypeToken<List<SportData>>() {
                                    }.getType()));
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    refreshNutrition(0);
                                    ((MainActivity) requireActivity()).onSettingsChanged();
                                }
                            }
                        };

                        // 设置列表可见性和适配器
                        rc_sport.setVisibility(View.VISIBLE);
                        rc_sport.setSwipeMenuCreator(creator);
                        rc_sport.setOnItemMenuClickListener(breakfastMenuClickListener);
                        rc_sport.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_sport.setAdapter(sportAdapter);
                    } else {
                        // 更新现有适配器
                        rc_sport.setVisibility(View.VISIBLE);
                        // Unlike the food adapters, the sport adapter takes its new list through
                        // setSports.
                        sportAdapter.setSports(sportData);
                    }
                } else {
                    rc_sport.setVisibility(View.GONE);
                }
            }
        }

        // 根据每日预算计算各餐的建议摄入范围
        dailyTarget = CalorieCalculator.calculateDailyCalories(); // 每日预算目标
        // Casts truncate toward zero. With a dailyTarget of 2000 these give a snack range of 100
        // to 200, a breakfast minimum of 400, and lunch and dinner from 600 to 800 kcal.
        int snackMin = (int) (dailyTarget * 0.05); // 每日加餐的最低摄入量
        int snackMax = (int) (dailyTarget * 0.1); // 每日加餐的最高摄入量
        int breakfastMin = (int) (dailyTarget * 0.2); // 早餐的最低摄入量
        int lunchDinnerMin = (int) (dailyTarget * 0.3); // 午餐和晚餐的最低摄入量
        int lunchDinnerMax = (int) (dailyTarget * 0.4); // 午餐和晚餐的最高摄入量

        // 更新UI界面显示营养摄入数据
        tv_carbohydrates.setText((int) carbohydrates + "g");
        // The (int) casts truncate, so 12.9 g shows as 12g.
        tv_protein.setText((int) protein + "g");
        tv_fats.setText((int) fat + "g");
        tv_total_intake.setText(String.valueOf((int) totalCalories));
        tv_sport_consume.setText(String.valueOf((int) sportCalories));
        tv_sport_calories.setText(String.valueOf((int) sportCalories));
        // With no food, totalNutrients is 0 and each share is 0/0 = NaN; both (int) and Math.round
        // turn NaN into 0, so the rings and percentages show 0. Shares are rounded separately, so
        // three equal shares of 33.3 show 33% each.
        cpv_taishui.setProgress((int) (carbohydrates * 100 / totalNutrients));
        tv_percent_taishui.setText(Math.round(carbohydrates * 100 / totalNutrients) + "%");
        cpv_protein.setProgress(Math.round(protein * 100 / totalNutrients));
        tv_percent_protein.setText(Math.round(protein * 100 / totalNutrients) + "%");
        cpv_fat.setProgress(Math.round(fat * 100 / totalNutrients));
        tv_percent_fat.setText(Math.round(fat * 100 / totalNutrients) + "%");
        // Intake as a percent of the budget: 1500 kcal against 2000 gives 75.
        cp_view.setProgress(Math.round(totalCalories * 100 / dailyTarget));

        // 更新剩余摄入量显示，并根据剩余量显示不同信息
        if (CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories) > 0) {
            cp_view_over.setVisibility(View.GONE);
            tv_home_title.setText("剩余摄入/千卡");
            tv_remaining_intake.setText(String.valueOf(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories)));
        } else {
            // The overflow ring shows the excess as a percent of the budget: a gap of -300 with a
            // budget of 2000 gives 100*300/2000 = 15.
            cp_view_over.setProgress((int) ((float) (100 * Math.abs(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories))) / dailyTarget));
            cp_view_over.setVisibility(View.VISIBLE);
            tv_home_title.setText("超出摄入/千卡");
            tv_remaining_intake.setText(String.valueOf(Math.abs(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories))));
        }

        // 显示每餐的推荐摄入量
        tv_breakfast_suggest.setText(" /" + breakfastMin + "-" + lunchDinnerMin + " 千卡");
        tv_lunch_suggest.setText(" /" + lunchDinnerMin + "-" + lunchDinnerMax + " 千卡");
        tv_extra_suggest.setText(" /" + snackMin + "-" + snackMax + " 千卡");
        tv_dinner_suggest.setText(" /" + lunchDinnerMin + "-" + lunchDinnerMax + " 千卡");

        // 显示每餐实际摄入的热量
        tv_breakfast_calories.setText(String.valueOf((int) breakfastCalories));
        tv_lunch_calories.setText(String.valueOf((int) lunchCalories));
        tv_dinner_calories.setText(String.valueOf((int) dinnerCalories));
        tv_extra_calories.setText(String.valueOf((int) extraCalories));

        // 根据实际摄入量与推荐摄入量的对比，显示不同的状态图标
        if (breakfastCalories < breakfastMin) {
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_none);
        } else if (breakfastCalories > lunchDinnerMin) {
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_high);
        } else {
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_normal);
        }

        // Lunch and dinner share the 30 to 40 percent band, each judged on its own sum.
        if (lunchCalories < lunchDinnerMin) {
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_none);
        } else if (lunchCalories > lunchDinnerMax) {
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_high);
        } else {
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_normal);
        }

        if (dinnerCalories < lunchDinnerMin) {
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_none);
        } else if (dinnerCalories > lunchDinnerMax) {
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_high);
        } else {
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_normal);
        }

        // An empty extra meal is below any positive snackMin, so it shows the none icon.
        if (extraCalories < snackMin) {
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_none);
        } else if (extraCalories > snackMax) {
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_high);
        } else {
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_normal);
        }
        // Only flag 0 writes to the database; any other flag leaves the stored record exactly as
        // it was read.
        if (flag == 0) {
            // The first UserInfo row is used only when a new record is inserted, to copy the
            // user's weight into it.
            UserInfo first = LitePal.findFirst(UserInfo.class);
            // 在数据库中更新或创建新的营养信息记录
            if (nutritionInfos.size() == 0) {
                // 如果没有找到当前日期的记录，则创建新记录
                NutritionInfo n = new NutritionInfo();
                n.setTime(selectedDate);
                // The stored daily intake is the same gap shown on screen, so a record's sign
                // tells whether that day ended under or over budget.
                n.setDailyIntake(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories));
                n.setDailyCarbohydrates(CalorieCalculator.calculateCarbGrams());
                n.setDailyProtein(CalorieCalculator.calculateProteinGrams());
                n.setDailyFat(CalorieCalculator.calculateFatGrams());
                n.setIntakeCals((int) totalCalories);
                n.setCarbohydrates((int) carbohydrates);
                n.setProtein((int) protein);
                n.setFat((int) fat);
                // With a budget of 2000 the bounds come to 400+600+600+100 = 1700 and
                // 800+800+600+200 = 2400; the calendar compares each day's intakeCals against
                // them.
                n.setLowestIntake(breakfastMin + lunchDinnerMin + lunchDinnerMin + snackMin);
                n.setHighestIntake(lunchDinnerMax + lunchDinnerMax + lunchDinnerMin + snackMax);
                // Without a UserInfo row the new record's weight keeps its default.
                if (first != null) {
                    n.setCurrentWeight(first.getWeight());
                }
                // save inserts the new record, so the next refresh of this day takes the update
                // branch.
                n.save();
            } else {
                // 如果找到了当前日期的记录，则更新记录
                NutritionInfo n = nutritionInfos.get(0);
                // The update path rewrites every derived field but leaves time and currentWeight
                // as stored, so a recorded weight survives each refresh.
                n.setDailyIntake(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories));
                n.setDailyCarbohydrates(CalorieCalculator.calculateCarbGrams());
                n.setDailyProtein(CalorieCalculator.calculateProteinGrams());
                n.setDailyFat(CalorieCalculator.calculateFatGrams());
                n.setIntakeCals((int) totalCalories);
                n.setCarbohydrates((int) carbohydrates);
                n.setProtein((int) protein);
                n.setLowestIntake(breakfastMin + lunchDinnerMin + lunchDinnerMin + snackMin);
                n.setHighestIntake(lunchDinnerMax + lunchDinnerMax + lunchDinnerMin + snackMax);
                n.setFat((int) fat);
                // The row is matched by the record's own time value rather than by selectedDate.
                n.saveOrUpdate("time=?", n.getTime());
            }
        }

        // 更新体重信息
        updateWeightInfo();
    }

    /**
     * Reset by showCalendarDialog and read or advanced only through the static accessors in this
     * class.
     */
    public int refreshCount =0;

    /**
     * 更新体重信息显示
     */
    public final void updateWeightInfo() {
        // Queries again after refreshNutrition may have just inserted the day's record, so a new
        // day shows the weight copied into it.
        List<NutritionInfo> nutritionInfos = NutritionRepository.findByDate(selectedDate);
        if (nutritionInfos.size() != 0) {
            // With no record the label keeps whatever text it last showed.
            tv_weight_record.setText(String.valueOf(nutritionInfos.get(0).getCurrentWeight()));
        }
        UserInfo first = LitePal.findFirst(UserInfo.class);
        if (first != null) {
            // A target weight of 0 hides the label, though its text is still set.
            tv_target_weight.setVisibility(first.getTargetWeight() == 0 ? View.GONE : View.VISIBLE);
            tv_target_weight.setText(" /" + first.getTargetWeight() + "公斤");
        }
    }

    /**************************************
     *         事件处理与交互               *
     **************************************/

    /**
     * 显示日历对话框
     */
    public final void showCalendarDialog() {
        // The counter starts from 0 for each dialog opened.
        refreshCount=0;
        // The dialog slides in from the top and closes on an outside touch, the back key, the
        // cancel text or the bottom area; bindData fills it once its views exist.
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createTopInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createTopOutAnim(view);
                    }
                })
                .onClickToDismiss(R.id.tv_calender_cancel, R.id.rl_calendar_bottom)
                .bindData(layer -> {
                    CalendarView calendarView = layer.getView(R.id.calendarView);
                    TextView tv_dialog_date = layer.getView(R.id.tv_dialog_date);
                    TextView tv_calender_today = layer.getView(R.id.tv_calender_today);
                    // The header starts at the month of selectedDate, matching where the calendar
                    // is scrolled at the end.
                    tv_dialog_date.setText(TimeUtils.formatYearMonth(selectedDate));


                    ImageView iv_next_month = layer.getView(R.id.iv_next_month);
                    ImageView iv_last_month = layer.getView(R.id.iv_last_month);
                    // All records are loaded. The earliest one sets the start of the selectable
                    // range, the latest one's year its end when that is more than two years on.
                    List<NutritionInfo> nutritionInfos = LitePal.findAll(NutritionInfo.class);
                    // With no records, the range, marks, listeners and final scroll are all
                    // skipped, so none of the listeners below are attached.
                    if (nutritionInfos.size() != 0) {
                        String startTime = nutritionInfos.get(0).getTime();
                        String endTime = startTime;
                        for (NutritionInfo info : nutritionInfos) {
                            if (TimeUtils.compareDate(startTime, info.getTime()) < 0) startTime = info.getTime();
                            if (TimeUtils.compareDate(endTime, info.getTime()) > 0) endTime = info.getTime();
                        }
                        // Time strings are split on '-' into year, month and day. For a first
                        // record in year Y and a last one in Y+1, the range ends on December 31 of
                        // Y+2; a last record in Y+3 moves the end to Y+3.
                        String[] split = startTime.split("-");
                        //设置最大日期和最小日期
                        calendarView.setRange(
                                Integer.parseInt(split[0]),
                                Integer.parseInt(split[1]),
                                1,
                                Math.max(Integer.parseInt(split[0]) + 2, Integer.parseInt(endTime.split("-")[0])),
                                12,
                                31);
                        // Scheme days are keyed by the calendar's toString, the form setSchemeDate
                        // is given below.
                        Map<String, Calendar> map = new HashMap<>();
                        List<String> date = new ArrayList<String>();
                        Calendar calendarDate = null;
                        for (int i = 0; i < nutritionInfos.size(); i++) {
                            // Each record's time string is collected as a selectable day.
                            date.add(nutritionInfos.get(i).getTime());
                            String[] split1 = nutritionInfos.get(i).getTime().split("-");
                            int color;
                            // Three colors split the days: intake below the stored lowest bound,
                            // at or above it but below the highest bound, and at or above the
                            // highest bound.
                            if (nutritionInfos.get(i).getIntakeCals() < (nutritionInfos.get(i)).getLowestIntake()) {
                                color = -13584954;
                            } else if (nutritionInfos.get(i).getIntakeCals() < nutritionInfos.get(i).getHighestIntake()) {
                                color = -9084180;
                            } else {
                                color = -1280670;
                            }
                            // Two equal schemes are built, one giving the key and one stored; two
                            // records on the same day leave only the later one's color, since
                            // HashMap overwrites.
                            calendarDate = buildScheme(Integer.parseInt(split1[0]),
                                    Integer.parseInt(split1[1]),
                                    Integer.parseInt(split1[2]),
                                    color, "");
                            map.put(calendarDate.toString(), buildScheme(Integer.parseInt(split1[0]),
                                    Integer.parseInt(split1[1]),
                                    Integer.parseInt(split1[2]),
                                    color, ""));

                        }
                        // The recorded time strings become the set of days the calendar lets the
                        // user select.
                        calendarView.setCanSelectDate(date);
                        // This scroll is superseded by scrollToCalendar below, which leaves the
                        // view on selectedDate.
                        calendarView.scrollToCurrent(true);

                        // Each listener is given this fragment, plus the view or layer it updates.
                        calendarView.setOnMonthChangeListener(new YearMonthListener(this, tv_dialog_date));
                        calendarView.setOnCalendarSelectListener(new DateSelectListener(this, tv_calender_today, layer));
                        tv_calender_today.setOnClickListener(new SelectDateClickListener(this, calendarView));
                        iv_last_month.setOnClickListener(new ClearClickListener(this, calendarView));
                        iv_next_month.setOnClickListener(new TodayClickListener(this, calendarView));
                        if (calendarView != null) {
                            calendarView.setSchemeDate(map);
                        }
                        // selectedDate is split into year, month and day to open the calendar on
                        // the day currently shown.
                        calendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]),
                                Integer.parseInt(selectedDate.split("-")[1]),
                                Integer.parseInt(selectedDate.split("-")[2]));
                    }
                })
                .show();
    }

    @OnClick({R.id.tv_home_date, R.id.iv_breakfast_add, R.id.iv_lunch_add,
            R.id.iv_dinner_add, R.id.iv_extra_add, R.id.iv_sport_add,
            R.id.iv_record_add, R.id.get_thirty_day_vip_internal})
    public void onViewClicked(View view) {
        // The intent is built up front for the four meal cases, which break out of the switch to
        // share the date extra and launch below.
        Intent intent = new Intent(requireActivity(), AddActivity.class);
        switch (view.getId()) {
            // Cases that open a dialog or launch a different screen return early and skip the
            // shared tail.
            case R.id.tv_home_date:
                // 显示日历对话框
                showCalendarDialog();
                return;
            case R.id.get_thirty_day_vip_internal:
                // 免费领取会员入口
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showVipDialog();
                }
                return;
            case R.id.iv_breakfast_add:
                // 添加早餐
                intent.putExtra("type", 0);
                break;
            case R.id.iv_lunch_add:
                // 添加午餐
                intent.putExtra("type", 1);
                break;
            case R.id.iv_dinner_add:
                // 添加晚餐
                intent.putExtra("type", 2);
                break;
            case R.id.iv_extra_add:
                // 添加加餐
                intent.putExtra("type", 3);
                break;
            case R.id.iv_sport_add:
                // 添加运动
                Intent intent1 = new Intent(requireActivity(), AddSportActivity.class);
                intent1.putExtra("type", 0);
                intent1.putExtra("date", selectedDate);
                startActivityForResult(intent1, 0);
                return;
            case R.id.iv_record_add:
                // 添加体重记录
                ((MainActivity) requireActivity()).showWeightDialog(selectedDate, 0);
                return;
            // Any other id does nothing.
            default:
                return;
        }
        // 传递当前日期到添加页面
        intent.putExtra("date", selectedDate);
        // 启动添加活动并等待结果
        startActivityForResult(intent, 0);
    }

    /**
     * 处理Activity返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 triggers a reload and save; the request code is not checked, so
        // both launches above share this path.
        if (resultCode == 101) {
            refreshNutrition(0);
            ((MainActivity) requireActivity()).onSettingsChanged();
        }
    }
}
