/*
 * Shows the recent-records screen: every NutritionInfo record is read from LitePal, sorted by date
 * and summarised into a macro pie chart, four horizontal histograms and a weight line chart.
 * initView sets todayDate and runs loadRecords, which ends in refreshWeightViews and its own
 * reload for the weight chart, then updateAdVisibility. Water, sport and fasting details are gated
 * per day by csl_ad_* preferences compared with today's yyyy-MM-dd date; until that matches, a
 * click shows a video tip and posts an unlock task that later calls showTipAnimation. The max and
 * total fields carry loadRecords' one pass to the adapters built after it.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.fadai.particlesmasher.ParticleSmasher;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;

import app.tvl.adapter.CalorieHistogramAdapter;
import app.tvl.adapter.FastingHistogramAdapter;
import app.tvl.adapter.NutritionHistogramAdapter;
import app.data.util.FastingDialogs;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

import com.fadai.particlesmasher.SmashAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * 近期
 */
public class WeekRecordActivity extends BaseActivity {
    /**
     * Weight line chart, configured by setupWeightLineChart and filled by updateWeightChart each
     * time initWeightData finds records.
     */
    @BindView(R.id.chart)
    public LineChart chart;

    @BindView(R.id.rc_carbohydrates)
    public RecyclerView rc_carbohydrates;
    @BindView(R.id.tv_percent_taishui)
    public TextView tv_percent_taishui;
    @BindView(R.id.tv_percent_protein)
    public TextView tv_percent_protein;
    @BindView(R.id.tv_percent_fat)
    public TextView tv_percent_fat;

    @BindView(R.id.tv_statistics_kcal)
    public TextView tv_statistics_kcal;

    /**
     * Shows the user's target weight; refreshWeightViews hides it when the stored target is 0.
     */
    @BindView(R.id.tv_target_weight)
    public TextView tv_target_weight;
    /**
     * Empty-state background for the nutrition pie, shown when there are no records or their macro
     * total is 0.
     */
    @BindView(R.id.iv_bg_nutrition)
    public ImageView iv_bg_nutrition;

    /**
     * Today's weight, set by refreshWeightViews only when a record exists for todayDate.
     */
    @BindView(R.id.tv_weight_record)
    public TextView tv_weight_record;
    @BindView(R.id.pie_chart1)
    public PieChart mPieChart1;
    @BindView(R.id.rc_drink_water)
    public RecyclerView rc_drink_water;
    @BindView(R.id.rc_sport_water)
    public RecyclerView rc_sport_water;
    @BindView(R.id.rc_fasting_water)
    public RecyclerView rc_fasting_water;
    @BindView(R.id.iv_main_tip)
    public ImageView iv_main_tip;
    /**
     * No-data images; loadRecords shows each one when its matching value is 0 or there are no
     * records at all.
     */
    @BindView(R.id.iv_ad_no_data_fasting)
    public ImageView iv_ad_no_data_fasting;
    @BindView(R.id.iv_ad_no_data_sport)
    public ImageView iv_ad_no_data_sport;
    @BindView(R.id.iv_ad_no_data_water)
    public ImageView iv_ad_no_data_water;
    @BindView(R.id.csl_ad_water)
    public ConstraintLayout csl_ad_water;//有数据显示 有广告的
    @BindView(R.id.csl_ad_sport)
    public ConstraintLayout csl_ad_sport;//有数据显示 有广告的
    @BindView(R.id.csl_ad_fasting)
    public ConstraintLayout csl_ad_fasting;//有数据显示 有广告的
    /**
     * Overlay around ll_tips; shown by the unlock tasks and playTipAnimation, and null-checked by
     * the delayed callbacks before they touch views.
     */
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.tv_main_tip)
    public TextView tv_main_tip;
    /**
     * Tip box that playTipAnimation scales up and then smashes into particles.
     */
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    /**
     * Maximum of current weight across records; loadRecords raises it and initWeightData finds it
     * again from 0 on each chart rebuild.
     */
    public float maxWeight = 0;
    /**
     * Scratch lists for loadRecords' calorie sum; after the loop each holds the parsed list of the
     * last record whose matching JSON field was non-empty.
     */
    public List<FoodInfo> breakfastList;
    public List<FoodInfo> lunchList;
    public List<FoodInfo> dinnerList;
    public List<FoodInfo> extraMealList;
    /**
     * Same scratch role for each record's sport JSON while its calories are summed.
     */
    public List<SportData> sportDataList;
    /**
     * All records sorted by date in loadRecords and shared by the pie chart and the four histogram
     * adapters.
     */
    public List<NutritionInfo> nutritionRecords;
    /**
     * Today's date from TimeUtils.formatDate, set in initView before loadRecords because
     * refreshWeightViews looks up today's record with it.
     */
    public String todayDate = "";
    public NutritionHistogramAdapter carbohydrateAdapter;
    public CalorieHistogramAdapter drinkWaterAdapter;
    public CalorieHistogramAdapter sportAdapter;
    public FastingHistogramAdapter fastingAdapter;
    /**
     * Largest carbohydrates + protein + fat sum of any one record, used as the nutrient
     * histogram's bar scale; a record of 120 + 60 + 40 gives 220.
     */
    public int maxCarbohydrates = 0;
    /**
     * Largest single-record daily water, the water histogram's bar scale; a value of 0 shows the
     * water no-data image.
     */
    public int maxDailyWater = 0;
    /**
     * Largest per-record sum of sport calories, the sport histogram's scale; 0 shows the sport
     * no-data image.
     */
    public int maxSportCalories = 0;
    /**
     * getFirstDdyFastingTime summed over every entry of every record; a result of 0 shows the
     * fasting no-data image.
     */
    public int totalFastingTime = 0;
    /**
     * Sum of every meal item's getNengliang value parsed as a float, over all four meal lists of
     * all records.
     */
    public float totalCalories = 0;
    /**
     * Created in initView; the smash step of playTipAnimation returns early while it is null.
     */
    public ParticleSmasher particleSmasher;

    /**
     * Formats today as yyyy-MM-dd for comparison with the dates stored under the csl_ad_water,
     * csl_ad_sport and csl_ad_fasting keys.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //保留一位小数，四舍五入
    public final float roundToOneDecimal(float weight) {
        // new BigDecimal(float) takes the float's exact binary value before rounding half up to
        // one place, so 62.47f gives 62.5 and 62.43f gives 62.4, while a float printed as x.x5 can
        // round either way.
        return new BigDecimal(weight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Sums protein, fat and carbohydrates over all records, writes each share as a truncated
     * percent plus the macro total into the text views, and returns three slices in carbohydrates,
     * protein, fat order. setupPieChart later replaces that total text with intake calories.
     * Example: 200, 100 and 100 give a total of 400 and 50%, 25%, 25%.
     */
    public final PieData getPieData(int count, List<NutritionInfo> nutritionRecords) {
        //饼状图数据

        Log.e("3214123", "getPieData: ");

        ArrayList<String> xValues = new ArrayList<String>();

        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }

        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        //饼图数据
        int totalProtein = 0;
        int totalFats = 0;
        int totalCarbohydrates = 0;
        int total = 0;
        for (NutritionInfo info : nutritionRecords) {
            totalProtein += info.getProtein();
            totalFats += info.getFat();
            totalCarbohydrates += info.getCarbohydrates();
            total += (info.getProtein() + info.getCarbohydrates() + info.getFat());
        }
        // Float.valueOf makes the division floating point; with int division 100 / 400 would be 0
        // instead of 0.25.
        float carbsPercent = (Float.valueOf(totalCarbohydrates) / total) * 100;
        float proteinPercent = (Float.valueOf(totalProtein) / total) * 100;
        float fatPercent = (Float.valueOf(totalFats) / total) * 100;


        // A total of 0, from records that hold no macros, shows the empty-state background over
        // the pie.
        if (total == 0) {
            iv_bg_nutrition.setVisibility(View.VISIBLE);
        } else {
            iv_bg_nutrition.setVisibility(View.GONE);
        }
        // The (int) cast truncates, so 33.9% shows as 33% and the three labels can add up to less
        // than 100.
        tv_percent_taishui.setText("碳水 " + (int) (carbsPercent) + "%");
        tv_percent_protein.setText("蛋白质 " + (int) (proteinPercent) + "%");
        tv_percent_fat.setText("脂肪 " + (int) (fatPercent) + "%");
        tv_statistics_kcal.setText(total + "");
        // The third PieEntry argument is the entry's data object, here the slice index 0, 1 or 2.
        yValues.add(new PieEntry(carbsPercent, "", 0));
        yValues.add(new PieEntry(proteinPercent, "", 1));
        yValues.add(new PieEntry(fatPercent, "", 2));


        PieDataSet pieDataSet = new PieDataSet(yValues, "Label");
        pieDataSet.setSliceSpace(0f);

        // The three colours are applied to the slices in entry order: carbohydrates, protein, fat.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // 饼图颜色
        colors.add(getResources().getColor(R.color.color_FFBB3C));
        colors.add(getResources().getColor(R.color.color_7CD7E2));
        colors.add(getResources().getColor(R.color.color_EC7562));
        pieDataSet.setColors(colors);
        // 5 dp in pixels: densityDpi / 160 is the screen density, so 480 dpi gives 3 × 5 = 15 px
        // of shift for a selected slice.
        pieDataSet.setSelectionShift(
                ((getResources().getDisplayMetrics().densityDpi / 160f) * 5f));
        return new PieData(pieDataSet);

    }


    /**
     * Hides all three ad overlays while BFYMethod reports review state or ads off; otherwise each
     * overlay stays visible until its preference equals today's date. The default "0" never equals
     * a yyyy-MM-dd string, so a key that was never written keeps its overlay shown. onViewClicked
     * applies the same test, so a visible overlay and the video branch agree.
     */
    public final void updateAdVisibility() {
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            //审核中或者广告开关不显示 不显示视频广告
            csl_ad_water.setVisibility(View.GONE);
            csl_ad_sport.setVisibility(View.GONE);
            csl_ad_fasting.setVisibility(View.GONE);
        } else {
            // Today is formatted on each check, so after midnight yesterday's stored date no
            // longer matches and the overlay returns on the next call.
            if (!PrefsUtils.getString("csl_ad_water", "0").equals(dateFormat.format(new Date()))) {//不是当天 还要解锁
                csl_ad_water.setVisibility(View.VISIBLE);
            } else {//刷新后当天的都显示
                csl_ad_water.setVisibility(View.GONE);
            }
            if (!PrefsUtils.getString("csl_ad_sport", "0").equals(dateFormat.format(new Date()))) {//不是当天 还要解锁
                csl_ad_sport.setVisibility(View.VISIBLE);
            } else {//刷新后当天的都显示
                csl_ad_sport.setVisibility(View.GONE);
            }
            if (!PrefsUtils.getString("csl_ad_fasting", "0").equals(dateFormat.format(new Date()))) {//不是当天 还要解锁
                csl_ad_fasting.setVisibility(View.VISIBLE);
            } else {//刷新后当天的都显示
                csl_ad_fasting.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化图表
     *
     * @param initY
     */
    public final void setupWeightLineChart(float initY, List<NutritionInfo> list) {
        // Configures the axes and an x label formatter for list, then fills the data through
        // updateWeightChart and redraws. initY is both the left axis maximum and the dashed limit
        // line; initWeightData passes max weight + 10, so 65 gives an axis from 0 to 75 with the
        // line at 75.
        chart.setBackgroundColor(Color.WHITE);
        //描述
        chart.getDescription().setEnabled(false);

        // 启用触摸手势
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        // 启用拖动手势
        chart.setDragEnabled(true);

        //禁用缩放
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        XAxis xAxis = chart.getXAxis();

        xAxis.enableGridDashedLine(0f, 0f, 0f);

        xAxis.setDrawGridLines(false);

        //X轴数据显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //网格线颜色
        xAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        //文字颜色
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        // Seven labels with a granularity of 1 match updateWeightChart's zoom, which fits seven
        // entries across the width.
        xAxis.setLabelCount(7);

        xAxis.setGranularity(1f);
        ValueFormatter valueFormatter;
        // A lone record sits at x = 0 but labels can fall on nearby indices, so they are derived
        // from that record's day: −1 gives day − 1, 0 the day itself, any other index day + 1. A
        // day of 10 labels 9, 10 and 11.
        if (list.size() == 1) {
            Log.e("3214123", "initWeightLineChart: ");
            valueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    // 取唯一一条记录的日
                    String[] dateString = list.get(0).getTime().split("-");
                    // Field 2 of the "-"-split time is taken as the day number.
                    int day = Integer.valueOf(dateString[2]);
                    // 根据索引调整日
                    switch (index) {
                        case -1:
                            day--;
                            break;
                        case 0:
                            // 索引为0，保持不变
                            break;
                        default:
                            day++;
                            break;
                    }
                    return String.valueOf(day);
                }
            };

        } else {
            valueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The x value is the entry index set in updateWeightChart, so it maps to a
                    // list position; Integer.valueOf drops a leading zero, so "05" shows as 5.
                    String day = list.get((int) value).getTime().split("-")[2];
                    return String.valueOf(Integer.valueOf(day));
                }
            };
        }

        xAxis.setValueFormatter(valueFormatter);

        // 左侧Y轴
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();

        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(initY);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);

        leftAxis.setGranularity(1.0f);
        leftAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));

        LimitLine limitLine = new LimitLine(9f, "Index 10");
        limitLine.setLineWidth(3f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);

        LimitLine limitLine2 = new LimitLine(initY, "");
        limitLine2.setLineWidth(2f);
        limitLine2.setLineColor(getResources().getColor(R.color.color_2cc1c0_20));
        limitLine2.enableDashedLine(10f, 10f, 0f);
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine2.setTextSize(10f);

        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Clearing first keeps repeated rebuilds, one per refreshWeightViews call, from stacking
        // copies of limitLine2.
        leftAxis.removeAllLimitLines();

        leftAxis.addLimitLine(limitLine2);

        // Data comes after the axis setup; updateWeightChart also resets and applies the zoom.
        updateWeightChart(list);

        chart.invalidate();//刷新chart
        chart.getLegend().setForm(Legend.LegendForm.LINE);

    }

    //饼图
    public final void setupPieChart(List<NutritionInfo> list) {
        // Styles the pie chart with no legend, rotation or tap highlight, takes its three slices
        // from getPieData, then overwrites the total text that getPieData wrote with the sum of
        // getIntakeCals over list.
        mPieChart1.setTransparentCircleRadius(0f);  // 设置透明圆的半径
        mPieChart1.setRotationAngle(-90f);

        //图例
        ComponentBase l = mPieChart1.getLegend();
        l.setEnabled(false);

        //图中间空心圆
        mPieChart1.setHoleRadius(72);

        // 设置饼状图是否可以旋转
        mPieChart1.setRotationEnabled(false);
        //点击不选中
        mPieChart1.setHighlightPerTapEnabled(false);
        //这里设置 饼状图上面的文字可见
        mPieChart1.setDrawEntryLabels(true);

        Description description = new Description();
        description.setText("");
        mPieChart1.setDescription(description);

        //false后不显示饼状图中间内容
        mPieChart1.setDrawCenterText(false);

        // The count 3 matches the three slices getPieData adds; their values are already
        // percentages, which PercentFormatter then shows with a % sign.
        PieData pieData = getPieData(3, list);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);
        // 字体颜色
        pieData.setValueTextColor(getResources().getColor(R.color.alp));

        mPieChart1.setData(pieData);

        mPieChart1.postInvalidate();
        // This intake total is what stays on screen, since getPieData's macro total was written
        // first.
        int total = 0;
        for (NutritionInfo info : list) {
            total += info.getIntakeCals();
        }
        tv_statistics_kcal.setText(total + "");

    }

    /**
     * Reads and sorts all records, then in one pass raises the max fields and adds to the totals
     * from each record's numbers and JSON fields. After the loop it builds the pie chart and the
     * four histograms with those values and sets the no-data images; with no records it only shows
     * the empty states. refreshWeightViews runs last either way. The max and total fields are not
     * reset here, so each call adds to the values already held.
     */
    public final void loadRecords() {
        nutritionRecords = LitePal.findAll(NutritionInfo.class);
        if (nutritionRecords.size() != 0) {
            // Records with the same time compare as equal and keep their stored order.
            Collections.sort(nutritionRecords, (lhs, rhs) -> TimeUtils.parseDate(lhs.getTime()).compareTo(TimeUtils.parseDate(rhs.getTime())));
        }
        if (nutritionRecords.size() != 0) {
            for (int i = 0; i < nutritionRecords.size(); i++) {
                // the nutrient chart (mode 4) draws carbohydrates, protein and fat as one bar
                int nutrients = nutritionRecords.get(i).getCarbohydrates() + nutritionRecords.get(i).getProtein() + nutritionRecords.get(i).getFat();
                if (nutrients > maxCarbohydrates) {
                    maxCarbohydrates = nutrients;

                }
                // maxWeight is recomputed from 0 in initWeightData, which this method reaches
                // through refreshWeightViews.
                if (nutritionRecords.get(i).getCurrentWeight() > maxWeight) {
                    maxWeight = nutritionRecords.get(i).getCurrentWeight();
                }
                if (nutritionRecords.get(i).getDailyWater() > maxDailyWater) {
                    maxDailyWater = nutritionRecords.get(i).getDailyWater();
                    Log.e("31241413", "InitData:2 " + maxDailyWater);
                }
                //运动消耗
                NutritionInfo r = nutritionRecords.get(i);
                // Each JSON field is parsed only when non-empty; an empty field adds nothing for
                // that record.
                if (r != null) {
                    if (!TextUtils.isEmpty(r.getSportConsume())) {
                        // The per-record sum, not a running total, is compared with
                        // maxSportCalories: items of 120 and 80 calories give 200 for that record.
                        sportDataList = new Gson().fromJson(r.getSportConsume(), new TypeToken<List<SportData>>() {
                        }.getType());
                        int allCals = 0;
                        for (int j = 0; j < sportDataList.size(); j++) {
                            allCals += sportDataList.get(j).getCals();
                        }

                        if (allCals > maxSportCalories) {
                            maxSportCalories = allCals;
                        }
                    }

                    //摄入热量
                    if (!TextUtils.isEmpty(r.getBreakFast())) {
                        // Null lists, null items and null getNengliang values are skipped; a
                        // string Float.parseFloat cannot read throws NumberFormatException. Lunch,
                        // dinner and extra meal below follow the same steps.
                        breakfastList =  new Gson().fromJson(r.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                        }.getType());
                        if (breakfastList != null && breakfastList.size() != 0) {
                            for (int k = 0; k < breakfastList.size(); k++) {
                                if (breakfastList.get(k) != null) {
                                    if (breakfastList.get(k).getNengliang() != null) {
                                        totalCalories += Float.parseFloat(breakfastList.get(k).getNengliang() == null ?
                                                "0" : breakfastList.get(k).getNengliang());
                                    }

                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(r.getLunch())) {
                        lunchList =  new Gson().fromJson(r.getLunch(), new TypeToken<List<FoodInfo>>() {
                        }.getType());
                        if (lunchList != null) {
                            for (int k = 0; k < lunchList.size(); k++) {
                                if (lunchList.get(k) != null) {
                                    if (lunchList.get(k).getNengliang() != null) {
                                        totalCalories += Float.parseFloat(lunchList.get(k).getNengliang());
                                    }

                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(r.getDinner())) {
                        dinnerList =  new Gson().fromJson(r.getDinner(), new TypeToken<List<FoodInfo>>() {
                        }.getType());
                        if (dinnerList != null) {
                            for (int k = 0; k < dinnerList.size(); k++) {
                                if (dinnerList.get(k) != null) {
                                    if (dinnerList.get(k).getNengliang() != null) {
                                        totalCalories += Float.parseFloat(dinnerList.get(k).getNengliang());
                                    }

                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(r.getExtraMeal())) {
                        extraMealList =  new Gson().fromJson(r.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                        }.getType());
                        if (extraMealList != null) {
                            for (int k = 0; k < extraMealList.size(); k++) {
                                if (extraMealList.get(k) != null) {
                                    if (extraMealList.get(k).getNengliang() != null) {
                                        totalCalories += Float.parseFloat(extraMealList.get(k).getNengliang());
                                    }

                                }
                            }
                        }
                    }
                    //禁食时长
                    if (!TextUtils.isEmpty(r.getFasting())) {
                        // Every fasting entry of every record is added, so the total spans all
                        // records.
                        List<FastingData> fastingData = new Gson().fromJson(r.getFasting(), new TypeToken<List<FastingData>>() {
                        }.getType());
                        if (fastingData != null && fastingData.size() != 0) {
                            for (FastingData fasting : fastingData) {
                                totalFastingTime += fasting.getFirstDdyFastingTime();
                            }
                        }

                    }

                }


            }
            // Widgets are built after the loop so each adapter gets the final maximum that scales
            // its bars.
            setupPieChart(nutritionRecords);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_carbohydrates.setLayoutManager(linearLayoutManager);
            carbohydrateAdapter = new NutritionHistogramAdapter(this, nutritionRecords, maxCarbohydrates, 4);
            rc_carbohydrates.setAdapter(carbohydrateAdapter);

            LinearLayoutManager drinkWaterlinearLayoutManager = new LinearLayoutManager(this);
            drinkWaterlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_drink_water.setLayoutManager(drinkWaterlinearLayoutManager);
            // Water and sport share CalorieHistogramAdapter, with 0 and 1 as the fourth argument
            // and their own maxima as scale.
            drinkWaterAdapter = new CalorieHistogramAdapter(this, nutritionRecords, maxDailyWater, 0, false);
            rc_drink_water.setAdapter(drinkWaterAdapter);

            LinearLayoutManager sportLayoutManager = new LinearLayoutManager(this);
            sportLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_sport_water.setLayoutManager(sportLayoutManager);
            sportAdapter = new CalorieHistogramAdapter(this, nutritionRecords, maxSportCalories, 1, false);
            rc_sport_water.setAdapter(sportAdapter);

            LinearLayoutManager fastingLayoutManager = new LinearLayoutManager(this);
            fastingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_fasting_water.setLayoutManager(fastingLayoutManager);
            // Fasting bars use a fixed scale of 24 instead of a computed maximum.
            fastingAdapter = new FastingHistogramAdapter(this, nutritionRecords, 24, 1);
            rc_fasting_water.setAdapter(fastingAdapter);
            Log.e("32214143", "getTypeOfData:2 " + nutritionRecords.size());
            // Each no-data image follows a value from the loop: 0 max water, 0 fasting total or 0
            // max sport calories.
            if (maxDailyWater != 0) {
                iv_ad_no_data_water.setVisibility(View.GONE);
            } else {
                iv_ad_no_data_water.setVisibility(View.VISIBLE);
            }
            if (totalFastingTime != 0) {
                iv_ad_no_data_fasting.setVisibility(View.GONE);
            } else {
                iv_ad_no_data_fasting.setVisibility(View.VISIBLE);
            }
            if (maxSportCalories != 0) {
                iv_ad_no_data_sport.setVisibility(View.GONE);
            } else {
                iv_ad_no_data_sport.setVisibility(View.VISIBLE);
            }


        } else {
            // With no records no chart or adapter is built; all three no-data images and the
            // nutrition background show.
            iv_ad_no_data_water.setVisibility(View.VISIBLE);
            iv_ad_no_data_fasting.setVisibility(View.VISIBLE);
            iv_ad_no_data_sport.setVisibility(View.VISIBLE);
            iv_bg_nutrition.setVisibility(View.VISIBLE);
            Log.e("32214143", "getTypeOfData:2 5");
        }
        //回显
        refreshWeightViews();
    }


    /**
     * Builds one entry per record at x = list index with y = weight rounded to one decimal, then
     * swaps the values into the chart's first data set or creates and styles a new one. It then
     * resets the zoom and scales x by size / 7 so seven points span the width: 14 records give 2×,
     * with the rest reached by dragging.
     */
    public final void updateWeightChart(List<NutritionInfo> list) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < list.size(); i++) {
            String time = list.get(i).getTime();
            String[] dateParts = time.split("-");
            values.add(new Entry(i, roundToOneDecimal(list.get(i).getCurrentWeight()),
                    getResources().getDrawable(R.drawable.bg_oval_purple)));

        }

        LineDataSet set1;
        //折线图数据
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            // Reuse path: styling from the first build stays and only the values change; the three
            // notify calls make the set, the data and the chart recompute their ranges.
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            //y轴的数据
            set1 = new LineDataSet(values, "");

            set1.enableDashedLine(0f, 0.0f, 0.0f);
            set1.setColor(getResources().getColor(R.color.color_2cc1c0_100));
            set1.setCircleColor(getResources().getColor(R.color.color_2cc1c0_100));
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);
            set1.setFormLineWidth(0f);
            //虚线
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(0f);

            set1.setDrawValues(true);

            set1.setValueTextSize(9f);

            set1.enableDashedHighlightLine(0f, 0.0f, 0.0f);
            set1.setDrawFilled(true);

            // The fill reaches down to the left axis minimum, which setupWeightLineChart sets to
            // 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dependency) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // Drawable fills need API 18 or higher; older devices get a flat colour instead.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_edit_gradient);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_2cc1c0_20));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the data sets
            //遍历设置圆滑
            for (ILineDataSet iSet : dataSets) {
                LineDataSet lineDataSet = (LineDataSet) iSet;
                // Flips the mode; a new set starts in the library's default LINEAR mode, so it
                // ends up CUBIC_BEZIER.
                lineDataSet.setMode(lineDataSet.getMode() ==
                        LineDataSet.Mode.CUBIC_BEZIER ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }
            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }


        // Under seven records the factor falls below 1, e.g. 3 / 7 ≈ 0.43.
        float scaleX = list.size() / 7f;

        // fitScreen resets the previous zoom first, so repeated refreshes don't multiply the
        // scale.
        chart.fitScreen();
        chart.zoom(scaleX, 1f, 0f, 0f);

    }

    /**
     * Reloads and sorts all records, recomputes maxWeight from 0 and rebuilds the weight chart
     * with maxWeight + 10 as the axis top. With no records the chart is left untouched and
     * maxWeight keeps its value.
     */
    public final void initWeightData() {
        //获取当前时间
        String time = TimeUtils.formatDate(System.currentTimeMillis());
        List<NutritionInfo> list = LitePal.findAll(NutritionInfo.class);

        if (list.size() != 0) {
            Collections.sort(list, (lhs, rhs) -> {
                return TimeUtils.parseDate(lhs.getTime()).compareTo(TimeUtils.parseDate(rhs.getTime()));
            });

        }
        if (list.size() != 0) {

            // Starting at 0 drops the value loadRecords raised, so the maximum reflects only the
            // records read now.
            maxWeight = 0;
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getCurrentWeight() > maxWeight) {
                    maxWeight = list.get(i).getCurrentWeight();
                    Log.e("3`124313", "InitWeightData: " + maxWeight);
                }


            }
            Log.e("3`124313", "InitWeightData: ");
            // maxWeight is the largest weight of the records now stored.
            setupWeightLineChart(maxWeight + 10, list);
        }


    }


    /**
     * Shows the weight of the first record found for todayDate, shows or hides the target weight,
     * then rebuilds the weight chart. With no record for today the weight text keeps its previous
     * value, and with no UserInfo the target view is left as it was.
     */
    public final void refreshWeightViews() {
        //体重展示
        List<NutritionInfo> todayRecords = NutritionRepository.findByDate(todayDate);
        if (todayRecords.size() != 0) {
            tv_weight_record.setText(String.valueOf(todayRecords.get(0).getCurrentWeight()));


        }

        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {

            //目标体重为默认值0则不显示目标体重
            if (userInfo.getTargetWeight() != 0f) {
                tv_target_weight.setVisibility(View.VISIBLE);
            } else {
                tv_target_weight.setVisibility(View.GONE);
            }
            tv_target_weight.setText(" /" + userInfo.getTargetWeight() + "公斤");
        }
        initWeightData();

    }

    @Override
    public int getLayout() {
        return R.layout.activity_week_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created before loadRecords so the smash step has an instance once an unlock finishes.
        particleSmasher = new ParticleSmasher(this);

        // Must precede loadRecords, whose final refreshWeightViews looks up today's record by this
        // date.
        todayDate = TimeUtils.formatDate(System.currentTimeMillis());
        setStatusHeight(iv_top);
        loadRecords();
        updateAdVisibility();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 77 counts, whatever the request code; the screen then passes 66 to its
        // own caller and reloads the weight views and chart.
        if (resultCode == 77) {
            setResult(66);
            refreshWeightViews();
        }
    }


    @OnClick({R.id.iv_sport_next, R.id.iv_back, R.id.iv_weight_next, R.id.iv_fasting_next, R.id.iv_drink_next, R.id.iv_eat_next, R.id.csl_ad_fasting, R.id.csl_ad_sport, R.id.csl_ad_water})
    public void onViewClicked(View v) {
        Intent intent;
        Handler handler;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_weight_next://体重
                // Each branch sends the same event id with a different record_type value before
                // navigating.
                tecentAnalyze("018-1.0.0-function15", "record_type", "BodyIndex");

                // Started for a result so onActivityResult can refresh the weight views.
                startActivityForResult(new Intent(this, BodyIndexActivity.class), 7);
                break;
            case R.id.iv_eat_next://饮食
                tecentAnalyze("018-1.0.0-function15", "record_type", "Nutrition");
                intent = new Intent(this, NutritionActivity.class);
                startActivity(intent);

                break;
            // Icon and ad overlay share one path: with ads on, not in review and today's date not
            // yet stored, the video tip shows and WaterUnlockTask runs 1500 ms later; otherwise
            // the detail screen opens with detail_type 0.
            case R.id.iv_drink_next://饮水
            case R.id.csl_ad_water:
                tecentAnalyze("018-1.0.0-function15", "record_type", "water");
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PrefsUtils.getString("csl_ad_water", "0").equals(dateFormat.format(new Date()))) {
                    FastingDialogs.showVideoAdTip(this);
                    handler = new Handler();
                    handler.postDelayed(new WaterUnlockTask(this), 1500);
                } else {
                    intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("detail_type", 0);
                    startActivity(intent);
                }

                break;
            // Same gate as water with the csl_ad_fasting key and FastingRecordUnlockTask;
            // detail_type 1 otherwise.
            case R.id.iv_fasting_next://禁食
            case R.id.csl_ad_fasting:
                tecentAnalyze("018-1.0.0-function15", "record_type", "fasting");
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PrefsUtils.getString("csl_ad_fasting", "0").equals(dateFormat.format(new Date()))) {
                    FastingDialogs.showVideoAdTip(this);
                    handler = new Handler();
                    handler.postDelayed(new FastingRecordUnlockTask(this), 1500);
                } else {
                    intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("detail_type", 1);
                    startActivity(intent);
                }
                break;
            // Same gate with the csl_ad_sport key and SportUnlockTask; detail_type 2 otherwise.
            case R.id.iv_sport_next://运动
            case R.id.csl_ad_sport:
                tecentAnalyze("018-1.0.0-function15", "record_type", "sport");
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PrefsUtils.getString("csl_ad_sport", "0").equals(dateFormat.format(new Date()))) {
                    FastingDialogs.showVideoAdTip(this);
                    handler = new Handler();
                    handler.postDelayed(new SportUnlockTask(this), 1500);
                } else {
                    intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("detail_type", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Static entry the unlock tasks use to play the tip animation on the given activity.
     */
    public static void showTipAnimation(WeekRecordActivity activity) {
        activity.playTipAnimation();
    }

    /**
     * Returns the activity's smasher, null until initView has run.
     */
    public static ParticleSmasher getParticleSmasher(WeekRecordActivity activity) {
        return activity.particleSmasher;
    }

    public static SimpleDateFormat getDateFormat(WeekRecordActivity activity) {
        return activity.dateFormat;
    }

    /**
     * Shows the overlay and scales ll_tips from 0.3 to full size over 500 ms. About 100 ms in, a
     * one-shot particle burst leaves iv_tips; 500 ms after the scale ends, ll_tips is smashed if
     * the overlay is still visible, roughly 1000 ms after the start.
     */
    public final void playTipAnimation() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.start();
        // Returns early when the bound overlay is null by the time this delayed step runs.
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips==null)return;
            // Arguments are at most 130 particles, the white circle drawable and a 450 ms life;
            // oneShot below emits 100 of them from iv_tips.
            com.plattysoft.leonids.ParticleSystem diffuse = new com.plattysoft.leonids.ParticleSystem(WeekRecordActivity.this, 130, R.drawable.circle_white_8, 450L);
            diffuse.setSpeedRange(0.2f, 0.35f);
            diffuse.setScaleRange(0.8f, 1.3f);
            diffuse.setAcceleration(0.0001f, 90);
            diffuse.setRotationSpeedRange(90f, 180f);
            diffuse.setFadeOut(200L, new AccelerateInterpolator());
            diffuse.oneShot(iv_tips, 100);
        }, 100);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(() -> {
                    // If the overlay was hidden during the 500 ms wait, the smash is skipped.
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                        if (particleSmasher == null) return;
                        SmashAnimator burst = particleSmasher.with(ll_tips);
                        burst.setStyle(1);
                        burst.setHorizontalMultiple(1.3f);
                        burst.setVerticalMultiple(6f);
                        burst.start();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
