/*
 * Shows a detail page for one of three record kinds, picked by the "detail_type" intent extra: 0
 * water, 1 fasting, 2 sport consumption. It draws a horizontal histogram over every stored
 * NutritionInfo row, lists the records of selectedDate below it, and lets the user pick another
 * day from a calendar dialog. initView copies the shared date from MainActivity and calls
 * updateViews, which builds the chart and then calls loadDetailData to create the list adapter.
 * The calendar dialog later changes selectedDate and calls reloadDetailData, which refills that
 * same adapter, so loadDetailData must have run before it. The detailType, selectedDate,
 * record-list and maximum fields are shared by all these methods.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.WaterRecord;

import com.blankj.utilcode.util.SizeUtils;
import app.tvl.adapter.DetailRecordAdapter;
import app.tvl.adapter.FastingHistogramAdapter;
import app.tvl.adapter.CalorieHistogramAdapter;
import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;
import app.tvl.main.core.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 饮水、禁食、运动消耗记录详情页面
 */
public class DetailActivity extends BaseActivity {

    @BindView(R.id.tv_statistics_cals)
    public TextView tv_statistics_cals;
    @BindView(R.id.tv_statistics_date)
    public TextView tv_statistics_date;
    @BindView(R.id.care_recyclerview)
    public RecyclerView care_recyclerview;

    @BindView(R.id.rc_data)
    public RecyclerView rc_data;
    @BindView(R.id.rtl_no_data)
    public RelativeLayout rtl_no_data;
    @BindView(R.id.tv_title)
    public TextView tv_title;//标题
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    /**
     * Header row above the record list. updateViews hides it for water, and initView retitles its
     * three labels for sport.
     */
    @BindView(R.id.tv_type)
    public LinearLayout tv_type;

    /**
     * Chart adapter for water and sport. Each updateViews call creates only one of this and
     * careChartAdapter, depending on detailType.
     */
    public CalorieHistogramAdapter careAdapter;
    public FastingHistogramAdapter careChartAdapter;
    /**
     * Created once in loadDetailData; reloadDetailData only passes new lists into it, so it must
     * exist before a date is picked.
     */
    public DetailRecordAdapter detailAdapter;

    /**
     * Every stored row, sorted by ascending date in updateViews. The calendar dialog queries its
     * own unsorted copy instead of using this list.
     */
    public List<NutritionInfo> nutritionList; //营养摄入集合
    public List<NutritionInfo> dayList; //所选日期的营养摄入集合
    /**
     * Date shown on the page, first taken from MainActivity and then replaced by calendar picks.
     * The dialog splits it on "-" into year, month and day, so it must keep that shape.
     */
    public String selectedDate = "";
    /**
     * After updateViews it holds the parsed sport list of the last row whose sport JSON was not
     * empty.
     */
    public List<SportData> dailySportList; //每日运动消耗集合
    /**
     * 0-饮水、1-禁食、2-运动消耗
     */
    public int detailType = 0; // 0：饮水  1：禁食  2：运动消耗

    /**
     * Largest dailyWater over all rows. It is never reset, so a repeated updateViews can only
     * raise it.
     */
    public int maxDailyWater = 0; //最大每日饮水量
    public int maxSportCals = 0; //最大每日运动消耗

    @BindView(R.id.tv_one)
    public TextView tv_one;
    @BindView(R.id.tv_two)
    public TextView tv_two;
    @BindView(R.id.tv_three)
    public TextView tv_three;

    /**
     * 饮水记录集合
     */
    public List<WaterRecord> waterRecords = new ArrayList<>();
    /**
     * 禁食记录集合
     */
    public List<FastingData> fastingRecords = new ArrayList<>();
    /**
     * 运动记录集合
     */
    public List<SportData> sportRecords = new ArrayList<>();

    /**
     * Counts onCalendarSelect callbacks since the dialog opened. The dialog closes on a valid pick
     * only when this is already above zero.
     */
    public int selectCount = 0; //点击日历控制变量

    /**
     * Refreshed each time the dialog opens. The today button scrolls the calendar to this date.
     */
    public String todayDate = "";//当前日期

    /**
     * 初始化View
     */
    public final void updateViews(){
        // Fills the header texts for the chosen type, scans all rows for the chart maxima, builds
        // the histogram, and then loads the list for selectedDate.
        tv_type.setVisibility(detailType == 0 ? View.GONE : View.VISIBLE);
        tv_statistics_date.setText(TimeUtils.formatDisplayDate(selectedDate));
        tv_time.setText(TimeUtils.getWeekdayText(selectedDate));
        tv_statistics_cals.setText(getUnitText());
        tv_title.setText(getTitleText());

        TimeUtils.formatDate(System.currentTimeMillis());
        // Reads every row; the sort and the maximum scan below work on the whole table, not only
        // on the selected day.
        nutritionList = LitePal.findAll(NutritionInfo.class);

        if (nutritionList.size() != 0){
            // Two equal dates keep their stored order. The chart reads days left to right in this
            // ascending order.
            Collections.sort(nutritionList, (o1, o2) -> {
                return TimeUtils.parseDate(o1.getTime()).compareTo(TimeUtils.parseDate(o2.getTime()));
            });
        }

        if (nutritionList.size() != 0){
            // One pass finds both maxima. For example, daily water of 1500 and 2000 gives
            // maxDailyWater 2000, and sport lists that sum to 300 and 450 kcal give maxSportCals
            // 450.
            for (int i = 0; i < nutritionList.size(); i ++){
                if (nutritionList.get(i).getDailyWater() > maxDailyWater){
                    maxDailyWater = nutritionList.get(i).getDailyWater();
                }
                //获取每天运动消耗
                NutritionInfo nutritionInfo = nutritionList.get(i);
                if (nutritionInfo != null){
                    if (!TextUtils.isEmpty(nutritionInfo.getSportConsume())){
                        // The row's sport consumption is stored as a JSON array string, parsed
                        // here into SportData items whose cals are summed below.
                        dailySportList = new Gson().fromJson(nutritionInfo.getSportConsume(), new TypeToken<List<SportData>>(){}.getType());
                        int totalCals = 0;
                        for (int j = 0; j < dailySportList.size(); j ++){
                            totalCals += dailySportList.get(j).getCals();
                        }
                        if (totalCals > maxSportCals){
                            maxSportCals = totalCals;
                        }

                        // The no-data state set anywhere in this loop does not last, because
                        // loadDetailData first hides rtl_no_data and then decides only from the
                        // selected day.
                        if (maxSportCals == 0){
                            rtl_no_data.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (detailType == 2){
                            rtl_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                }else {
                    rtl_no_data.setVisibility(View.VISIBLE);
                }
            }
        }else {
            rtl_no_data.setVisibility(View.VISIBLE);
        }



        // Fasting gets its own histogram adapter with fixed arguments. Water and sport share the
        // calorie histogram, with the scale and mode taken from getMaxCals and getChartType.
        if (detailType == 1) {
            LinearLayoutManager manager = new LinearLayoutManager(DetailActivity.this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            care_recyclerview.setLayoutManager(manager);
            careChartAdapter = new FastingHistogramAdapter(this,nutritionList,24,0);
            care_recyclerview.setAdapter(careChartAdapter);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(DetailActivity.this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            care_recyclerview.setLayoutManager(manager);
            careAdapter = new CalorieHistogramAdapter(this,nutritionList,  getMaxCals(), getChartType(), true);
            care_recyclerview.setAdapter(careAdapter);
        }

        // Must run after the chart setup; it creates detailAdapter, which reloadDetailData depends
        // on.
        loadDetailData();
    }


    /**
     * 加载详情数据
     */
    public final void loadDetailData() {
        // Starts hidden; only the empty check at the end of this method may show it again.
        rtl_no_data.setVisibility(View.GONE);
        dayList = NutritionRepository.findByDate(selectedDate);
        if(dayList != null && dayList.size() != 0){
            // Only the first row found for the date is read; any further rows for the same date
            // are ignored.
            NutritionInfo nutritionInfo=dayList.get(0);
            // Each column holds a JSON array string. Gson yields null for a null string, which the
            // checks below turn into an empty list.
            waterRecords = new Gson().fromJson(nutritionInfo.getWater(),new TypeToken<List<WaterRecord>>(){}.getType());
            fastingRecords = new Gson().fromJson(nutritionInfo.getFasting(),new TypeToken<List<FastingData>>(){}.getType());
            sportRecords = new Gson().fromJson(nutritionInfo.getSportConsume(),new TypeToken<List<SportData>>(){}.getType());
        }
        // If no row exists for the date, the lists keep whatever they held before, which is empty
        // on the first call.
        if (waterRecords == null) {
            waterRecords = new ArrayList<>();
        }
        if (fastingRecords == null) {
            fastingRecords = new ArrayList<>();
        }
        if (sportRecords == null) {
            sportRecords = new ArrayList<>();
        }

        detailAdapter = new DetailRecordAdapter(this, waterRecords, fastingRecords, sportRecords, detailType);
        rc_data.setLayoutManager(new LinearLayoutManager(DetailActivity.this, RecyclerView.VERTICAL, false));
        // The divider is inserted at index 0. Each call adds another one, which is why
        // reloadDetailData does not repeat this step.
        rc_data.addItemDecoration(new SpaceItemDecoration(1, SizeUtils.dp2px(12.0F), false), 0);
        rc_data.setAdapter(detailAdapter);
        //控制暂无数据显示
        if (detailType == 0) {
            // Only the list that matches detailType decides the no-data view; the other two lists
            // are still passed to the adapter.
            if (waterRecords == null || waterRecords.size() == 0) {
                rtl_no_data.setVisibility(View.VISIBLE); // 饮水为空时，显示暂无数据
            }
        } else if (detailType == 1) {
            if (fastingRecords == null || fastingRecords.size() == 0) {
                rtl_no_data.setVisibility(View.VISIBLE); // 禁食为空时，显示暂无数据
            }
        }
        if (detailType == 2) {
            if (sportRecords == null || sportRecords.size() == 0) {
                rtl_no_data.setVisibility(View.VISIBLE); // 运动为空时，显示暂无数据
            }
        }
    }

    /**
     * Same parsing and empty handling as loadDetailData, but it refills the existing adapter
     * instead of building a new one, so no layout manager or divider is added again. The histogram
     * is not rebuilt.
     */
    public final void reloadDetailData(){
        rtl_no_data.setVisibility(View.GONE);
        dayList = NutritionRepository.findByDate(selectedDate);
        if(dayList != null && dayList.size() != 0){
            NutritionInfo nutritionInfo=dayList.get(0);
            waterRecords = new Gson().fromJson(nutritionInfo.getWater(),new TypeToken<List<WaterRecord>>(){}.getType());
            fastingRecords = new Gson().fromJson(nutritionInfo.getFasting(),new TypeToken<List<FastingData>>(){}.getType());
            sportRecords = new Gson().fromJson(nutritionInfo.getSportConsume(),new TypeToken<List<SportData>>(){}.getType());
        }
        if (waterRecords == null) {
            waterRecords = new ArrayList<>();
        }
        if (fastingRecords == null) {
            fastingRecords = new ArrayList<>();
        }
        if (sportRecords == null) {
            sportRecords = new ArrayList<>();
        }

        detailAdapter.setRecords(waterRecords, fastingRecords, sportRecords, detailType);

        //控制暂无数据显示
        if (detailType == 0) {
            if (waterRecords == null || waterRecords.size() == 0) {
                rtl_no_data.setVisibility(View.VISIBLE); // 饮水为空时，显示暂无数据
            }
        } else if (detailType == 1) {
            if (fastingRecords == null || fastingRecords.size() == 0) {
                rtl_no_data.setVisibility(View.VISIBLE); // 禁食为空时，显示暂无数据
            }
        }
        if (detailType == 2) {
            if (sportRecords == null || sportRecords.size() == 0) {
                rtl_no_data.setVisibility(View.VISIBLE); // 运动为空时，显示暂无数据
            }
        }
    }

    /**
     * Scale top for the calorie histogram: the largest daily water or the largest daily sport
     * total. For fasting it is the constant 2. Any type other than 0 or 1 falls through to sport.
     */
    public final int getMaxCals(){
        if (detailType == 0) {
            return maxDailyWater;
        } else if (detailType == 1) {
            return 2;
        } else {
            return maxSportCals ;
        }
    }

    /**
     * Maps detailType to the histogram mode, 0 to 0, 1 to 2 and anything else to 1, so the two
     * numberings are not the same.
     */
    public final int getChartType(){
        if (detailType == 0) {
            return 0;
        } else if (detailType == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public final String getTitleText(){
        if (detailType == 0) {
            return "饮水记录";
        } else if (detailType == 1) {
            return "禁食记录";
        } else {
            return "运动消耗记录";
        }
    }

    /**
     * Unit label shown next to the date in the header, matching the chosen type.
     */
    public final String getUnitText(){
        if (detailType == 0) {
            return "毫升";
        } else if (detailType == 1) {
            return "小时";
        } else {
            return "千卡";
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail;
    }

    /**
     * Builds a calendar day carrying a scheme color and scheme text. The dialog calls it twice
     * with the same arguments: once for the map key through toString, and once for the value.
     */
    public final Calendar createSchemeFor(int year, int month, int day, int bgColor, String schemeName) {
        Calendar calendarDate = new Calendar();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setDay(day);
        calendarDate.setSchemeColor(bgColor);
        calendarDate.setScheme(schemeName);
        return calendarDate;
    }


    /**
     * 日历对话框
     */
    @SuppressLint("SetTextI18n")
    public final void showCalendarDialog(){
        // Reset so that the first select callback of this dialog does not close it.
        selectCount = 0;
        todayDate = TimeUtils.formatDate(System.currentTimeMillis());
        AnyLayer.with(this)
                .contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true) // 点击外部消失
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createTopOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.tv_calender_cancel, R.id.rl_calendar_bottom)
                .bindData(new LayerManager.IDataBinder() {
                    @SuppressLint({"SetTextI18n", "DefaultLocale"})
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        CalendarView calendarView = anyLayer.getView(R.id.calendarView);
                        TextView tv_dialog_date = anyLayer.getView(R.id.tv_dialog_date);
                        TextView tv_calender_today = anyLayer.getView(R.id.tv_calender_today);
                        tv_dialog_date.setText(TimeUtils.formatYearMonth(selectedDate));
                        ImageView iv_next_month=anyLayer.getView(R.id.iv_next_month);
                        ImageView iv_last_month=anyLayer.getView(R.id.iv_last_month);

                        // Queried fresh and left in stored order, separate from the sorted field
                        // of the same name.
                        List<NutritionInfo> nutritionList = LitePal.findAll(NutritionInfo.class);
                        // With no rows, only the month title is set. The range, markers, select
                        // handling and the today, previous and next buttons are left unbound.
                        if (nutritionList.size() != 0){
                            // Assumes dates are "yyyy-M-d" strings and takes the earliest row as
                            // the start. The range runs from the first day of that month to Dec 31
                            // two years later, e.g. a 2023 start allows dates up to 2025-12-31, or
                            // to Dec 31 of the latest row's year when that is later.
                            String startDateStr = nutritionList.get(0).getTime();
                            String endDateStr = startDateStr;
                            for (NutritionInfo info : nutritionList) {
                                if (TimeUtils.compareDate(startDateStr, info.getTime()) < 0) startDateStr = info.getTime();
                                if (TimeUtils.compareDate(endDateStr, info.getTime()) > 0) endDateStr = info.getTime();
                            }
                            String[] startDateStrList = startDateStr.split("-");
                            calendarView.setRange(Integer.parseInt(startDateStrList[0]), Integer.parseInt(startDateStrList[1]), 1, Math.max(Integer.parseInt(startDateStrList[0]) + 2, Integer.parseInt(endDateStr.split("-")[0])), 12, 31);

                            // Day markers for the calendar, one put per row. A later row whose key
                            // equals an earlier one replaces it.
                            Map<String, Calendar> participationMap = new HashMap<>();
                            List<String> canSelectDateList = new ArrayList<>();
                            for (int i = 0; i < nutritionList.size(); i ++){
                                // Every stored date is selectable; the select handler rejects any
                                // other day.
                                canSelectDateList.add(nutritionList.get(i).getTime());

                                String dateStr = nutritionList.get(i).getTime();
                                String[] dateStrList = dateStr.split("-");

                                //判断摄入值
                                int intakeCals = nutritionList.get(i).getIntakeCals();
                                int lowestIntake = nutritionList.get(i).getLowestIntake();
                                int highestIntake = nutritionList.get(i).getHighestIntake();

                                // Colors the day by intake against its own limits. For example,
                                // with lowest 1200 and highest 1800, intake 1100 takes the first
                                // color, 1500 the second, and 1800 the third, since the upper
                                // bound is exclusive.
                                if (intakeCals < lowestIntake){
                                    participationMap.put(createSchemeFor(Integer.parseInt(dateStrList[0]), Integer.parseInt(dateStrList[1]), Integer.parseInt(dateStrList[2]), 0xFF929397, "").toString(),
                                            createSchemeFor(Integer.parseInt(dateStrList[0]), Integer.parseInt(dateStrList[1]), Integer.parseInt(dateStrList[2]), 0xFF929397, ""));
                                }else if(intakeCals >= lowestIntake && intakeCals < highestIntake){
                                    participationMap.put(createSchemeFor(Integer.parseInt(dateStrList[0]), Integer.parseInt(dateStrList[1]), Integer.parseInt(dateStrList[2]), 0xFF2CC1C0, "").toString(),
                                            createSchemeFor(Integer.parseInt(dateStrList[0]), Integer.parseInt(dateStrList[1]), Integer.parseInt(dateStrList[2]), 0xFF2CC1C0, ""));
                                }else {
                                    participationMap.put(createSchemeFor(Integer.parseInt(dateStrList[0]), Integer.parseInt(dateStrList[1]), Integer.parseInt(dateStrList[2]), 0xFFEC7562, "").toString(),
                                            createSchemeFor(Integer.parseInt(dateStrList[0]), Integer.parseInt(dateStrList[1]), Integer.parseInt(dateStrList[2]), 0xFFEC7562, ""));
                                }
                            }

                            calendarView.setCanSelectDate(canSelectDateList);

                            //标题
                            calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onMonthChange(int year, int month) {
                                    Log.e("1903", "year: " + year + " , month: " + month);
                                    tv_dialog_date.setText(year + "年" + month + "月");
                                }
                            });
                            //日期点击
                            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                                @Override
                                public void onCalendarOutOfRange(Calendar calendarDate) {

                                }

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onCalendarSelect(Calendar calendarDate, boolean isClick) {

                                    // Built without zero padding, so it is matched with
                                    // compareDate rather than by string equality.
                                    String dateStr = calendarDate.getYear() + "-" + calendarDate.getMonth() + "-" + calendarDate.getDay();
                                    boolean canSelect = false;

                                    // No early exit; one match anywhere in the list is enough.
                                    for (int i = 0; i < canSelectDateList.size(); i ++){
                                        if (TimeUtils.compareDate(canSelectDateList.get(i), dateStr) == 0){
                                            canSelect = true;
                                        }
                                    }

                                    if (canSelect){
                                        // The today button is offered only when the picked day is
                                        // not today.
                                        if (TimeUtils.compareWithToday(dateStr) == 0){
                                            tv_calender_today.setVisibility(View.GONE);
                                        }else {
                                            tv_calender_today.setVisibility(View.VISIBLE);
                                        }

                                        // Converted through a timestamp so that selectedDate takes
                                        // the formatDate layout instead of the unpadded one built
                                        // above.
                                        selectedDate = TimeUtils.formatDate(TimeUtils.toTimestamp(dateStr));
                                        List<NutritionInfo> nutritionList = NutritionRepository.findByDate(selectedDate);
                                        // The header and list change only if a row exists for the
                                        // picked day. Otherwise the old day stays on screen.
                                        if (nutritionList.size() != 0){
                                            tv_statistics_date.setText(TimeUtils.formatDisplayDate(selectedDate));
                                            tv_time.setText(TimeUtils.getWeekdayText(selectedDate));
                                            reloadDetailData();
                                        }

                                        // The first callback after opening leaves the dialog open;
                                        // later selectable picks close it.
                                        if (selectCount != 0){
                                            anyLayer.dismiss();
                                        }

                                    }
                                    // Counted even when selectedDate has no record.
                                    selectCount++;
                                }
                            });
                            //返回今天
                            tv_calender_today.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Splits todayDate into year, month and day, so formatDate
                                    // must produce dash-separated numbers.
                                    calendarView.scrollToCalendar(Integer.parseInt(todayDate.split("-")[0]), Integer.parseInt(todayDate.split("-")[1]), Integer.parseInt(todayDate.split("-")[2]));
                                }
                            });

                            //上一月
                            iv_last_month.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    calendarView.scrollToPre();
                                }
                            });

                            //下一月
                            iv_next_month.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    calendarView.scrollToNext();
                                }
                            });

                            if(calendarView != null){
                                calendarView.setSchemeDate(participationMap);
                            }

                            // Opens the calendar on the currently shown day.
                            calendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));
                        }
                    }
                })
                .show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Pads the top view to the status bar height.
        setStatusHeight(iv_top);

        // The date comes from a static field on MainActivity, which must be set before this page
        // starts.
        selectedDate = MainActivity.selectedDate;
        // A missing extra defaults to 0, so the page falls back to the water view.
        detailType = getIntent().getIntExtra("detail_type", 0);
        updateViews();


        // Runs after updateViews, so only the header labels change for sport; the chart and list
        // are already built.
        if (detailType == 2){
            tv_one.setText("运动类型");
            tv_two.setText("运动时长");
            tv_three.setText("消耗（千卡）");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_statistics_date})
    public void onViewClicked(View view){
        // The back view closes the page, and tapping the date opens the calendar dialog.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_statistics_date:
                showCalendarDialog();
                break;
        }
    }
}
